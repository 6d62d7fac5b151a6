/*
 * Binds the four text fields of a question row holder to their views: the question, the
 * description, the comment count and the check count. unbind sets all four back to null.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class CollegeQuestionListAdapter$ViewHolder$$ViewBinder<T extends CollegeQuestionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the lookup fail with this field description; castView converts each view
    // to TextView, the declared type.
    view = finder.findRequiredView(source, R.id.question_tv, "field 'questionTv'");
    target.questionTv = finder.castView(view, R.id.question_tv, "field 'questionTv'");
    view = finder.findRequiredView(source, R.id.question_desc_tv, "field 'questionDescTv'");
    target.questionDescTv = finder.castView(view, R.id.question_desc_tv, "field 'questionDescTv'");
    view = finder.findRequiredView(source, R.id.comment_count_tv, "field 'commentCountTv'");
    target.commentCountTv = finder.castView(view, R.id.comment_count_tv, "field 'commentCountTv'");
    view = finder.findRequiredView(source, R.id.check_count_tv, "field 'checkCountTv'");
    target.checkCountTv = finder.castView(view, R.id.check_count_tv, "field 'checkCountTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.questionTv = null;
    target.questionDescTv = null;
    target.commentCountTv = null;
    target.checkCountTv = null;
  }
}
