// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushManager: no push service, registration succeeds at once.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static void registerPush(Context context, String account) {
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        callback.onSuccess(account, 0);
    }
}
