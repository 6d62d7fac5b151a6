// Stand-in for AMap navigation's com.amap.api.navi.model.AMapNaviPath: a planned route, here the straight line between
// its two points, with its length in metres (great-circle distance).
package com.amap.api.navi.model;

public class AMapNaviPath {
    private final NaviLatLng start;
    private final NaviLatLng end;

    public AMapNaviPath(NaviLatLng start, NaviLatLng end) {
        this.start = start;
        this.end = end;
    }

    public NaviLatLng getStartPoint() { return start; }

    public NaviLatLng getEndPoint() { return end; }

    public int getAllLength() {
        double lat1 = Math.toRadians(start.getLatitude()), lat2 = Math.toRadians(end.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(end.getLongitude() - start.getLongitude());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }
}
