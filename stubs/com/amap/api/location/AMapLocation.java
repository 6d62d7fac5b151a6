// Stand-in for AMap location's com.amap.api.location.AMapLocation (a location fix).
package com.amap.api.location;

public interface AMapLocation {
    int getErrorCode();

    double getLatitude();

    double getLongitude();
}
