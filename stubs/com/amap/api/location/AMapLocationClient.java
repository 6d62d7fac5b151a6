// Stand-in for AMap location's com.amap.api.location.AMapLocationClient: no positioning hardware here, so startLocation
// delivers, on the main thread as the service would, a fix at the point that the system property cc.location names
// ("latitude,longitude"; by default a point on the Fushan campus).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final String[] point = System.getProperty("cc.location", "36.07016626,120.42622268").split(",");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLocationChanged(new AMapLocation() {
                    public int getErrorCode() { return 0; }

                    public double getLatitude() { return Double.parseDouble(point[0].trim()); }

                    public double getLongitude() { return Double.parseDouble(point[1].trim()); }
                });
            }
        });
    }

    public void onDestroy() {
        listener = null;
    }
}
