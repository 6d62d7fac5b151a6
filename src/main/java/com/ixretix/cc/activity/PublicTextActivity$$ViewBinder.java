/*
 * Binds PublicTextActivity's three view fields and wires its listeners: edits to publicEditText go
 * to onTextChanged, and clicks on the toolbar save button go to onClick. unbind only clears the
 * fields; the listeners stay on the views.
 */
package com.ixretix.cc.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class PublicTextActivity$$ViewBinder<T extends PublicTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.publicEditText, "field 'publicEditText' and method 'onTextChanged'");
    target.publicEditText = finder.castView(view, R.id.publicEditText, "field 'publicEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.limitLength, "field 'limitLengthTvx'");
    target.limitLengthTvx = finder.castView(view, R.id.limitLength, "field 'limitLengthTvx'");
    // The save button is kept in no field. DebouncingOnClickListener drops rapid repeat clicks, so
    // a fast double tap does not call onClick twice.
    view = finder.findRequiredView(source, R.id.toolbar_right_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.hintText = null;
    target.publicEditText = null;
    target.limitLengthTvx = null;
  }
}
