/*
 * Connects OrderDetailActivity's annotated fields to their views and sends clicks on the help view
 * to helpTvOnClick. unbind clears only the view fields; the click listener set in bind stays on
 * the view.
 */
package com.ixretix.cc.activity.marketing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is missing from the layout, so every field
    // here is required.
    view = finder.findRequiredView(source, R.id.order_status_tv, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.order_status_tv, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.order_price_tv, "field 'orderPriceTv'");
    target.orderPriceTv = finder.castView(view, R.id.order_price_tv, "field 'orderPriceTv'");
    view = finder.findRequiredView(source, R.id.goods_create_head_image_view, "field 'goodsCreateHeadImageView'");
    target.goodsCreateHeadImageView = finder.castView(view, R.id.goods_create_head_image_view, "field 'goodsCreateHeadImageView'");
    view = finder.findRequiredView(source, R.id.goods_create_name_tv, "field 'goodsCreateNameTv'");
    target.goodsCreateNameTv = finder.castView(view, R.id.goods_create_name_tv, "field 'goodsCreateNameTv'");
    view = finder.findRequiredView(source, R.id.order_title_tv, "field 'orderTitleTv'");
    target.orderTitleTv = finder.castView(view, R.id.order_title_tv, "field 'orderTitleTv'");
    view = finder.findRequiredView(source, R.id.order_goods_price_tv, "field 'orderGoodsPriceTv'");
    target.orderGoodsPriceTv = finder.castView(view, R.id.order_goods_price_tv, "field 'orderGoodsPriceTv'");
    view = finder.findRequiredView(source, R.id.order_create_time_tv, "field 'orderCreateTimeTv'");
    target.orderCreateTimeTv = finder.castView(view, R.id.order_create_time_tv, "field 'orderCreateTimeTv'");
    view = finder.findRequiredView(source, R.id.order_helpTv, "method 'helpTvOnClick'");
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.helpTvOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.orderStatusTv = null;
    target.orderPriceTv = null;
    target.goodsCreateHeadImageView = null;
    target.goodsCreateNameTv = null;
    target.orderTitleTv = null;
    target.orderGoodsPriceTv = null;
    target.orderCreateTimeTv = null;
  }
}
