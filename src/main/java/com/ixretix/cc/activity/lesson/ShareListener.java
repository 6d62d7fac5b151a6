package com.ixretix.cc.activity.lesson;

import android.app.Activity;
import android.widget.Toast;

import com.ixretix.cc.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareListener implements UMShareListener {
    private final Activity activity;

    ShareListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(activity, R.string.share_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity, R.string.share_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, R.string.share_cancel, Toast.LENGTH_SHORT).show();
    }
}
