/*
 * Connects the six views of a comment row to the fields of CommentAdapter.ViewHolder, and detaches
 * them again. bind finds each view by id in source and casts it to the field's type. unbind clears
 * all six fields to null.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the field given in the quoted text.
    view = finder.findRequiredView(source, R.id.cc_item_student_header, "field 'studentHeader'");
    target.studentHeader = finder.castView(view, R.id.cc_item_student_header, "field 'studentHeader'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.comment_content, "field 'commentContent'");
    view = finder.findRequiredView(source, R.id.comment_vote, "field 'commentVote'");
    // commentVote is a plain View that serves as the tap target for voting, so no cast is needed.
    target.commentVote = view;
    view = finder.findRequiredView(source, R.id.comment_vote_count, "field 'commentVoteCount'");
    target.commentVoteCount = finder.castView(view, R.id.comment_vote_count, "field 'commentVoteCount'");
    view = finder.findRequiredView(source, R.id.comment_vote_image, "field 'commentVoteImage'");
    target.commentVoteImage = finder.castView(view, R.id.comment_vote_image, "field 'commentVoteImage'");
  }

  @Override
  public void unbind(T target) {
    target.studentHeader = null;
    target.contentTv = null;
    target.commentContent = null;
    target.commentVote = null;
    target.commentVoteCount = null;
    target.commentVoteImage = null;
  }
}
