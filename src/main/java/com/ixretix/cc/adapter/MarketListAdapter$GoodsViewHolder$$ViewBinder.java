/*
 * Binds each of the goods row holder's eleven view fields by finding the required view with its id
 * in the source and casting it to the field's type, in the order the holder declares them. unbind
 * sets all eleven back to null.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class MarketListAdapter$GoodsViewHolder$$ViewBinder<T extends MarketListAdapter.GoodsViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The description string passed with each lookup names the target field, so a row layout
     * missing an id fails with a message pointing at that field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cc_message_rlyt_student_header, "field 'ccMessageRlytStudentHeader'");
        target.ccMessageRlytStudentHeader = finder.castView(view, R.id.cc_message_rlyt_student_header, "field 'ccMessageRlytStudentHeader'");
        // The content view's id and its field name differ, so the description names txvContent,
        // not the id.
        view = finder.findRequiredView(source, R.id.cc_message_txv_content, "field 'txvContent'");
        target.txvContent = finder.castView(view, R.id.cc_message_txv_content, "field 'txvContent'");
        view = finder.findRequiredView(source, R.id.cc_message_imgv_multi, "field 'ccMessageImgvMulti'");
        target.ccMessageImgvMulti = finder.castView(view, R.id.cc_message_imgv_multi, "field 'ccMessageImgvMulti'");
        view = finder.findRequiredView(source, R.id.cc_item_controlbar, "field 'ccItemControlbar'");
        target.ccItemControlbar = finder.castView(view, R.id.cc_item_controlbar, "field 'ccItemControlbar'");
        view = finder.findRequiredView(source, R.id.pre_price, "field 'prePrice'");
        target.prePrice = finder.castView(view, R.id.pre_price, "field 'prePrice'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.price_icon, "field 'priceIcon'");
        target.priceIcon = finder.castView(view, R.id.price_icon, "field 'priceIcon'");
        view = finder.findRequiredView(source, R.id.pre_price_icon, "field 'prePriceIcon'");
        target.prePriceIcon = finder.castView(view, R.id.pre_price_icon, "field 'prePriceIcon'");
        // The contact id binds to contactButton, another field whose name differs from its id.
        view = finder.findRequiredView(source, R.id.contact, "field 'contactButton'");
        target.contactButton = finder.castView(view, R.id.contact, "field 'contactButton'");
        view = finder.findRequiredView(source, R.id.goods_sold_image, "field 'goodsSoldImage'");
        target.goodsSoldImage = finder.castView(view, R.id.goods_sold_image, "field 'goodsSoldImage'");
        // Every lookup here is required, so a layout without the more-actions view fails just like
        // one missing any earlier id.
        view = finder.findRequiredView(source, R.id.item_more_control, "field 'itemMoreControl'");
        target.itemMoreControl = finder.castView(view, R.id.item_more_control, "field 'itemMoreControl'");
    }

    /**
     * Clears every field the bind method set, so the holder keeps no reference to the row's views
     * afterwards.
     */
    @Override public void unbind(T target) {
        target.ccMessageRlytStudentHeader = null;
        target.txvContent = null;
        target.ccMessageImgvMulti = null;
        target.ccItemControlbar = null;
        target.prePrice = null;
        target.price = null;
        target.priceIcon = null;
        target.prePriceIcon = null;
        target.contactButton = null;
        target.goodsSoldImage = null;
        target.itemMoreControl = null;
    }
}
