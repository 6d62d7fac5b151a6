/*
 * Binds the lesson import form. The three text fields and the verify code image go into the
 * target's fields. The image and the start button both get click listeners that call the target's
 * onClick with the clicked view, which tells them apart by id. unbind nulls the four fields.
 */
package com.ixretix.cc.activity.lesson;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class FetchLessonActivity$$ViewBinder<T extends com.ixretix.cc.activity.lesson.FetchLessonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.student_num_edt, "field 'studentNumEdt'");
        target.studentNumEdt = finder.castView(view, R.id.student_num_edt, "field 'studentNumEdt'");
        view = finder.findRequiredView(source, R.id.student_password_edt, "field 'studentPasswordEdt'");
        target.studentPasswordEdt = finder.castView(view, R.id.student_password_edt, "field 'studentPasswordEdt'");
        view = finder.findRequiredView(source, R.id.verify_code_edt, "field 'verifyCodeEdt'");
        target.verifyCodeEdt = finder.castView(view, R.id.verify_code_edt, "field 'verifyCodeEdt'");
        // One lookup serves both the verifyCodeImage field and its click listener, so the
        // description names both.
        view = finder.findRequiredView(source, R.id.verify_code_image, "field 'verifyCodeImage' and method 'onClick'");
        target.verifyCodeImage = finder.castView(view, R.id.verify_code_image, "field 'verifyCodeImage'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.startBtn, "method 'onClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
    // The activity calls ButterKnife.unbind in onDestroy, which reaches this method.
    target.studentNumEdt = null;
    target.studentPasswordEdt = null;
    target.verifyCodeEdt = null;
    target.verifyCodeImage = null;
    }
}
