package com.ixretix.cc.util;

import android.content.Context;
import android.os.Environment;

import com.ixretix.cc.R;

public class StorageUtil {

    /**
     * Pictures directory of the app on external storage, ending with "/".
     */
    public static String getPicturesDir(Context con) {
        // Gives "<external root>/Pictures/<app_name_en>/"; the directory is not created here.
        return Environment.getExternalStorageDirectory() + "/Pictures/"
                + con.getString(R.string.app_name_en) + "/";
    }
}
