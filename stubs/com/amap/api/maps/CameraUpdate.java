// Stand-in for AMap's com.amap.api.maps.CameraUpdate (a camera move).
package com.amap.api.maps;

public class CameraUpdate {
    CameraUpdate() {
    }
}
