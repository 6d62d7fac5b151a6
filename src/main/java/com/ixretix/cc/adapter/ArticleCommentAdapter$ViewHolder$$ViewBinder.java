/*
 * Binds the six views of a comment row to ArticleCommentAdapter.ViewHolder (student header,
 * content link text, content container, vote area, vote count and vote image), and unbind nulls
 * each of those fields.
 */
package com.ixretix.cc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;
import com.ixretix.cc.ui.ItemStudentHeader;
import com.ixretix.cc.ui.LinkTextView;

public class ArticleCommentAdapter$ViewHolder$$ViewBinder<T extends ArticleCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a missing id stops binding with an error that names the field.
    view = finder.findRequiredView(source, R.id.cc_item_student_header, "field 'studentHeader'");
    target.studentHeader = finder.castView(view, R.id.cc_item_student_header, "field 'studentHeader'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.comment_content, "field 'commentContent'");
    // commentVote is declared as a plain View, so the found view is stored without a cast, while
    // the other views are cast to their declared widget types.
    view = finder.findRequiredView(source, R.id.comment_vote, "field 'commentVote'");
    target.commentVote = view;
    view = finder.findRequiredView(source, R.id.comment_vote_count, "field 'commentVoteCount'");
    target.commentVoteCount = finder.castView(view, R.id.comment_vote_count, "field 'commentVoteCount'");
    view = finder.findRequiredView(source, R.id.comment_vote_image, "field 'commentVoteImage'");
    target.commentVoteImage = finder.castView(view, R.id.comment_vote_image, "field 'commentVoteImage'");
  }

  @Override public void unbind(T target) {
    target.studentHeader = null;
    target.contentTv = null;
    target.commentContent = null;
    target.commentVote = null;
    target.commentVoteCount = null;
    target.commentVoteImage = null;
  }
}
