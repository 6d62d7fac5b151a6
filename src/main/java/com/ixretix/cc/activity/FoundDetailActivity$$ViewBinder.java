/*
 * Looks up the found-goods detail views from a source view tree and stores them in the target
 * activity's fields. It does this after the parent binder has bound the inherited ones. Unbind
 * runs the parent's unbind first, then clears these fields.
 */
package com.ixretix.cc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.ui.ContactButton;
import com.ixretix.cc.ui.LinkTextView;

public class FoundDetailActivity$$ViewBinder<T extends FoundDetailActivity> extends MessageDetailActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the id is absent, so the layout must
    // contain all five ids. castView then converts each view to its field's declared type:
    // TextView, LinkTextView or ContactButton.
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_time, "field 'goodsTime'");
    target.goodsTime = finder.castView(view, R.id.goods_time, "field 'goodsTime'");
    view = finder.findRequiredView(source, R.id.goods_location, "field 'goodsLocation'");
    target.goodsLocation = finder.castView(view, R.id.goods_location, "field 'goodsLocation'");
    view = finder.findRequiredView(source, R.id.cc_message_txv_content, "field 'ccMessageTxvContent'");
    target.ccMessageTxvContent = finder.castView(view, R.id.cc_message_txv_content, "field 'ccMessageTxvContent'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contactButton'");
    target.contactButton = finder.castView(view, R.id.contact, "field 'contactButton'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the references means the target no longer holds these views once it is unbound.
    target.goodsName = null;
    target.goodsTime = null;
    target.goodsLocation = null;
    target.ccMessageTxvContent = null;
    target.contactButton = null;
  }
}
