// Stand-in for AMap navigation's com.amap.api.navi.view.RouteOverLay (draws a route on the map; nothing to draw here).
package com.amap.api.navi.view;

import android.content.Context;
import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapNaviPath;

public class RouteOverLay {
    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
    }

    public void setAMapNaviPath(AMapNaviPath path) {
    }

    public void addToMap() {
    }

    public void zoomToSpan() {
    }
}
