// Stand-in for AMap navigation's com.autonavi.tbt.TrafficFacilityInfo (a callback value; never made here).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
