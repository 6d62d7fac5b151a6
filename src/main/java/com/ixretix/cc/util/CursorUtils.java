/*
 * Closes a cursor, skipping null and already-closed ones.
 */
package com.ixretix.cc.util;

import android.database.Cursor;

public class CursorUtils {

  public static void closeCursor(Cursor cursor) {
    if (cursor != null && !cursor.isClosed()) {
      cursor.close();
    }
  }
}
