/*
 * Fills the four text fields of an order-history row holder from its inflated layout, and sets
 * them to null in unbind. Each view is found by id in the source and cast to TextView.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override // butterknife.ButterKnife.ViewBinder
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView ends with an error naming the quoted field if the layout lacks the id,
        // so the row layout must carry all four ids.
        target.descriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.description_tv, "field 'descriptionTv'"), R.id.description_tv, "field 'descriptionTv'");
        target.createdTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.created_time_tv, "field 'createdTimeTv'"), R.id.created_time_tv, "field 'createdTimeTv'");
        target.orderStatusTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_status_tv, "field 'orderStatusTv'"), R.id.order_status_tv, "field 'orderStatusTv'");
        target.orderPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_price_tv, "field 'orderPriceTv'"), R.id.order_price_tv, "field 'orderPriceTv'");
    }

    @Override // butterknife.ButterKnife.ViewBinder
    public void unbind(T target) {
        target.descriptionTv = null;
        target.createdTimeTv = null;
        target.orderStatusTv = null;
        target.orderPriceTv = null;
    }
}
