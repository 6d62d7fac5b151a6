/*
 * Shows a walking route between two coordinates on an AMap map, with a button that opens the
 * navigation screen. The coordinates come from intent extras on first creation and from the saved
 * bundle after recreation, and initMap then builds the route points and the map. Two chains run
 * independently. Map loading frames both points. Navigation init success shows a dialog and starts
 * the walk-route calculation, and its success or failure callback draws the route or hides the
 * button. The navigation listener is registered only between onResume and onPause.
 */
package com.ixretix.cc.activity.local;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

public class RoutePlanningActivity extends BaseActivity implements AMap.OnMapLoadedListener, AMapNaviListener {
    /**
     * These defaults apply when the intent or the saved bundle lacks a key.
     */
    private double startLat = 36.07016626;
    private double startLng = 120.42622268;
    private double endLat = 36.07342256;
    private double endLng = 120.41526318;

    private AMap map;
    private RouteOverLay routeOverLay;
    private AMapNavi navi;
    private NaviLatLng startPoint;
    private NaviLatLng endPoint;

    @Bind(R.id.fab_navi)
    FloatingActionButton mFloatingActionButton;
    @Bind(R.id.map_view)
    MapView mMapView;

    /**
     * The four extra keys are the same ones loadCoordinates reads and onSaveInstanceState writes.
     */
    public static void start(Activity activity, double startLat, double startLng,
                             double endLat, double endLng) {
        Intent intent = new Intent(activity, RoutePlanningActivity.class);
        intent.putExtra("extra_lat_start", startLat);
        intent.putExtra("extra_lng_start", startLng);
        intent.putExtra("extra_lat_end", endLat);
        intent.putExtra("extra_lng_end", endLng);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_planning);
        ButterKnife.bind(this);
        // The coordinates must be loaded before initMap, which builds the start and end points
        // from these fields.
        loadCoordinates(savedInstanceState);
        initMap(savedInstanceState);
    }

    private void loadCoordinates(Bundle savedInstanceState) {
        // A null bundle means first creation, so the values come from the intent. Otherwise they
        // come from the state saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            startLat = getIntent().getDoubleExtra("extra_lat_start", startLat);
            startLng = getIntent().getDoubleExtra("extra_lng_start", startLng);
            endLat = getIntent().getDoubleExtra("extra_lat_end", endLat);
            endLng = getIntent().getDoubleExtra("extra_lng_end", startLat);
        } else {
            startLat = savedInstanceState.getDouble("extra_lat_start", startLat);
            startLng = savedInstanceState.getDouble("extra_lng_start", startLng);
            endLat = savedInstanceState.getDouble("extra_lat_end", endLat);
            endLng = savedInstanceState.getDouble("extra_lng_end", startLat);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Init and route callbacks reach this activity only while the listener is registered here.
        navi.addAMapNaviListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        navi.removeAMapNaviListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // navi is released when the screen is destroyed.
        navi.destroy();
    }

    private void initMap(Bundle savedInstanceState) {
        navi = AMapNavi.getInstance(this);

        startPoint = new NaviLatLng(startLat, startLng);
        endPoint = new NaviLatLng(endLat, endLng);

        // The MapView must receive its lifecycle onCreate, with the saved state, before getMap is
        // used.
        mMapView.onCreate(savedInstanceState);
        map = mMapView.getMap();
        map.setMapType(AMap.MAP_TYPE_NORMAL);

        map.setOnMapLoadedListener(this);
        // The overlay starts without a path. onCalculateRouteSuccess gives it one.
        routeOverLay = new RouteOverLay(map, null, getApplicationContext());
    }

    @Override
    public void onMapLoaded() {
        map.showBuildings(false);
        map.setTrafficEnabled(false);
        // Each corner takes the min or max of both points, so either order works. For example,
        // start (36.0702, 120.4262) and end (36.0734, 120.4153) give southwest (36.0702, 120.4153)
        // and northeast (36.0734, 120.4262), framed with 80 pixels of padding.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(
                new LatLng(Math.min(startLat, endLat), Math.min(startLng, endLng)),
                new LatLng(Math.max(startLat, endLat), Math.max(startLng, endLng))), 80);
        map.animateCamera(cameraUpdate);
    }

    private void initViews() {
        // A true result means only that the calculation started; the outcome arrives later in
        // onCalculateRouteSuccess or onCalculateRouteFailure. On false no callback comes, so the
        // dialog is closed here.
        boolean result = navi.calculateWalkRoute(startPoint, endPoint);
        if (!result) {
            mFloatingActionButton.setVisibility(View.GONE);
            showToast("路线计算失败,检查参数情况");
            dismissLoading();
        }
    }

    @OnClick(R.id.fab_navi)
    public void onClick(View view) {
        // The navigation screen opens without any extras.
        startActivity(new Intent(this, AMapNaviActivity.class));
    }

    @Override
    public void onInitNaviSuccess() {
        // Route calculation starts only after navigation has initialised. The dialog opened here
        // is closed in initViews on a false result, or in onCalculateRouteSuccess or
        // onCalculateRouteFailure.
        showLoadingMessage(R.string.dlg_planning_line);
        initViews();
    }

    /**
     * Nothing is done on init failure, so no route is calculated.
     */
    @Override
    public void onInitNaviFailure() {

    }

    /**
     * This and the other empty callbacks are required by AMapNaviListener and ignore their events.
     */
    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess() {
        dismissLoading();
        AMapNaviPath naviPath = navi.getNaviPath();
        // A success callback with no path is still reported as a failure, and the button keeps its
        // current visibility.
        if (naviPath == null) {
            showFormattedToast(R.string.plan_line_failed);
        } else {
            showFormattedToast(R.string.plan_line_successful);
            routeOverLay.setAMapNaviPath(naviPath);
            routeOverLay.addToMap();
            // zoomToSpan reframes the camera on the drawn route, replacing the two-point framing
            // from onMapLoaded.
            routeOverLay.zoomToSpan();
            // The navigation button appears only once a route has been drawn.
            mFloatingActionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        dismissLoading();
        showFormattedToast(R.string.plan_line_failed);
        mFloatingActionButton.setVisibility(View.GONE);
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state first. The coordinates are then written under the keys
        // loadCoordinates reads on recreation.
        mMapView.onSaveInstanceState(outState);
        outState.putDouble("extra_lat_end", endLat);
        outState.putDouble("extra_lng_end", endLng);
        outState.putDouble("extra_lng_start", startLng);
        outState.putDouble("extra_lat_start", startLat);
    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }
}
