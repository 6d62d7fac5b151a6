// Stand-in for AMap navigation's com.amap.api.navi.AMapNavi: no navigation engine, so it never initialises or plans a route.
package com.amap.api.navi;

import android.content.Context;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

public class AMapNavi {
    private static final AMapNavi INSTANCE = new AMapNavi();

    public static AMapNavi getInstance(Context context) { return INSTANCE; }

    public void addAMapNaviListener(AMapNaviListener listener) {
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) { return false; }

    public AMapNaviPath getNaviPath() { return null; }

    public void destroy() {
    }
}
