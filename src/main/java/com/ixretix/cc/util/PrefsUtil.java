/*
 * Reads and writes Android SharedPreferences files chosen by name, defaulting to "setting_data".
 * On write, the runtime type of each value picks the typed putter, and any other type is saved as
 * its toString. On read, the type of the default picks the getter, so a value must be read back
 * with a default of the type it was stored as. Every write goes through EditorCompat, which calls
 * the editor's apply when that method exists and commit otherwise.
 */
package com.ixretix.cc.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreferences存储工具
 *
 */
public class PrefsUtil {

  /**
   * 写入键值对
   *
   * @param context 上下文
   * @param data    键值对map
   * @param prefsKey 存储key
   */
  public static void putAll(Context context, Map<String, Object> data, String prefsKey) {
    // A null context makes the batch a silent no-op, whereas the other methods here dereference
    // context directly.
    if (context == null) {
      return;
    }

    SharedPreferences settings = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    //遍历map集合
    for (Map.Entry<String, Object> entry : data.entrySet()) {
      if (entry.getValue() instanceof String) {
        editor.putString(entry.getKey(), (String) entry.getValue());
      } else if (entry.getValue() instanceof Integer) {
        editor.putInt(entry.getKey(), (int) entry.getValue());
      } else if (entry.getValue() instanceof Boolean) {
        editor.putBoolean(entry.getKey(), (boolean) entry.getValue());
      } else if (entry.getValue() instanceof Float) {
        editor.putFloat(entry.getKey(), (float) entry.getValue());
      } else if (entry.getValue() instanceof Long) {
        editor.putLong(entry.getKey(), (long) entry.getValue());
      } else {
        // Fallback for types SharedPreferences cannot hold: a Double 1.5 is stored as the String
        // "1.5" and can then only be read with a String default. A null value reaches toString
        // here, so values must be non-null.
        editor.putString(entry.getKey(), entry.getValue().toString());
      }
    }
    EditorCompat.apply(editor);
  }

  /**
   * 写入键值对
   *
   * @param key   键
   * @param value 值
   */
  public static void put(Context context, String key, Object value) {
    put(context, key, value, "setting_data");
  }

  /**
   * 写入键值对
   *
   * @param key      键
   * @param value    值
   * @param prefsKey 写入对象名
   */
  public static void put(Context context, String key, Object value, String prefsKey) {
    SharedPreferences settings = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    if (value instanceof String) {
      editor.putString(key, (String) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, (int) value);
    } else if (value instanceof Boolean) {
      editor.putBoolean(key, (boolean) value);
    } else if (value instanceof Float) {
      editor.putFloat(key, (float) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (long) value);
    } else {
      editor.putString(key, value.toString());
    }
    EditorCompat.apply(editor);
  }

  /**
   * 读取sharedpreferences保存的数据
   */
  public static Object get(Context context, String key, Object defaultObject) {
    return get(context, key, defaultObject, "setting_data");
  }

  /**
   * 读取sharedpreferences保存的数据
   */
  public static Object get(Context context, String key, Object defaultObject, String prefsKey) {
    SharedPreferences sp = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);

    // A stored value of another type makes the typed getter throw ClassCastException, e.g. an int
    // saved by put and read with a 0L default; UserPrefs.getId relies on this to detect int ids.
    if (defaultObject instanceof String) {
      return sp.getString(key, (String) defaultObject);
    } else if (defaultObject instanceof Integer) {
      return sp.getInt(key, (Integer) defaultObject);
    } else if (defaultObject instanceof Boolean) {
      return sp.getBoolean(key, (Boolean) defaultObject);
    } else if (defaultObject instanceof Float) {
      return sp.getFloat(key, (Float) defaultObject);
    } else if (defaultObject instanceof Long) {
      return sp.getLong(key, (Long) defaultObject);
    }

    // Defaults of any other type, including null, return null without reading the file.
    return null;
  }

  /**
   * 移除key对应的键值对
   */
  public static void remove(Context context, String key, String prefsKey) {
    SharedPreferences settings = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.remove(key);
    EditorCompat.apply(editor);
  }

  /**
   * 清除默认的SharedPreferences
   */
  public static void clear(Context context) {
    clear(context, "setting_data");
  }

  /**
   * 清除指定的SharedPreferences的对象及键值
   */
  public static void clear(Context context, String prefsKey) {
    SharedPreferences settings = context.getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    editor.clear();
    EditorCompat.apply(editor);
  }

  /**
   * 没有SharedPreferences.Editor的apply方法时用commit兼容
   */
  private static class EditorCompat {

    /**
     * Looked up once when the class loads; null means the editor has no apply method.
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
      try {
        Class cls = SharedPreferences.Editor.class;
        return cls.getMethod("apply");
      } catch (NoSuchMethodException unused) {
        // fall through
      }
      return null;
    }

    /**
     * apply queues the write to disk asynchronously, while commit writes synchronously. Any
     * failure of the reflective call falls back to commit, so the changes are still saved.
     */
    public static void apply(SharedPreferences.Editor editor) {
      try {
        if (applyMethod != null) {
          applyMethod.invoke(editor);
          return;
        }
      } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
        // fall through
      }
      editor.commit();
    }
  }
}
