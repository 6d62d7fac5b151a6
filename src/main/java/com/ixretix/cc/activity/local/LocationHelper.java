/*
 * Gets one high-accuracy position fix from the AMap location client and, on success, opens route
 * planning from that position to a given destination. requestLocation stores the destination,
 * shows a loading message and starts locating. onLocationChanged hides the message, shows a result
 * toast and, on a successful fix, starts RoutePlanningActivity. The client is created once in the
 * constructor and destroyed after any non-null result.
 */
package com.ixretix.cc.activity.local;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixretix.cc.R;
import com.ixretix.cc.activity.BaseActivity;

public class LocationHelper implements AMapLocationListener {
    /**
     * The destination defaults to these coordinates until requestLocation replaces them.
     */
    private double fallbackLat = 36.07342256;
    private double fallbackLng = 120.41526318;

    public LocationHelper(BaseActivity activity) {
        this.activity = activity;
        this.locationClient = new AMapLocationClient(this.activity.getApplicationContext());
        // This helper receives the fix itself through onLocationChanged.
        this.locationClient.setLocationListener(this);
        this.locationOption = new AMapLocationClientOption();
        this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A one-shot request, so the listener is expected once per startLocation call.
        this.locationOption.setOnceLocation(true);
        this.locationOption.setOnceLocationLatest(true);
        this.locationClient.setLocationOption(this.locationOption);
    }

    private BaseActivity activity;

    public AMapLocationClient locationClient;

    private AMapLocationClientOption locationOption;

    public void requestLocation(double fallbackLat, double fallbackLng) {
        this.fallbackLat = fallbackLat;
        this.fallbackLng = fallbackLng;
        activity.showLoadingMessage(R.string.location_position_in);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        activity.dismissLoading();
        if (aMapLocation != null) {
            // An error code of 0 means AMap produced a valid fix.
            if (aMapLocation.getErrorCode() == 0) {
                activity.showFormattedToast(R.string.get_location_successful);
                RoutePlanningActivity.start(activity, aMapLocation.getLatitude(), aMapLocation.getLongitude(), fallbackLat, fallbackLng);
            } else
                activity.showFormattedToast(R.string.get_location_failed);
            locationClient.onDestroy();
        } else
            activity.showFormattedToast(R.string.get_location_failed);
    }
}
