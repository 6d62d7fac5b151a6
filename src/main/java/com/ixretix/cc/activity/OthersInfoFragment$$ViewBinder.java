/*
 * Binds OthersInfoFragment's thirteen view fields to their views and releases them again. bind
 * looks up each id in source, casts the view to the field's declared type and stores it on the
 * target. unbind clears the same fields. OthersInfoFragment reaches this through ButterKnife.bind
 * and ButterKnife.unbind, so bind must run on the inflated fragment_others_info layout before any
 * of these fields is read.
 */
package com.ixretix.cc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class OthersInfoFragment$$ViewBinder<T extends OthersInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted field description when an id
   * is missing from source, so the layout must hold all thirteen ids. castView yields the field's
   * type, e.g. an ImageView for headImage and a MyGridView for fonds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.college, "field 'college'");
    target.college = finder.castView(view, R.id.college, "field 'college'");
    view = finder.findRequiredView(source, R.id.major, "field 'major'");
    target.major = finder.castView(view, R.id.major, "field 'major'");
    view = finder.findRequiredView(source, R.id.class_in, "field 'classIn'");
    target.classIn = finder.castView(view, R.id.class_in, "field 'classIn'");
    view = finder.findRequiredView(source, R.id.join_at, "field 'joinAt'");
    target.joinAt = finder.castView(view, R.id.join_at, "field 'joinAt'");
    view = finder.findRequiredView(source, R.id.fonds, "field 'fonds'");
    target.fonds = finder.castView(view, R.id.fonds, "field 'fonds'");
    view = finder.findRequiredView(source, R.id.activities, "field 'activities'");
    target.activities = finder.castView(view, R.id.activities, "field 'activities'");
    view = finder.findRequiredView(source, R.id.signature, "field 'signature'");
    target.signature = finder.castView(view, R.id.signature, "field 'signature'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.fonds_empty, "field 'fondsEmpty'");
    target.fondsEmpty = finder.castView(view, R.id.fonds_empty, "field 'fondsEmpty'");
    view = finder.findRequiredView(source, R.id.activities_empty, "field 'activitiesEmpty'");
    target.activitiesEmpty = finder.castView(view, R.id.activities_empty, "field 'activitiesEmpty'");
  }

  /**
   * Sets each bound field to null so the target stops referencing the view tree; from then on any
   * read of these fields in the fragment gets null.
   */
  @Override public void unbind(T target) {
    target.headImage = null;
    target.nickname = null;
    target.name = null;
    target.college = null;
    target.major = null;
    target.classIn = null;
    target.joinAt = null;
    target.fonds = null;
    target.activities = null;
    target.signature = null;
    target.scrollView = null;
    target.fondsEmpty = null;
    target.activitiesEmpty = null;
  }
}
