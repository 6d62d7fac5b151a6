// Stand-in for AMap's com.amap.api.maps.CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    /**
     * The bounds and padding are ignored, unlike AMap, which fits the camera to them.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) { return new CameraUpdate(); }
}
