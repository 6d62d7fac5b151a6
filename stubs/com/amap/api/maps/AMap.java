// Stand-in for AMap's com.amap.api.maps.AMap (map controller): no map engine; the map reports itself loaded on the main
// thread once a listener is set, and draws nothing.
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

    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    public void showBuildings(boolean show) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void animateCamera(CameraUpdate update) {
    }
}
