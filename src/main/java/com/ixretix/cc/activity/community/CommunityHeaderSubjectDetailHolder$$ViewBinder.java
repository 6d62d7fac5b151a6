/*
 * Connects CommunityHeaderSubjectDetailHolder to its layout: it looks up six views by id, casts
 * them into the holder's fields, and routes clicks on the description block to the holder's
 * onClick. unbind clears those fields again.
 */
package com.ixretix.cc.activity.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class CommunityHeaderSubjectDetailHolder$$ViewBinder<T extends CommunityHeaderSubjectDetailHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is missing from the layout, so each of
    // these ids must exist in the header layout.
    view = finder.findRequiredView(source, R.id.subject_icon_imv, "field 'subjectIconImv'");
    target.subjectIconImv = finder.castView(view, R.id.subject_icon_imv, "field 'subjectIconImv'");
    view = finder.findRequiredView(source, R.id.subject_title, "field 'subjectTitle'");
    target.subjectTitle = finder.castView(view, R.id.subject_title, "field 'subjectTitle'");
    view = finder.findRequiredView(source, R.id.subject_desc_txv, "field 'subjectDescTxv'");
    target.subjectDescTxv = finder.castView(view, R.id.subject_desc_txv, "field 'subjectDescTxv'");
    view = finder.findRequiredView(source, R.id.page_view_txv, "field 'pageViewTxv'");
    target.pageViewTxv = finder.castView(view, R.id.page_view_txv, "field 'pageViewTxv'");
    view = finder.findRequiredView(source, R.id.participations_txv, "field 'participationsTxv'");
    target.participationsTxv = finder.castView(view, R.id.participations_txv, "field 'participationsTxv'");
    view = finder.findRequiredView(source, R.id.subject_desc_right_imv, "field 'subjectDescRightImv'");
    target.subjectDescRightImv = finder.castView(view, R.id.subject_desc_right_imv, "field 'subjectDescRightImv'");
    // The description block gets a debouncing listener, so repeated taps in quick succession reach
    // target.onClick only once.
    view = finder.findRequiredView(source, R.id.subject_desc_lly, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.subjectIconImv = null;
    target.subjectTitle = null;
    target.subjectDescTxv = null;
    target.pageViewTxv = null;
    target.participationsTxv = null;
    target.subjectDescRightImv = null;
  }
}
