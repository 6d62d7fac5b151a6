/*
 * Binds the views of a MarketDetailActivity to its fields and wires four of its buttons to the
 * activity's click handlers. bind first lets the parent binder fill the inherited fields. It then
 * looks up each view by id in source, casts it to the field's type and stores it on the target.
 * unbind clears the same fields after the parent clears its own. bind must run before any of these
 * fields or handlers are used.
 */
package com.ixretix.cc.activity.marketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;
import com.ixretix.cc.activity.DetailActivity$$ViewBinder;

public class MarketDetailActivity$$ViewBinder<T extends MarketDetailActivity> extends DetailActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lets the parent binder set the fields it declares before this subclass sets its own.
    super.bind(finder, target, source);

    // Reused for every lookup: it holds the view just found, so a click listener can be attached
    // to that same view after the cast.
    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.cc_message_txv_content, "field 'ccMessageTxvContent'");
    target.ccMessageTxvContent = finder.castView(view, R.id.cc_message_txv_content, "field 'ccMessageTxvContent'");
    view = finder.findRequiredView(source, R.id.image_pager, "field 'imagePagerView'");
    target.imagePagerView = finder.castView(view, R.id.image_pager, "field 'imagePagerView'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contactButton'");
    target.contactButton = finder.castView(view, R.id.contact, "field 'contactButton'");
    view = finder.findRequiredView(source, R.id.cc_message_rlyt_student_header, "field 'studentHeader'");
    target.studentHeader = finder.castView(view, R.id.cc_message_rlyt_student_header, "field 'studentHeader'");
    view = finder.findRequiredView(source, R.id.cc_item_controlbar, "field 'itemControlBar'");
    target.itemControlBar = finder.castView(view, R.id.cc_item_controlbar, "field 'itemControlBar'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.pre_price, "field 'prePrice'");
    target.prePrice = finder.castView(view, R.id.pre_price, "field 'prePrice'");
    // The description names both the field and the handler, because this one view is stored as a
    // field and also receives the click listener.
    view = finder.findRequiredView(source, R.id.goods_top_btn, "field 'goodsTopBtn' and method 'goodsTopBtnOnClick'");
    target.goodsTopBtn = finder.castView(view, R.id.goods_top_btn, "field 'goodsTopBtn'");
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so one
    // tap cannot fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Forwards the clicked view to the activity's handler, which decides what the tap does.
        target.goodsTopBtnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_sold_btn, "field 'goodsSoldBtn' and method 'goodsSoldBtnOnClick'");
    target.goodsSoldBtn = finder.castView(view, R.id.goods_sold_btn, "field 'goodsSoldBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goodsSoldBtnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_reward, "field 'goodsRewardBtn' and method 'goodsRewardBtnOnClick'");
    target.goodsRewardBtn = finder.castView(view, R.id.goods_reward, "field 'goodsRewardBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goodsRewardBtnOnClick(p0);
      }
    });
    // Icon views come after the buttons here; each lookup is independent, so this order has no
    // effect on the result.
    view = finder.findRequiredView(source, R.id.price_icon, "field 'priceIcon'");
    target.priceIcon = finder.castView(view, R.id.price_icon, "field 'priceIcon'");
    view = finder.findRequiredView(source, R.id.pre_price_icon, "field 'prePriceIcon'");
    target.prePriceIcon = finder.castView(view, R.id.pre_price_icon, "field 'prePriceIcon'");
    // The buy button is bound like the other buttons: field first, then its click listener.
    view = finder.findRequiredView(source, R.id.buyer, "field 'buyerBtn' and method 'buyerOnClick'");
    target.buyerBtn = finder.castView(view, R.id.buyer, "field 'buyerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.buyerOnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The parent clears the fields it declared first.
    super.unbind(target);

    // Nulling every bound field drops the activity's references to the views, so a stale view
    // cannot be touched after unbind.
    target.ccMessageTxvContent = null;
    target.imagePagerView = null;
    target.contactButton = null;
    target.studentHeader = null;
    target.itemControlBar = null;
    target.price = null;
    target.prePrice = null;
    target.goodsTopBtn = null;
    target.goodsSoldBtn = null;
    target.goodsRewardBtn = null;
    target.priceIcon = null;
    target.prePriceIcon = null;
    target.buyerBtn = null;
  }
}
