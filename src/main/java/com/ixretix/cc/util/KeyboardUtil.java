/*
 * Asks the input method service to show the soft keyboard for the given EditText with SHOW_FORCED,
 * then toggles soft input with the SHOW_FORCED and HIDE_IMPLICIT_ONLY flags.
 */
package com.ixretix.cc.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

  public static void showKeyboard(EditText editText, Context c) {
    InputMethodManager inputManager = (InputMethodManager) c
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
        InputMethodManager.HIDE_IMPLICIT_ONLY);
  }
}
