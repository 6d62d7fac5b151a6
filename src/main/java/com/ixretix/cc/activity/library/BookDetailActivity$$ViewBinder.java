/*
 * Connects each view field of BookDetailActivity to the view with the matching id in the inflated
 * layout, and sets those fields back to null on unbind. ButterKnife.bind(this) in the activity's
 * onCreate reaches bind here, so none of these fields can be used before that call.
 */
package com.ixretix.cc.activity.library;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class BookDetailActivity$$ViewBinder<T extends BookDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The three cards come first; bookDetailCard and douBanDetailCard are the two alternative
    // panels that showDetail and showDoubanDetail switch between.
    target.bookDetailCard = finder.castView(finder.findRequiredView(source, R.id.book_detail_card, "field 'bookDetailCard'"), R.id.book_detail_card, "field 'bookDetailCard'");
    target.douBanDetailCard = finder.castView(finder.findRequiredView(source, R.id.dou_ban_detail_card, "field 'douBanDetailCard'"), R.id.dou_ban_detail_card, "field 'douBanDetailCard'");
    target.descCard = finder.castView(finder.findRequiredView(source, R.id.desc_card, "field 'descCard'"), R.id.desc_card, "field 'descCard'");
    target.bookTitle = finder.castView(finder.findRequiredView(source, R.id.book_title, "field 'bookTitle'"), R.id.book_title, "field 'bookTitle'");
    target.bookAuthor = finder.castView(finder.findRequiredView(source, R.id.book_author, "field 'bookAuthor'"), R.id.book_author, "field 'bookAuthor'");
    target.bookPublishing = finder.castView(finder.findRequiredView(source, R.id.book_publishing, "field 'bookPublishing'"), R.id.book_publishing, "field 'bookPublishing'");
    target.bookImage = finder.castView(finder.findRequiredView(source, R.id.book_image, "field 'bookImage'"), R.id.book_image, "field 'bookImage'");
    target.douBanBookTitle = finder.castView(finder.findRequiredView(source, R.id.dou_ban_book_title, "field 'douBanBookTitle'"), R.id.dou_ban_book_title, "field 'douBanBookTitle'");
    target.douBanAverage = finder.castView(finder.findRequiredView(source, R.id.dou_ban_average, "field 'douBanAverage'"), R.id.dou_ban_average, "field 'douBanAverage'");
    target.douBanBookNumRaters = finder.castView(finder.findRequiredView(source, R.id.dou_ban_book_num_raters, "field 'douBanBookNumRaters'"), R.id.dou_ban_book_num_raters, "field 'douBanBookNumRaters'");
    target.douBanBookAuthor = finder.castView(finder.findRequiredView(source, R.id.dou_ban_book_author, "field 'douBanBookAuthor'"), R.id.dou_ban_book_author, "field 'douBanBookAuthor'");
    target.douBanBookPublishing = finder.castView(finder.findRequiredView(source, R.id.dou_ban_book_publishing, "field 'douBanBookPublishing'"), R.id.dou_ban_book_publishing, "field 'douBanBookPublishing'");
    // libraries is the container that showDetail fills with one inflated row per copy of the book.
    target.libraries = finder.castView(finder.findRequiredView(source, R.id.libraries, "field 'libraries'"), R.id.libraries, "field 'libraries'");
    target.bookPriceAndPages = finder.castView(finder.findRequiredView(source, R.id.book_price_and_pages, "field 'bookPriceAndPages'"), R.id.book_price_and_pages, "field 'bookPriceAndPages'");
    target.bookIndex = finder.castView(finder.findRequiredView(source, R.id.book_index, "field 'bookIndex'"), R.id.book_index, "field 'bookIndex'");
    target.bookIsbn = finder.castView(finder.findRequiredView(source, R.id.book_isbn, "field 'bookIsbn'"), R.id.book_isbn, "field 'bookIsbn'");
    // The desc id feeds the field named descTvx; the id and the field name differ, so renaming one
    // leaves the other unchanged.
    target.descTvx = finder.castView(finder.findRequiredView(source, R.id.desc, "field 'descTvx'"), R.id.desc, "field 'descTvx'");
  }

  @Override
  public void unbind(T target) {
    target.bookDetailCard = null;
    target.douBanDetailCard = null;
    target.descCard = null;
    target.bookTitle = null;
    target.bookAuthor = null;
    target.bookPublishing = null;
    target.bookImage = null;
    target.douBanBookTitle = null;
    target.douBanAverage = null;
    target.douBanBookNumRaters = null;
    target.douBanBookAuthor = null;
    target.douBanBookPublishing = null;
    target.libraries = null;
    target.bookPriceAndPages = null;
    target.bookIndex = null;
    target.bookIsbn = null;
    target.descTvx = null;
  }
}
