/*
 * Wires PreviewImageActivity's fields to its layout: the view pager, title text, action bar, save
 * button and progress bar are looked up as required views and stored on the target. Page selection
 * on the pager is forwarded to onPageSelected, a click on the save button calls
 * saveImageToStorage, and a click on the left title icon calls onClick. That icon is bound only
 * for its click, so no field holds it, and unbind nulls just the five fields.
 */
package com.ixretix.cc.activity.imagepicker;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class PreviewImageActivity$$ViewBinder<T extends PreviewImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gallery_view_viewpaper, "field 'galleryViewViewPaper' and method 'onPageSelected'");
    target.galleryViewViewPaper = finder.castView(view, R.id.gallery_view_viewpaper, "field 'galleryViewViewPaper'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int p0) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }
    });
    target.titleTvx = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'titleTvx'"), R.id.toolbar_title, "field 'titleTvx'");
    target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'"), R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.show_picture_imgbtn_save, "field 'saveBtn' and method 'saveImageToStorage'");
    target.saveBtn = finder.castView(view, R.id.show_picture_imgbtn_save, "field 'saveBtn'");
    // Debouncing keeps a rapid double tap from starting two save tasks at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveImageToStorage();
      }
    });
    target.process = finder.castView((View) finder.findRequiredView(source, R.id.process, "field 'process'"), R.id.process, "field 'process'");
    view = finder.findRequiredView(source, R.id.title_imgv_left_icon, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.galleryViewViewPaper = null;
    target.titleTvx = null;
    target.actionBar = null;
    target.saveBtn = null;
    target.process = null;
  }
}
