/*
 * Fills the four view fields of an action item holder from an inflated action item view, and
 * clears them on unbind.
 */
package com.ixretix.cc.activity.club;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class ClubInfoDetailActivity$PaperActionItemViewHolder$$ViewBinder<T extends com.ixretix.cc.activity.club.ClubInfoDetailActivity.PaperActionItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required; a missing id or a wrong view type fails here instead of later when the
   * text is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cc_message_imgv_multi, "field 'ccMessageImgvMulti'");
    target.ccMessageImgvMulti = finder.castView(view, R.id.cc_message_imgv_multi, "field 'ccMessageImgvMulti'");
    view = finder.findRequiredView(source, R.id.club_action_item_info_name, "field 'clubActionItemInfoName'");
    target.clubActionItemInfoName = finder.castView(view, R.id.club_action_item_info_name, "field 'clubActionItemInfoName'");
    view = finder.findRequiredView(source, R.id.club_action_item_info_time, "field 'clubActionItemInfoTime'");
    target.clubActionItemInfoTime = finder.castView(view, R.id.club_action_item_info_time, "field 'clubActionItemInfoTime'");
    view = finder.findRequiredView(source, R.id.club_action_item_info_location, "field 'clubActionItemInfoLocation'");
    target.clubActionItemInfoLocation = finder.castView(view, R.id.club_action_item_info_location, "field 'clubActionItemInfoLocation'");
  }

  /**
   * Releases the item's views by nulling each field.
   */
  @Override public void unbind(T target) {
    target.ccMessageImgvMulti = null;
    target.clubActionItemInfoName = null;
    target.clubActionItemInfoTime = null;
    target.clubActionItemInfoLocation = null;
  }
}
