/*
 * Connects the registration audit screen's views to its fields and sends clicks to its onClick
 * method. bind looks up each view by id and casts it to the field's type. The pass button is both
 * stored and given a click listener, and the recent-message view only gets a listener. unbind
 * clears the fields that bind set.
 */
package com.ixretix.cc.activity.club;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

/**
 * The generic bound lets one binder serve ActionRegistrationAuditActivity and any subclass of it.
 */
public class ActionRegistrationAuditActivity$$ViewBinder<T extends ActionRegistrationAuditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with the quoted field description if the id is missing from
        // the layout.
        view = (View) finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
        target.headImage = (ImageView) finder.castView(view, R.id.head_image, "field 'headImage'");
        view = (View) finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname = (TextView) finder.castView(view, R.id.nickname, "field 'nickname'");
        view = (View) finder.findRequiredView(source, R.id.signature, "field 'signature'");
        target.signature = (TextView) finder.castView(view, R.id.signature, "field 'signature'");
        view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.college, "field 'college'");
        target.college = (TextView) finder.castView(view, R.id.college, "field 'college'");
        view = (View) finder.findRequiredView(source, R.id.major, "field 'major'");
        target.major = (TextView) finder.castView(view, R.id.major, "field 'major'");
        view = (View) finder.findRequiredView(source, R.id.class_in, "field 'classIn'");
        target.classIn = (TextView) finder.castView(view, R.id.class_in, "field 'classIn'");
        view = (View) finder.findRequiredView(source, R.id.join_at, "field 'joinAt'");
        target.joinAt = (TextView) finder.castView(view, R.id.join_at, "field 'joinAt'");
        view = (View) finder.findRequiredView(source, R.id.registration_desc, "field 'registrationDesc'");
        target.registrationDesc = (TextView) finder.castView(view, R.id.registration_desc, "field 'registrationDesc'");
        // A single lookup serves both the field and the click handler, and the description names
        // both for the error message.
        view = (View) finder.findRequiredView(source, R.id.registration_pass, "field 'registrationPass' and method 'onClick'");
        target.registrationPass = (Button) finder.castView(view, R.id.registration_pass, "field 'registrationPass'");
        // DebouncingOnClickListener drops quick repeated taps, so a double tap on pass opens at
        // most one audit dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // recent_message has no field in the activity, so its view is used only to attach the
        // listener and is not stored.
        view = (View) finder.findRequiredView(source, R.id.recent_message, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.headImage = null;
        target.nickname = null;
        target.signature = null;
        target.name = null;
        target.college = null;
        target.major = null;
        target.classIn = null;
        target.joinAt = null;
        target.registrationDesc = null;
        target.registrationPass = null;
    }
}
