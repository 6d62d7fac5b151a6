// Stand-in for AMap navigation's com.amap.api.navi.AMapNaviView: no map renderer here, so the navigation view shows the
// planned route of AMapNavi as a line of text (its two points and its length).
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import com.amap.api.navi.model.AMapNaviPath;

import java.util.Locale;

public class AMapNaviView extends TextView {
    public AMapNaviView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        AMapNaviPath path = AMapNavi.getInstance(getContext()).getNaviPath();
        setText(path == null ? "" : String.format(Locale.US, "(%.5f, %.5f) → (%.5f, %.5f)\n%d m",
                path.getStartPoint().getLatitude(), path.getStartPoint().getLongitude(),
                path.getEndPoint().getLatitude(), path.getEndPoint().getLongitude(), path.getAllLength()));
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
