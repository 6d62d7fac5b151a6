// Stand-in for AMap's com.amap.api.maps.model.LatLng.
package com.amap.api.maps.model;

public class LatLng {
    public LatLng(double latitude, double longitude) {
    }
}
