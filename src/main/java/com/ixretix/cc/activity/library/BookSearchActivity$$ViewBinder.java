/*
 * Binds the book search screen's views to the activity's fields and sends their events to its
 * handler methods. bind has to run after the layout is inflated, because each id is looked up in
 * source. The text box gets two listeners: an editor-action listener that returns the activity's
 * result, and a text watcher of which only the on-change step is passed on. unbind clears the same
 * six fields that bind sets.
 */
package com.ixretix.cc.activity.library;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class BookSearchActivity$$ViewBinder<T extends BookSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the methods that need this view, so ButterKnife
    // can report them if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.editText, "field 'editText', method 'onEditorAction', and method 'onTextChanged'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
          // castParam narrows the TextView argument to EditText to fit the handler's signature.
          // The boolean tells the platform whether the action was consumed.
          return target.onEditorAction(
            finder.<EditText>castParam(p0, "onEditorAction", 0, "onEditorAction", 0), p1, p2);
        }
      });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // These two callbacks stay empty because the activity binds only the on-text-changed
      // callback.
      @Override public void afterTextChanged(Editable p0) {
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.clean_text_imv, "field 'cleanTextImv' and method 'cleanTextOnClick'");
    target.cleanTextImv = finder.castView(view, R.id.clean_text_imv, "field 'cleanTextImv'");
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // pending, so a quick double tap runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.cleanTextOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_author_or_name, "field 'btnAuthorOrName' and method 'onChangeAuthorOrName'");
    target.btnAuthorOrName = finder.castView(view, R.id.btn_author_or_name, "field 'btnAuthorOrName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          // The clicked view is cast to Button because the handler reads and changes the button's
          // own tag and text.
          target.onChangeAuthorOrName(
            finder.<Button>castParam(p0, "doClick", 0, "onChangeAuthorOrName", 0));
        }
      });
    // The three grids are bound as fields only. Item clicks are attached later by the activity
    // through their adapters.
    view = finder.findRequiredView(source, R.id.book_name_recyclerView, "field 'bookNameRecyclerView'");
    target.bookNameRecyclerView = finder.castView(view, R.id.book_name_recyclerView, "field 'bookNameRecyclerView'");
    view = finder.findRequiredView(source, R.id.book_author_recyclerView, "field 'bookAuthorRecyclerView'");
    target.bookAuthorRecyclerView = finder.castView(view, R.id.book_author_recyclerView, "field 'bookAuthorRecyclerView'");
    view = finder.findRequiredView(source, R.id.book_new_recyclerView, "field 'bookNewRecyclerView'");
    target.bookNewRecyclerView = finder.castView(view, R.id.book_new_recyclerView, "field 'bookNewRecyclerView'");
  }

  /**
   * The fields are set to null so the activity stops holding views after unbinding. The listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.cleanTextImv = null;
    target.btnAuthorOrName = null;
    target.bookNameRecyclerView = null;
    target.bookAuthorRecyclerView = null;
    target.bookNewRecyclerView = null;
  }
}
