/*
 * Connects the two view fields of a building block row holder to their ids, the block name text
 * and the nested building list, and sets both back to null in unbind.
 */
package com.ixretix.cc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.cc.R;

public class CollegeBuildingBlockListAdapter$ViewHolder$$ViewBinder<T extends CollegeBuildingBlockListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with this field description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.building_block__name_tv, "field 'buildingBlockNameTv'");
    target.buildingBlockNameTv = finder.castView(view, R.id.building_block__name_tv, "field 'buildingBlockNameTv'");
    view = finder.findRequiredView(source, R.id.building_rv, "field 'buildingRv'");
    target.buildingRv = finder.castView(view, R.id.building_rv, "field 'buildingRv'");
  }

  @Override
  public void unbind(T target) {
    target.buildingBlockNameTv = null;
    target.buildingRv = null;
  }
}
