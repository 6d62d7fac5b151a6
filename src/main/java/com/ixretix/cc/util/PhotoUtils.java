/*
 * Starts the camera with a chosen output file and later asks the media scanner to index that file.
 * createPhotoIntent records the path in the static lastPhotoPath, which scanLastPhoto reads back.
 * openCamera must therefore run before scanLastPhoto, and each newer capture replaces the older
 * path. Both openCamera variants proceed only when external storage is mounted, and both use
 * request code 1100.
 */
package com.ixretix.cc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ixretix.cc.R;

import java.io.File;

public class PhotoUtils {
    /**
     * Null until the first photo intent is built; every caller shares it.
     */
    public static String lastPhotoPath;

    public static void openCamera(Fragment fragment) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The result arrives in the fragment's onActivityResult with the same code that the
            // activity variant uses.
            fragment.startActivityForResult(createPhotoIntent(fragment.getActivity()), 1100);
        } else {
            ToastHelper.showBottom(fragment.getActivity(), "请确认已经插入SD卡");
        }
    }

    public static void openCamera(Activity activity) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Request code 1100 must match the one checked in the activity's onActivityResult.
            activity.startActivityForResult(createPhotoIntent(activity), 1100);
        } else {
            ToastHelper.showBottom(activity, "请确认已经插入SD卡");
        }
    }

    private static Intent createPhotoIntent(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes in Pictures/<English app name>/ under external storage and is named
        // qducc_ plus the current milliseconds plus .jpg, so each capture gets a new file.
        String path = Environment.getExternalStorageDirectory() + "/Pictures/"
                + context.getString(R.string.app_name_en) + "/";
        // 创建指定目录(如果没有)
        File dir = new File(path);
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        // 指定相机拍摄照片保存地址
        lastPhotoPath = path + "qducc_" + System.currentTimeMillis() + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(lastPhotoPath)));
        return intent;
    }

    public static void scanLastPhoto(Context context) {
        scanMediaFile(context, lastPhotoPath);
    }

    // 通知系统扫描文件
    public static void scanMediaFile(Context context, String path) {
        // A null or empty path, as before any capture, sends no broadcast.
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
            context.sendBroadcast(intent);
        }
    }
}
