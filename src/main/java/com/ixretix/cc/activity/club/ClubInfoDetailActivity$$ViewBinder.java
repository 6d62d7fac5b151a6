/*
 * Assigns the profile screen's six view fields from its layout by id, and unbind clears them
 * again.
 */
package com.ixretix.cc.activity.club;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.ixretix.cc.R;
import com.ixretix.cc.views.WrapContentHeightViewPager;

// Generated code from Butter Knife. Do not modify!
public class ClubInfoDetailActivity$$ViewBinder<T extends com.ixretix.cc.activity.club.ClubInfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if its id is absent from the layout; castView converts the found view to the
   * field's type, while clubInfoContent keeps the plain View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_view_club, "field 'scrollViewClub'");
    target.scrollViewClub = finder.castView(view, R.id.scroll_view_club, "field 'scrollViewClub'");
    view = finder.findRequiredView(source, R.id.club_info_tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.club_info_tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.club_info_vpPager, "field 'clubInfoPager'");
    target.clubInfoPager = finder.castView(view, R.id.club_info_vpPager, "field 'clubInfoPager'");
    view = finder.findRequiredView(source, R.id.club_image_portrait, "field 'clubImagePortrait'");
    target.clubImagePortrait = finder.castView(view, R.id.club_image_portrait, "field 'clubImagePortrait'");
    view = finder.findRequiredView(source, R.id.club_name, "field 'clubName'");
    target.clubName = finder.castView(view, R.id.club_name, "field 'clubName'");
    view = finder.findRequiredView(source, R.id.club_info_content, "field 'clubInfoContent'");
    target.clubInfoContent = view;
  }

  /**
   * Nulls every bound field so that the target no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.scrollViewClub = null;
    target.tabLayout = null;
    target.clubInfoPager = null;
    target.clubImagePortrait = null;
    target.clubName = null;
    target.clubInfoContent = null;
  }
}
