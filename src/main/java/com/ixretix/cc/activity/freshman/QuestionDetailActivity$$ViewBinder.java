/*
 * Butter Knife binder for QuestionDetailActivity. After the DetailActivity binder runs, it finds
 * the answer web view and the question title text by id and casts them into the target's fields;
 * unbind clears both.
 */
package com.ixretix.cc.activity.freshman;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class QuestionDetailActivity$$ViewBinder<T extends com.ixretix.cc.activity.freshman.QuestionDetailActivity> extends com.ixretix.cc.activity.DetailActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    // Like each findRequiredView call, this fails with the quoted field description if the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.question_title_tv, "field 'questionTitleTv'");
    target.questionTitleTv = finder.castView(view, R.id.question_title_tv, "field 'questionTitleTv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webView = null;
    target.questionTitleTv = null;
  }
}
