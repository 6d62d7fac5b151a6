/*
 * Fills the five text fields of the club detail page holder from the inflated detail page, and
 * clears them on unbind.
 */
package com.ixretix.cc.activity.club;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

// Generated code from Butter Knife. Do not modify!
public class ClubInfoDetailActivity$PaperDetailViewHolder$$ViewBinder<T extends com.ixretix.cc.activity.club.ClubInfoDetailActivity.PaperDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The field name passed with each id appears in the failure message if that view is missing or
   * has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.club_section_text_view, "field 'clubSectionTextView'");
    target.clubSectionTextView = finder.castView(view, R.id.club_section_text_view, "field 'clubSectionTextView'");
    view = finder.findRequiredView(source, R.id.club_time_text_view, "field 'clubTimeTextView'");
    target.clubTimeTextView = finder.castView(view, R.id.club_time_text_view, "field 'clubTimeTextView'");
    view = finder.findRequiredView(source, R.id.club_contact_text_view, "field 'clubContactTextView'");
    target.clubContactTextView = finder.castView(view, R.id.club_contact_text_view, "field 'clubContactTextView'");
    view = finder.findRequiredView(source, R.id.club_contact_number_text_view, "field 'clubContactNumberTextView'");
    target.clubContactNumberTextView = finder.castView(view, R.id.club_contact_number_text_view, "field 'clubContactNumberTextView'");
    view = finder.findRequiredView(source, R.id.club_desc_text_view, "field 'clubDescTextView'");
    target.clubDescTextView = finder.castView(view, R.id.club_desc_text_view, "field 'clubDescTextView'");
  }

  /**
   * Drops all five view references from the holder.
   */
  @Override public void unbind(T target) {
    target.clubSectionTextView = null;
    target.clubTimeTextView = null;
    target.clubContactTextView = null;
    target.clubContactNumberTextView = null;
    target.clubDescTextView = null;
  }
}
