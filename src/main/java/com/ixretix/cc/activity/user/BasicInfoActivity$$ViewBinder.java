/*
 * Wires the BasicInfoActivity layout to the activity: bind looks up thirteen views by id, stores
 * them in the activity's fields, and attaches click listeners to seven row views that all forward
 * to the activity's onClick. unbind nulls the stored fields once the activity no longer needs
 * them. Each lookup goes through findRequiredView, so a layout missing any of these ids fails at
 * bind time, and the quoted description names the field or method in that error. Click listeners
 * use ButterKnife's debouncing listener, which drops a rapid second click before dispatching it.
 */
package com.ixretix.cc.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class BasicInfoActivity$$ViewBinder<T extends BasicInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per ButterKnife.bind call. source is the activity itself, and finder resolves ids
     * against its content view, so the layout must already be set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // The join_at field is filled from the view whose id is grade_in_person_info, and major
        // (below) from academy_in_person_info. The field names and id names differ, so a layout
        // change must follow the ids.
        view = finder.findRequiredView(source, R.id.grade_in_person_info, "field 'join_at'");
        target.join_at = finder.castView(view, R.id.grade_in_person_info, "field 'join_at'");
        view = finder.findRequiredView(source, R.id.academy_in_person_info, "field 'major'");
        target.major = finder.castView(view, R.id.academy_in_person_info, "field 'major'");
        view = finder.findRequiredView(source, R.id.class_in_person_info, "field 'class_in'");
        target.class_in = finder.castView(view, R.id.class_in_person_info, "field 'class_in'");
        view = finder.findRequiredView(source, R.id.activities_info, "field 'activities_info'");
        target.activities_info = finder.castView(view, R.id.activities_info, "field 'activities_info'");
        view = finder.findRequiredView(source, R.id.fonds_info, "field 'fonds_info'");
        target.fonds_info = finder.castView(view, R.id.fonds_info, "field 'fonds_info'");
        // The field is typed as a plain View, so no castView step is needed and the found view is
        // stored directly.
        view = finder.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
        target.mMaskView = view;
        // Click listeners attach to the row ids (dormitory, sex, love_state and so on), not to the
        // *_in_person_info text views bound above. Tapping anywhere on a row triggers onClick, and
        // the activity then writes into the matching text view.
        view = finder.findRequiredView(source, R.id.dormitory, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.sex, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.love_state, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.birthday, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.home, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.activities, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.fonds, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Clears only the thirteen bound fields. The seven click listeners stay on their views, which
     * is harmless once the views themselves are dropped.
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
        target.activities_info = null;
        target.fonds_info = null;
        target.mMaskView = null;
    }
}
