/*
 * Binds GalleryPreviewActivity's six view fields, checking each type through castView, and wires
 * three callbacks. The toolbar right button and the left title icon both call onClick, and page
 * selection in the ViewPager calls onPageSelected. unbind nulls the six fields.
 */
package com.ixretix.cc.activity.imagepicker;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;
import com.ixretix.cc.views.HackyViewPager;

public class GalleryPreviewActivity$$ViewBinder<T extends GalleryPreviewActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_right_button, "field 'toolbarRightBtn' and method 'onClick'");
        target.toolbarRightBtn = finder.<Button>castView(view, R.id.toolbar_right_button, "field 'toolbarRightBtn'");
        // ButterKnife's debouncing listener ignores further clicks on debounced views until the
        // main thread's next pass, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gallery_view_viewpaper, "field 'galleryViewViewPaper' and method 'onPageSelected'");
        target.galleryViewViewPaper = finder.<HackyViewPager>castView(view, R.id.gallery_view_viewpaper, "field 'galleryViewViewPaper'");
        ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The pager listener is set on the same object stored in the HackyViewPager field.
            @Override public void onPageSelected(int p0) {
                target.onPageSelected(p0);
            }

            // Only page selection is forwarded; scroll progress and scroll state changes are
            // ignored.
            @Override public void onPageScrolled(int p0, float p1, int p2) {
            }

            @Override public void onPageScrollStateChanged(int p0) {
            }
        });
        view = finder.findRequiredView(source, R.id.gallery_view_selected, "field 'galleryViewSelected'");
        target.galleryViewSelected = finder.<CheckBox>castView(view, R.id.gallery_view_selected, "field 'galleryViewSelected'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'titleTvx'");
        target.titleTvx = finder.<TextView>castView(view, R.id.toolbar_title, "field 'titleTvx'");
        view = finder.findRequiredView(source, R.id.view_act_footer_bar, "field 'viewActFooterBar'");
        target.viewActFooterBar = finder.<LinearLayout>castView(view, R.id.view_act_footer_bar, "field 'viewActFooterBar'");
        view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
        target.actionBar = finder.<RelativeLayout>castView(view, R.id.action_bar, "field 'actionBar'");
        // The left icon is bound only to the click method, so unbind has no field to clear for it.
        view = finder.findRequiredView(source, R.id.title_imgv_left_icon, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.toolbarRightBtn = null;
        target.galleryViewViewPaper = null;
        target.galleryViewSelected = null;
        target.titleTvx = null;
        target.viewActFooterBar = null;
        target.actionBar = null;
    }
}
