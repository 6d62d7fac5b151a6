/*
 * Wires BasicInfoActivity's views: ten TextViews showing profile values are stored in the target's
 * fields, and five separate row views (dormitory, sex, love_state, birthday, home) get click
 * listeners built from this binder and the target. The clickable rows use different ids from the
 * text fields they display, so a tap anywhere on a row triggers the listener. unbind clears the
 * ten fields after use.
 */
package com.ixretix.cc.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class BasicInfoActivity$$ViewBinder<T extends BasicInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the given description when the id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.dormitory_in_person_info, "field 'dormitory'");
    target.dormitory = finder.castView(view, R.id.dormitory_in_person_info, "field 'dormitory'");
    view = finder.findRequiredView(source, R.id.love_state_in_person_info, "field 'loveState'");
    target.loveState = finder.castView(view, R.id.love_state_in_person_info, "field 'loveState'");
    view = finder.findRequiredView(source, R.id.birthday_in_person_info, "field 'birthday'");
    target.birthday = finder.castView(view, R.id.birthday_in_person_info, "field 'birthday'");
    view = finder.findRequiredView(source, R.id.name_in_person_info, "field 'name'");
    target.name = finder.castView(view, R.id.name_in_person_info, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex_in_person_info, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex_in_person_info, "field 'sex'");
    view = finder.findRequiredView(source, R.id.hometown_in_person_info, "field 'home'");
    target.home = finder.castView(view, R.id.hometown_in_person_info, "field 'home'");
    view = finder.findRequiredView(source, R.id.college_in_person_info, "field 'college'");
    target.college = finder.castView(view, R.id.college_in_person_info, "field 'college'");
    // join_at is bound from grade_in_person_info and major from academy_in_person_info, matching
    // the @Bind annotations on those fields.
    view = finder.findRequiredView(source, R.id.grade_in_person_info, "field 'join_at'");
    target.join_at = finder.castView(view, R.id.grade_in_person_info, "field 'join_at'");
    view = finder.findRequiredView(source, R.id.academy_in_person_info, "field 'major'");
    target.major = finder.castView(view, R.id.academy_in_person_info, "field 'major'");
    view = finder.findRequiredView(source, R.id.class_in_person_info, "field 'class_in'");
    target.class_in = finder.castView(view, R.id.class_in_person_info, "field 'class_in'");
    // These row views are not stored anywhere; only their listeners are attached, and they stay on
    // the views after unbind.
    view = finder.findRequiredView(source, R.id.dormitory, "method 'onClick'");
    ((View) view).setOnClickListener(new DormitoryClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sex, "method 'onClick'");
    ((View) view).setOnClickListener(new SexClickListener(this, target));
    view = finder.findRequiredView(source, R.id.love_state, "method 'onClick'");
    ((View) view).setOnClickListener(new LoveStateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.birthday, "method 'onClick'");
    ((View) view).setOnClickListener(new BirthdayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.home, "method 'onClick'");
    ((View) view).setOnClickListener(new HomeClickListener(this, target));
  }

  /**
   * Nulls the ten TextView fields set in bind so the activity no longer refers to them.
   */
  @Override public void unbind(T target) {
    target.dormitory = null;
    target.loveState = null;
    target.birthday = null;
    target.name = null;
    target.sex = null;
    target.home = null;
    target.college = null;
    target.join_at = null;
    target.major = null;
    target.class_in = null;
  }
}
