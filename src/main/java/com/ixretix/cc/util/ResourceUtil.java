package com.ixretix.cc.util;

import android.content.Context;

public class ResourceUtil {

  /**
   * Id of the drawable with this name, 0 when there is none.
   */
  public static int getDrawableId(Context context, String name) {
    return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
  }
}
