/*
 * Connects the eight views of one article row to the fields of an ArticleHolder, and detaches them
 * again. bind looks up each view by resource id in source through the Finder and casts it to the
 * field's declared type. unbind sets every field back to null so the holder no longer references
 * the views.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class ColumnArticleListAdapter$ArticleHolder$$ViewBinder<T extends ColumnArticleListAdapter.ArticleHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name
    // identifies the field in that failure.
    view = finder.findRequiredView(source, R.id.cover_pic, "field 'coverPic'");
    target.coverPic = finder.castView(view, R.id.cover_pic, "field 'coverPic'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.introduction, "field 'introduction'");
    target.introduction = finder.castView(view, R.id.introduction, "field 'introduction'");
    view = finder.findRequiredView(source, R.id.follow, "field 'follow'");
    target.follow = finder.castView(view, R.id.follow, "field 'follow'");
    view = finder.findRequiredView(source, R.id.txv_follow, "field 'txvFollow'");
    target.txvFollow = finder.castView(view, R.id.txv_follow, "field 'txvFollow'");
    view = finder.findRequiredView(source, R.id.check_count_tv, "field 'checkCountTv'");
    target.checkCountTv = finder.castView(view, R.id.check_count_tv, "field 'checkCountTv'");
    view = finder.findRequiredView(source, R.id.vote, "field 'vote'");
    // vote is declared as a plain View, so it is assigned without a cast.
    target.vote = view;
    view = finder.findRequiredView(source, R.id.tv_article_author, "field 'tvArticleAuthor'");
    target.tvArticleAuthor = finder.castView(view, R.id.tv_article_author, "field 'tvArticleAuthor'");
  }

  @Override
  public void unbind(T target) {
    target.coverPic = null;
    target.title = null;
    target.introduction = null;
    target.follow = null;
    target.txvFollow = null;
    target.checkCountTv = null;
    target.vote = null;
    target.tvArticleAuthor = null;
  }
}
