// Stand-in for AMap navigation's com.amap.api.navi.AMapNaviListener (the callbacks RoutePlanningActivity overrides).
package com.amap.api.navi;

import com.amap.api.navi.model.*;
import com.autonavi.tbt.TrafficFacilityInfo;

public interface AMapNaviListener {
    void onInitNaviFailure();
    void onInitNaviSuccess();
    void onStartNavi(int type);
    void onTrafficStatusUpdate();
    void onLocationChange(AMapNaviLocation location);
    void onGetNavigationText(int type, String text);
    void onEndEmulatorNavi();
    void onArriveDestination();
    void onCalculateRouteSuccess();
    void onCalculateRouteFailure(int errorCode);
    void onReCalculateRouteForYaw();
    void onReCalculateRouteForTrafficJam();
    void onArrivedWayPoint(int index);
    void onGpsOpenStatus(boolean enabled);
    void onNaviInfoUpdated(AMapNaviInfo info);
    void onNaviInfoUpdate(NaviInfo info);
    void OnUpdateTrafficFacility(TrafficFacilityInfo info);
    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info);
    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos);
    void showCross(AMapNaviCross cross);
    void hideCross();
    void showLaneInfo(AMapLaneInfo[] lanes, byte[] background, byte[] recommend);
    void hideLaneInfo();
    void onCalculateMultipleRoutesSuccess(int[] routeIds);
    void notifyParallelRoad(int type);
    void updateAimlessModeStatistics(AimLessModeStat stat);
    void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info);
}
