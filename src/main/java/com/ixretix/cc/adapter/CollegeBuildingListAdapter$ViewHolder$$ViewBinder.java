/*
 * Binds the four view fields of a building row holder, its image, name, star image and star text,
 * to their ids in the row layout. unbind sets the same four fields back to null.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class CollegeBuildingListAdapter$ViewHolder$$ViewBinder<T extends CollegeBuildingListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its field description if the id is absent, and castView converts the
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.building_iv, "field 'buildingIv'");
    target.buildingIv = finder.castView(view, R.id.building_iv, "field 'buildingIv'");
    view = finder.findRequiredView(source, R.id.building_name_tv, "field 'buildingNameTv'");
    target.buildingNameTv = finder.castView(view, R.id.building_name_tv, "field 'buildingNameTv'");
    view = finder.findRequiredView(source, R.id.building_star_iv, "field 'buildingStarIv'");
    target.buildingStarIv = finder.castView(view, R.id.building_star_iv, "field 'buildingStarIv'");
    view = finder.findRequiredView(source, R.id.building_star_tv, "field 'buildingStarTv'");
    target.buildingStarTv = finder.castView(view, R.id.building_star_tv, "field 'buildingStarTv'");
  }

  @Override
  public void unbind(T target) {
    target.buildingIv = null;
    target.buildingNameTv = null;
    target.buildingStarIv = null;
    target.buildingStarTv = null;
  }
}
