/*
 * Connects BaseMessageAddFragment to its layout through ButterKnife. bind looks up each required
 * view by id in the source, casts it into the matching target field, and attaches listeners that
 * forward user actions to the target's handler methods. The counter button and the face button get
 * debounced click listeners, and the description field gets a TextWatcher in which only
 * onTextChanged forwards anything. unbind clears the same six fields, so the target holds no view
 * references afterwards.
 */
package com.ixretix.cc.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class BaseMessageAddFragment$$ViewBinder<T extends BaseMessageAddFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is reused for the field and its listener, so the listener sits on exactly the
    // view stored in constrainsBtn.
    view = finder.findRequiredView(source, R.id.btn_constrains, "field 'constrainsBtn' and method 'constrainsBtnOnClick'");
    target.constrainsBtn = finder.castView(view, R.id.btn_constrains, "field 'constrainsBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.constrainsBtnOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.descriptionEdt, "field 'descriptionEdt' and method 'descriptionEdtOnTextChanged'");
    target.descriptionEdt = finder.castView(view, R.id.descriptionEdt, "field 'descriptionEdt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.descriptionEdtOnTextChanged(p0);
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    target.imageGrid = finder.castView(finder.findRequiredView(source, R.id.image_grid, "field 'imageGrid'"), R.id.image_grid, "field 'imageGrid'");
    view = finder.findRequiredView(source, R.id.image_face_btn, "field 'faceImageBtn' and method 'imageFaceBtnOnClick'");
    target.faceImageBtn = finder.castView(view, R.id.image_face_btn, "field 'faceImageBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to ImageView to match the handler's parameter type; the
        // description strings only label failures.
        target.imageFaceBtnOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "imageFaceBtnOnClick", 0));
      }
    });
    target.emojicons = finder.castView(finder.findRequiredView(source, R.id.emojicons, "field 'emojicons'"), R.id.emojicons, "field 'emojicons'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
  }

  @Override public void unbind(T target) {
    target.constrainsBtn = null;
    target.descriptionEdt = null;
    target.imageGrid = null;
    target.faceImageBtn = null;
    target.emojicons = null;
    target.scrollView = null;
  }
}
