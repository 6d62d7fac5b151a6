// Stand-in for Umeng social share's com.umeng.socialize.UMShareAPI (no share SDK screens, so no results to take).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) { return INSTANCE; }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
