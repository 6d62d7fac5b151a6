package com.ixretix.cc.activity.local;

import android.os.Bundle;

import com.amap.api.maps.MapView;
import com.ixretix.cc.activity.BaseActivity;

/**
 * Walking navigation along the route that RoutePlanningActivity has planned, shown on a map.
 */
public class AMapNaviActivity extends BaseActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = new MapView(this, null);
        setContentView(mapView);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
