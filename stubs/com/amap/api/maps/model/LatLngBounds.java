// Stand-in for AMap's com.amap.api.maps.model.LatLngBounds.
package com.amap.api.maps.model;

public class LatLngBounds {
    public LatLngBounds(LatLng southwest, LatLng northeast) {
    }
}
