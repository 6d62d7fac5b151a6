// Stand-in for lib_zxing's com.uuzuche.lib_zxing.activity.CaptureActivity (camera QR/bar code scan): no camera, so it returns no result.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
