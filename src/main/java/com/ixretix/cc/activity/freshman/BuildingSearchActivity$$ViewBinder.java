/*
 * Connects the building search screen's views to its fields and handlers. The text field gets both
 * an editor-action listener and a text watcher, the clear icon and the cancel button get
 * debouncing click listeners, and the list view is only stored. unbind nulls the three fields but
 * leaves the listeners attached to the views.
 */
package com.ixretix.cc.activity.freshman;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class BuildingSearchActivity$$ViewBinder<T extends com.ixretix.cc.activity.freshman.BuildingSearchActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A single lookup serves the field and both handlers, so the description string names all
        // three for the missing-view error.
        view = finder.findRequiredView(source, R.id.editText,
                "field 'editText', method 'onEditorAction', and method 'onTextChanged'");
        // The same view is cast to TextView for the listeners below, so the id must stay on a text
        // view.
        target.editText = finder.castView(view, R.id.editText, "field 'editText'");
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return target.onEditorAction(v, actionId, event);
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Only onTextChanged forwards to the target, and the before and after callbacks do
            // nothing.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view = finder.findRequiredView(source, R.id.clean_text_imv,
                "field 'cleanTextImv' and method 'cleanTextOnClick'");
        target.cleanTextImv = finder.castView(view, R.id.clean_text_imv, "field 'cleanTextImv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cleanTextOnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // The cancel button has no field, only a click handler that calls onClick.
        view = finder.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, and the listeners set in bind remain on their views.
        target.editText = null;
        target.cleanTextImv = null;
        target.recyclerView = null;
    }
}
