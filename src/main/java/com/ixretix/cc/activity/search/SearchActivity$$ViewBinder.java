/*
 * Connects the search screen's views and callbacks. It assigns the text box, clear button and two
 * lists to the activity's fields, and forwards editor actions, text changes and button clicks to
 * the activity's handler methods. unbind clears only the four fields; the listeners attached in
 * bind stay on their views.
 */
package com.ixretix.cc.activity.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves the field and both listeners, which is why the view is cast to TextView
    // for the listener calls.
    view = finder.findRequiredView(source, R.id.editText, "field 'editText', method 'onEditorAction', and method 'onTextChanged'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
          // The activity's return value decides whether the editor action counts as handled.
          return target.onEditorAction(p0, p1, p2);
        }
      });
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }

        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onTextChanged(p0, p1, p2, p3);
        }

        @Override
        public void afterTextChanged(Editable p0) {
        }
      });
    view = finder.findRequiredView(source, R.id.clean_text_imv, "field 'cleanTextImv' and method 'cleanTextOnClick'");
    target.cleanTextImv = finder.castView(view, R.id.clean_text_imv, "field 'cleanTextImv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cleanTextOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.search_history_recyclerView, "field 'searchHistoryRecyclerView'");
    target.searchHistoryRecyclerView = finder.castView(view, R.id.search_history_recyclerView, "field 'searchHistoryRecyclerView'");
    // The cancel button gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.editText = null;
    target.cleanTextImv = null;
    target.recyclerView = null;
    target.searchHistoryRecyclerView = null;
  }
}
