/*
 * Binds each view field of a club action row holder to its view in the row, and clears those
 * fields again. bind looks up every id in source through the finder and casts the view to the
 * field's declared type. unbind sets the same nine fields to null so the holder no longer refers
 * to the row's views.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class ClubActionListAdapter$ClubViewHolder$$ViewBinder<T extends ClubActionListAdapter.ClubViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not in source, so
    // every id here must exist in the row layout. The holder constructor calls ButterKnife.bind,
    // so a missing id is reported when the holder is built, not when the field is first used.
    view = finder.findRequiredView(source, R.id.user_desc, "field 'userDesc'");
    // castView casts to the declared type of target.userDesc, so changing a field's type needs a
    // matching view class in the layout.
    target.userDesc = finder.castView(view, R.id.user_desc, "field 'userDesc'");
    view = finder.findRequiredView(source, R.id.cc_message_rlyt_student_header, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.cc_message_rlyt_student_header, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.club_action_item_info_name, "field 'clubActionItemInfoName'");
    target.clubActionItemInfoName = finder.castView(view, R.id.club_action_item_info_name, "field 'clubActionItemInfoName'");
    view = finder.findRequiredView(source, R.id.club_action_item_info_name_layout, "field 'clubActionItemInfoNameLayout'");
    target.clubActionItemInfoNameLayout = finder.castView(view, R.id.club_action_item_info_name_layout, "field 'clubActionItemInfoNameLayout'");
    view = finder.findRequiredView(source, R.id.club_action_item_info_time, "field 'clubActionItemInfoTime'");
    target.clubActionItemInfoTime = finder.castView(view, R.id.club_action_item_info_time, "field 'clubActionItemInfoTime'");
    view = finder.findRequiredView(source, R.id.club_action_item_info_location, "field 'clubActionItemInfoLocation'");
    target.clubActionItemInfoLocation = finder.castView(view, R.id.club_action_item_info_location, "field 'clubActionItemInfoLocation'");
    view = finder.findRequiredView(source, R.id.club_action_item_info_content, "field 'clubActionItemInfoContent'");
    target.clubActionItemInfoContent = finder.castView(view, R.id.club_action_item_info_content, "field 'clubActionItemInfoContent'");
    view = finder.findRequiredView(source, R.id.cc_item_controlbar, "field 'ccItemControlBar'");
    target.ccItemControlBar = finder.castView(view, R.id.cc_item_controlbar, "field 'ccItemControlBar'");
    view = finder.findRequiredView(source, R.id.cc_message_imgv_multi, "field 'imgvMulti'");
    target.imgvMulti = finder.castView(view, R.id.cc_message_imgv_multi, "field 'imgvMulti'");
  }

  @Override
  public void unbind(T target) {
    target.userDesc = null;
    target.headerView = null;
    target.clubActionItemInfoName = null;
    target.clubActionItemInfoNameLayout = null;
    target.clubActionItemInfoTime = null;
    target.clubActionItemInfoLocation = null;
    target.clubActionItemInfoContent = null;
    target.ccItemControlBar = null;
    target.imgvMulti = null;
  }
}
