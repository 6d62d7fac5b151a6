/*
 * Binds PublicTextActivity's views into its fields and forwards each text change in the edit box
 * to the activity's onTextChanged. unbind clears those fields again.
 */
package com.ixretix.cc.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class PublicTextActivity$$ViewBinder<T extends PublicTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // all three ids must exist.
    view = finder.findRequiredView(source, R.id.hint_text, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hint_text, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.publicEditText, "field 'publicEditText' and method 'onTextChanged'");
    target.publicEditText = finder.castView(view, R.id.publicEditText, "field 'publicEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.limitLength, "field 'limitLengthTvx'");
    target.limitLengthTvx = finder.castView(view, R.id.limitLength, "field 'limitLengthTvx'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references once the activity is destroyed, so it no longer holds the old
    // views.
    target.hintText = null;
    target.publicEditText = null;
    target.limitLengthTvx = null;
  }
}
