/*
 * Reads the default display's DisplayMetrics through the WindowManager service and returns its
 * width or height in pixels. Both values follow the display's current rotation, so width and
 * height swap between portrait and landscape.
 */
package com.ixretix.cc.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {

  /**
   * 获取屏幕的宽度、单位为px
   */
  public static int getScreenWidth(Context context) {
    WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    manager.getDefaultDisplay().getMetrics(metrics);
    return metrics.widthPixels;
  }

  /**
   * 获取屏幕的高度、单位为px
   */
  public static int getScreenHeight(Context context) {
    WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    manager.getDefaultDisplay().getMetrics(metrics);
    return metrics.heightPixels;
  }

}
