/*
 * Typed wrapper over one private SharedPreferences file that every method here uses, with
 * overloads that fall back to the DrawApp context. Writes dispatch on the runtime type of the
 * value and go through applyOrCommit (async) or commit (sync); reads dispatch on the type of the
 * default value. Token and gesture-password helpers sit on top, and the token has an in-memory
 * cache that setToken and clearToken keep in step with the stored value.
 */
package com.sollatro.im.ace.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollatro.im.ace.ui.app.DrawApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SpUtils {

  //prefs name
  public static final String prefsName = "涂鸦2";

  //prefs mode
  public static final int prefsMode = Context.MODE_PRIVATE;

  //user obj
  public static final String userObjKey = "user_obj";

  //user pwd
  public static final String userPwdKey = "user_pwd";

  //gesture password
  public static final String gestureKey = "gesture";

  public static final String testModeKey = "testmode";

  public static final String accountInfoKey = "account_info";

  public static final String profitInfoKey = "profit_info";

  public static final String commissionKey = "commission";

  //switch on or off gesture
  public static final String switchGestureKey = "switch_gesture";

  public static SharedPreferences getPrefs() {
    return DrawApp.get().getSharedPreferences(prefsName, prefsMode);
  }

  /**
   * 存入偏好设置 异步
   */
  @SuppressWarnings("all")
  public static void putPreferenceAsync(Context context, String key, Object value) {
    // Only String, Integer, Boolean, Float and Long keep their type; any other value is stored as
    // its toString() and reads back only as a String. value must not be null, since the fallback
    // calls toString().
    SharedPreferences sharedPreferences =
        context.getSharedPreferences(prefsName, prefsMode);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    if (value instanceof String) {
      editor.putString(key, (String) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, (Integer) value);
    } else if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value instanceof Float) {
      editor.putFloat(key, (Float) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (Long) value);
    } else {
      editor.putString(key, value.toString());
    }
    // Uses apply when available, so this can return before the value reaches disk, though later
    // reads in the same process already see it.
    SharedPreferencesCompat.applyOrCommit(editor);
  }

  /**
   * 存入偏好设置 同步
   */
  @SuppressWarnings("all")
  public static void putPreferenceSync(Context context, String key, Object value) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, prefsMode);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    if (value instanceof String) {
      editor.putString(key, (String) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, (Integer) value);
    } else if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value instanceof Float) {
      editor.putFloat(key, (Float) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (Long) value);
    } else {
      editor.putString(key, value.toString());
    }
    // commit writes before returning, so the value is on disk when this method ends.
    editor.commit();
  }

  public static void putPreference(String key, Object value) {
    SpUtils.putPreferenceAsync(DrawApp.get(), key, value);
  }

  public static void putPreferenceSync(String key, Object value) {
    SpUtils.putPreferenceSync(DrawApp.get(), key, value);
  }

  /**
   * Unchecked cast to whatever type the caller assigns to, so T must match the type of defaultObj
   * and of the stored value.
   */
  public static <T> T getPreferenceAs(String key, Object defaultObj) {
    return (T) SpUtils.getPreference(DrawApp.get(), key, defaultObj);
  }

  /**
   * The default's type picks the getter, so it must match the stored type; SharedPreferences
   * throws ClassCastException when a key holds a different type. A default of any other type,
   * including null, returns null without reading.
   */
  @SuppressWarnings("unchecked")
  public static Object getPreference(Context context, String key, Object defaultObj) {
    SharedPreferences sharedPreferences =
        context.getSharedPreferences(prefsName, prefsMode);
    if (defaultObj instanceof String)
      return sharedPreferences.getString(key, (String) defaultObj);
    else if (defaultObj instanceof Integer) {
      return sharedPreferences.getInt(key, (Integer) defaultObj);
    } else if (defaultObj instanceof Boolean) {
      return sharedPreferences.getBoolean(key, (Boolean) defaultObj);
    } else if (defaultObj instanceof Float) {
      return sharedPreferences.getFloat(key, (Float) defaultObj);
    } else if (defaultObj instanceof Long) {
      return sharedPreferences.getLong(key, (Long) defaultObj);
    }
    return null;
  }

  public static Object getPreference(String key, Object value) {
    return SpUtils.getPreference(DrawApp.get(), key, value);
  }

  /**
   * The "" default selects getString, so this overload suits only keys that hold String values.
   */
  public static Object getPreference(String key) {
    return SpUtils.getPreference(DrawApp.get(), key, "");
  }

  public static boolean hasPreference(Context context, String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, prefsMode);
    return sharedPreferences.contains(key);
  }

  public static boolean hasPreference(String key) {
    return SpUtils.hasPreference(DrawApp.get(), key);
  }

  public static void removePreference(Context context, String key) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, prefsMode);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.remove(key);
    SharedPreferencesCompat.applyOrCommit(editor);
  }

  public static void removePreference(String key) {
    SpUtils.removePreference(DrawApp.get(), key);
  }

  public static void clearPreferences(Context context) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, prefsMode);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.clear();
    SharedPreferencesCompat.applyOrCommit(editor);
  }

  public static void clearAllPreferences() {
    SpUtils.clearPreferences(DrawApp.get());
  }

  public static Map<String, ?> getAllPreferences(Context context) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, prefsMode);
    return sharedPreferences.getAll();
  }

  public static Map<String, ?> getAllPreferences() {
    return SpUtils.getAllPreferences(DrawApp.get());
  }

  public static void setGesturePassword(String password) {
    SpUtils.putPreference(gestureKey, password);
  }

  /**
   * The key is read with a "" default, so a missing gesture password comes back as "" rather than
   * null.
   */
  public static String getGesturePassword() {
    String gesture =
        String.valueOf(SpUtils.getPreference(gestureKey, ""));
    return gesture;
  }

  /**
   * Null is stored as "". The cache is updated before the synchronous write, so getToken returns
   * the new value right away.
   */
  public static void setToken(String value) {
    if (value == null) value = "";
    cachedToken = value;
    SpUtils.putPreferenceSync("token", value);
  }

  /**
   * Resetting the cache to null makes the next getToken read storage again, where the async
   * removal is already visible.
   */
  public static void clearToken() {
    cachedToken = null;
    SpUtils.removePreference("token");
  }

  /**
   * Null means not loaded yet; getToken fills it only from a non-empty stored value.
   */
  public static String cachedToken = null;

  /**
   * Stored values that are empty or "null" are not cached, so each call reads storage again until
   * a real token exists; the result is never null. For example, after setToken("") the cache holds
   * "" and is returned without a read.
   */
  public static String getToken() {

    if (cachedToken == null) {

      String token = SpUtils.getPreferenceAs("token", "");

      if (JudgeUtils.isNotEmpty(token)) {
        cachedToken = token;
      }
    }

    if (cachedToken == null) {
      return "";
    }

    return cachedToken;
  }


  /**
   * Returns true for any stored gesture other than ""; a missing key reads as "" and gives false.
   */
  public static boolean hasGesturePassword() {
    String gesturePassword = SpUtils.getGesturePassword();
    return !("".equalsIgnoreCase(gesturePassword));
  }

  public static void clearGesturePassword() {
    SpUtils.removePreference(gestureKey);
  }

  /**
   * Looks up Editor.apply by reflection once, when the class loads, and otherwise falls back to
   * commit.
   */
  private static class SharedPreferencesCompat {

    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
      try {
        Class clz = SharedPreferences.Editor.class;
        return clz.getMethod("apply");
      } catch (NoSuchMethodException e) {
      }
      return null;
    }

    /**
     * After a successful apply it returns early, so each edit is written once. If apply is missing
     * or the reflective call throws, it commits instead.
     */
    public static void applyOrCommit(SharedPreferences.Editor editor) {
      try {
        if (applyMethod != null) {
          applyMethod.invoke(editor);
          return;
        }
      } catch (IllegalArgumentException e) {

      } catch (IllegalAccessException e) {

      } catch (InvocationTargetException e) {

      }
      editor.commit();
    }
  }
}
