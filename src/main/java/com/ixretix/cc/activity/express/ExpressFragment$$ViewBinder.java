/*
 * Wires ExpressFragment's layout. It binds four view fields and adds listeners that forward to the
 * fragment's annotated methods. Item clicks on the history list, text changes in the number field,
 * and debounced clicks on the inquire, company picker and scan views are all forwarded. unbind
 * nulls only the fields; the listeners stay on the views.
 */
package com.ixretix.cc.activity.express;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class ExpressFragment$$ViewBinder<T extends ExpressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view serves both a field and a listener, so the text names both for the error message.
    view = finder.findRequiredView(source, R.id.history_list, "field 'historyList' and method 'onItemClick'");
    target.historyList = finder.castView(view, R.id.history_list, "field 'historyList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onItemClick(parent, itemView, position, id);
        }
      });
    view = finder.findRequiredView(source, R.id.express_num, "field 'expressNumEt' and method 'onTextChanged'");
    target.expressNumEt = finder.castView(view, R.id.express_num, "field 'expressNumEt'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        // Only onTextChanged is forwarded, matching the TEXT_CHANGED callback; the other two
        // watcher methods stay empty.
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(
          CharSequence s,
          int start,
          int count,
          int after
        ) {
        }

        @Override
        public void onTextChanged(
          CharSequence s,
          int start,
          int before,
          int count
        ) {
          target.onTextChanged(s, start, before, count);
        }
      });
    view = finder.findRequiredView(source, R.id.express_com, "field 'expressComTxv'");
    target.expressComTxv = finder.castView(view, R.id.express_com, "field 'expressComTxv'");
    view = finder.findRequiredView(source, R.id.inquire, "field 'button' and method 'inquireOnClick'");
    target.button = finder.castView(view, R.id.inquire, "field 'button'");
    // The debouncing listener drops clicks until the main thread re-enables it, so a quick double
    // tap triggers one query.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.inquireOnClick(clicked);
        }
      });
    // The picker and scan views have no field; only their click listeners are set.
    view = finder.findRequiredView(source, R.id.express_com_click, "method 'comOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.comOnClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.scanning, "method 'scanningOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.scanningOnClick(clicked);
        }
      });
  }

  /**
   * The express_com_click and scanning views were never stored, so there is nothing of theirs to
   * clear.
   */
  @Override public void unbind(T target) {
    target.historyList = null;
    target.expressNumEt = null;
    target.expressComTxv = null;
    target.button = null;
  }
}
