/*
 * Shows toasts. The static methods build a new toast per call, either long and centred or short at
 * the bottom offset by toast_y pixels, while an instance keeps one Toast and reuses it on each
 * show.
 */
package com.ixretix.cc.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.ixretix.cc.R;

public class ToastHelper {

  Context context;
  private Toast toast;

  public ToastHelper(Context context) {
    this.context = context;
    toast = new Toast(context);
    // The toast must come from makeText, because setText in show needs the text view that makeText
    // creates; the empty text is replaced before the toast is shown.
    toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
  }

  public static void showCenter(Context context, String text) {
    Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
    toast.show();
  }

  public static void showBottom(Context context, String text) {
    Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.BOTTOM, 0,
        context.getResources().getDimensionPixelOffset(R.dimen.toast_y));
    toast.show();
  }


  public void show(String text) {
    toast.setText(text);
    toast.setGravity(Gravity.BOTTOM, 0,
        context.getResources().getDimensionPixelOffset(R.dimen.toast_y));
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.show();
  }
}
