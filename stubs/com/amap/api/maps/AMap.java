// Stand-in for AMap's com.amap.api.maps.AMap (map controller): no map engine, so the map never loads.
package com.amap.api.maps;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    AMap() {
    }

    public void setMapType(int type) {
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
    }

    public void showBuildings(boolean show) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void animateCamera(CameraUpdate update) {
    }
}
