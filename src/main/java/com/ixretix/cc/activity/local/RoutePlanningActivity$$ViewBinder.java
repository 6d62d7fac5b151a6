/*
 * Binds the route planning screen's navigation button and map view to the activity and sends
 * button clicks to its onClick handler. bind must run after the layout is inflated, and unbind
 * clears both fields that bind set.
 */
package com.ixretix.cc.activity.local;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.ixretix.cc.R;

public class RoutePlanningActivity$$ViewBinder<T extends RoutePlanningActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fab_navi, "field 'mFloatingActionButton' and method 'onClick'");
    target.mFloatingActionButton = finder.castView(view, R.id.fab_navi, "field 'mFloatingActionButton'");
    // The debouncing listener drops repeated taps while an earlier click is still pending, so the
    // navigation screen opens once per quick double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
  }

  @Override public void unbind(T target) {
    target.mFloatingActionButton = null;
    target.mMapView = null;
  }
}
