// Stand-in for AMap location's com.amap.api.location.AMapLocationClient: no positioning service, so it delivers no fix (null).
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        if (listener != null) listener.onLocationChanged(null);
    }

    public void onDestroy() {
    }
}
