/*
 * Wires the building detail screen's views and navigation taps to a BuildingDetailActivity. bind
 * first lets the DetailActivity binder fill the inherited fields, then looks up each required view
 * by id and casts it into the matching field. It hooks both the text and the icon navigation views
 * to the same navigationClick handler. unbind clears the same six fields after the parent clears
 * its own, so the fields are only usable between the two calls.
 */
package com.ixretix.cc.activity.freshman;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.cc.R;

public class BuildingDetailActivity$$ViewBinder<T extends com.ixretix.cc.activity.freshman.BuildingDetailActivity>
        extends com.ixretix.cc.activity.DetailActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first so the fields declared on DetailActivity are filled before
        // this subclass's own views.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the id is not found in source, and the quoted text names the
        // field in that error message.
        view = finder.findRequiredView(source, R.id.portrait_iv, "field 'portraitIv'");
        target.portraitIv = finder.castView(view, R.id.portrait_iv, "field 'portraitIv'");
        view = finder.findRequiredView(source, R.id.building_name_tv, "field 'buildingNameTv'");
        target.buildingNameTv = finder.castView(view, R.id.building_name_tv, "field 'buildingNameTv'");
        view = finder.findRequiredView(source, R.id.building_star_iv, "field 'buildingStarIv'");
        target.buildingStarIv = finder.castView(view, R.id.building_star_iv, "field 'buildingStarIv'");
        view = finder.findRequiredView(source, R.id.building_star_tv, "field 'buildingStarTv'");
        target.buildingStarTv = finder.castView(view, R.id.building_star_tv, "field 'buildingStarTv'");
        view = finder.findRequiredView(source, R.id.building_info_tv, "field 'buildingInfoTv'");
        target.buildingInfoTv = finder.castView(view, R.id.building_info_tv, "field 'buildingInfoTv'");
        view = finder.findRequiredView(source, R.id.building_image_rv, "field 'buildingImageRv'");
        target.buildingImageRv = finder.castView(view, R.id.building_image_rv, "field 'buildingImageRv'");
        // The label and the icon each get their own debouncing listener, so a tap on either calls
        // navigationClick and a repeat tap arriving before the first is handled is ignored.
        view = finder.findRequiredView(source, R.id.tv_navigation, "method 'navigationClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.navigationClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_navigation, "method 'navigationClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.navigationClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six view fields are nulled here; the click listeners stay attached to the views
        // themselves.
        super.unbind(target);
        target.portraitIv = null;
        target.buildingNameTv = null;
        target.buildingStarIv = null;
        target.buildingStarTv = null;
        target.buildingInfoTv = null;
        target.buildingImageRv = null;
    }
}
