// Stand-in for AMap navigation's com.amap.api.navi.model.AimLessModeStat (a callback value; never made here).
package com.amap.api.navi.model;

public class AimLessModeStat {
}
