/*
 * Finds the book name and the author-and-press text views in a book row and stores them in
 * BookListAdapter.ViewHolder, while unbind clears both fields.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class BookListAdapter$ViewHolder$$ViewBinder<T extends BookListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a layout missing either id fails during binding.
    view = finder.findRequiredView(source, R.id.book_name, "field 'bookName'");
    target.bookName = finder.castView(view, R.id.book_name, "field 'bookName'");
    view = finder.findRequiredView(source, R.id.book_author_and_press, "field 'bookAuthorAndPress'");
    target.bookAuthorAndPress = finder.castView(view, R.id.book_author_and_press, "field 'bookAuthorAndPress'");
  }

  @Override public void unbind(T target) {
    target.bookName = null;
    target.bookAuthorAndPress = null;
  }
}
