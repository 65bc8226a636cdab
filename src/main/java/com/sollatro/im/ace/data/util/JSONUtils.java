/*
 * Wraps Gson and org.json parsing so that a failure is logged through LogUtils and turned into a
 * fallback value instead of an exception. The fromJson variants and parseJsonObject give null,
 * while toJson and getJsonString give an empty string. The plain variants use
 * GsonUtils.buildDefaultGson, and the ByName variants use the Gson from
 * GsonUtils.buildGsonWithPattern(sdf). getJsonString builds on parseJsonObject.
 */
package com.sollatro.im.ace.data.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject/Gson常用操作,自动打印异常
 *
 */
public class JSONUtils {
    /**
     * Gson default,don't specify gson mode
     *
     * @return 解析失败时为null
     */
    @Nullable
    public static <T> T fromJson(@NonNull String json, @NonNull Class<T> clz) {
        // Only JsonSyntaxException is caught; any other exception thrown by Gson propagates to the
        // caller.
        try {
            return GsonUtils.buildDefaultGson().fromJson(json, clz);
        } catch (JsonSyntaxException e) {
            LogUtils.e(e);
            return null;
        }
    }

    @Nullable
    public static <T> T fromJsonByName(@NonNull String json, @NonNull Class<T> clz, @NonNull String sdf) {
        try {
            return GsonUtils.buildGsonWithPattern(sdf).fromJson(json, clz);
        } catch (JsonSyntaxException e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * Takes an explicit Type so generic values such as lists keep their element type; because
     * every Throwable is caught, the result is "" whenever serialization fails.
     */
    @NonNull
    public static <T> String toJson(@NonNull T t, @NonNull Type typeOfT) {
        String str = "";

        try {
            str = GsonUtils.buildDefaultGson().toJson(t, typeOfT);
        } catch (Throwable th) {
            LogUtils.e(th);
        }
        return str;
    }

    /**
     * 直接获取json格式字符串中指定key的value值
     *
     * @param json 需要解析的字符串
     * @param key  json key
     * @return 指定key的value值, 如果不存在,返回""
     */
    @NonNull
    public static String getJsonString(@NonNull String json, @NonNull String key) {
        JSONObject jObj = parseJsonObject(json);

        // parseJsonObject has already logged the failure, so only the fallback is returned here.
        if (jObj == null) {
            return "";
        }

        try {
            // A missing key makes getString throw JSONException, which also yields "".
            return jObj.getString(key);
        } catch (JSONException e) {
            LogUtils.e(e);
            return "";
        }
    }

    /**
     * @return 解析失败时为null
     */
    @Nullable
    public static <T> List<T> fromJsonList(@NonNull String json, @NonNull Type type) {
        // The List<T> result is unchecked, so type should describe a list, for example one built
        // with TypeToken<ArrayList<X>>; the element type is not verified here.
        try {
            return GsonUtils.buildDefaultGson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            LogUtils.e(e);
            return null;
        }
    }

    @Nullable
    public static <T> List<T> fromJsonListByName(@NonNull String json, @NonNull Type type, @NonNull String sdf) {
        try {
            return GsonUtils.buildGsonWithPattern(sdf).fromJson(json, type);
        } catch (JsonSyntaxException e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * 解析成json对象
     *
     * @param jsonString json格式的字符串
     * @return jo, 解析失败时为null
     */
    @Nullable
    public static JSONObject parseJsonObject(@NonNull String jsonString) {
        try {
            // Only a top-level JSON object parses; a top-level array or malformed text throws
            // JSONException and gives null.
            return new JSONObject(jsonString);
        } catch (JSONException e) {
            LogUtils.e(e);
            return null;
        }
    }
}
