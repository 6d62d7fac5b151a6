/*
 * Binds the four views of one library-copy row to the BookAddrViewHolder fields and nulls them on
 * unbind; the holder's constructor triggers this for each inflated row.
 */
package com.ixretix.cc.activity.library;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class BookDetailActivity$BookAddrViewHolder$$ViewBinder<T extends BookDetailActivity.BookAddrViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // bookStatusColor stays a plain View with no cast, since only its background color is ever
    // set.
    target.bookStatusColor = finder.findRequiredView(source, R.id.book_status_color, "field 'bookStatusColor'");
    target.addrAndStatus = finder.castView(finder.findRequiredView(source, R.id.addr_and_status, "field 'addrAndStatus'"), R.id.addr_and_status, "field 'addrAndStatus'");
    target.bookBarCode = finder.castView(finder.findRequiredView(source, R.id.book_bar_code, "field 'bookBarCode'"), R.id.book_bar_code, "field 'bookBarCode'");
    // The field bookReturnData is filled from the book_return_date id.
    target.bookReturnData = finder.castView(finder.findRequiredView(source, R.id.book_return_date, "field 'bookReturnData'"), R.id.book_return_date, "field 'bookReturnData'");
  }

  @Override
  public void unbind(T target) {
    target.bookStatusColor = null;
    target.addrAndStatus = null;
    target.bookBarCode = null;
    target.bookReturnData = null;
  }
}
