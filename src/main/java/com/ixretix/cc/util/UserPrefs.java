/*
 * Stores the signed-in user's fields in the "user_info" preferences file through PrefsUtil, with
 * one typed getter or setter per key. saveUser flattens a UserBO with BeanUtil.toMap, pushes any
 * token into TokenManager's cache and writes all fields in one batch.
 */
package com.ixretix.cc.util;

import android.content.Context;

import com.ixretix.cc.bean.UserBO;

import java.util.Map;

public class UserPrefs {

  public static void saveUser(UserBO user, Context context) {
    Map map = BeanUtil.toMap(user);
    // Lists in the map already arrive as JSON text, and putAll saves other non-primitive values as
    // their toString.
    if (map.get("token") != null) {
      TokenManager.setToken(map.get("token").toString());
    }
    PrefsUtil.putAll(context, map, "user_info");
  }

  public static String getToken(Context context) {
    return (String) getValue(context, "token", "");
  }

  public static String getPortrait(Context context) {
    return (String) getValue(context, "portrait", "");
  }

  public static String getNickName(Context context) {
    return (String) getValue(context, "nick_name", "");
  }

  public static String getUuid(Context context) {
    return (String) getValue(context, "uuid", "");
  }

  public static long getId(Context context) {
    try {
      Object storedId = getValue(context, "id", 0L);
      // The cast unboxes the Long that getLong returns; if the key holds an int, getLong throws
      // ClassCastException before this point.
      return (long) storedId;
    } catch (Exception e) {
      // older data stored the id as an int; migrate it to long
      Object storedId = getValue(context, "id", 0);
      int id = (int) storedId;
      // The int entry is removed and rewritten as a long, so the next call takes the try path. For
      // example, a stored int 42 returns 42 now and is read as a long 42 afterwards. The removal
      // and the rewrite are two separate apply calls.
      remove(context, "id");
      putValue(context, "id", (long)id);
      return id;
    }
  }

  public static boolean isQduAuthed(Context context) {
    return (boolean) getValue(context, "is_qdu_authed", false);
  }

  public static void setQduAuthed(Context context, boolean isQduAuthed) {
    putValue(context, "is_qdu_authed", isQduAuthed);
  }

  public static Long getClub(Context context) {
    Long clubValue = (long) getValue(context, "club", 0L);
    // A missing key and a stored 0 both come back as null.
    return clubValue == 0 ? null : clubValue;
  }

  public static Long getNewCollege(Context context) {
    // Unlike getClub, 0 is returned as is, so the result is never null.
    return (long) getValue(context, "new_college", 0L);
  }

  public static void setNewCollege(Context context, long newCollege) {
    putValue(context, "new_college", newCollege);
  }

  /**
   * A missing key returns defaultValue, and defaultValue's type decides how the stored value is read,
   * so each getter passes a default of the stored type.
   */
  public static Object getValue(Context context, String key, Object defaultValue) {
    return PrefsUtil.get(context, key, defaultValue, "user_info");
  }

  public static void putValue(Context context, String key, Object value) {
    PrefsUtil.put(context, key, value, "user_info");
  }

  public static void remove(Context context, String key) {
    PrefsUtil.remove(context, key, "user_info");
  }

  public static UserBO createUser() {
    return new UserBO();
  }

  public static void clear(Context context) {
    PrefsUtil.clear(context, "user_info");
  }

  public static String getColumnItem(Context context) {
    return (String) getValue(context, "column_item", "");
  }

  public static String getStudentId(Context context) {
    return (String) getValue(context, "student_id", "");
  }

  public static void setStudentId(Context context, String studentId) {
    putValue(context, "student_id", studentId);
  }

  public static long getIntegral(Context context) {
    return (long) getValue(context, "integral", 0L);
  }

  public static void setIntegral(Context context, long integral) {
    putValue(context, "integral", integral);
  }

  public static boolean isFreshman(Context context) {
    return (boolean) getValue(context, "is_freshman", false);
  }

  public static void setFreshman(Context context, boolean isFreshman) {
    putValue(context, "is_freshman", isFreshman);
  }

  public static String getWallpaper(Context context) {
    return (String) getValue(context, "wallpaper", "");
  }

  public static String getLessonBackground(Context context) {
    return (String) getValue(context, "lesson_background", "");
  }

  public static void setLessonBackground(Context context, String lessonBackground) {
    putValue(context, "lesson_background", lessonBackground);
  }
}
