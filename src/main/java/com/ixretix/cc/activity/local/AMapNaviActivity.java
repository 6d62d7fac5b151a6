package com.ixretix.cc.activity.local;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.ixretix.cc.activity.BaseActivity;

/**
 * Walking navigation along the route that RoutePlanningActivity has planned, shown in the navigation view.
 */
public class AMapNaviActivity extends BaseActivity {

    private AMapNaviView naviView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        naviView = new AMapNaviView(this);
        setContentView(naviView);
        naviView.onCreate(savedInstanceState);
        AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AMapNavi.getInstance(this).stopNavi();
        naviView.onDestroy();
    }
}
