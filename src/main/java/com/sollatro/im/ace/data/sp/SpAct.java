/*
 * Keeps one ActInfo in a static field, backed by a JSON string in preferences under KEY.
 * getActInfo reads preferences only while the field is null, setActInfo updates both the field and
 * the stored JSON, and clear empties both.
 */
package com.sollatro.im.ace.data.sp;

import android.text.TextUtils;

import com.sollatro.im.ace.data.entity.ActInfo;
import com.sollatro.im.ace.data.util.GsonUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.util.SpUtils;

public class SpAct {
    public static final String KEY = "act_info";
    public static ActInfo actInfo = null;

    public static ActInfo getActInfo() {
        if (actInfo == null) {
            String value = (String) SpUtils.getPreferenceAs(KEY, "");
            if (!TextUtils.isEmpty(value)) {
                actInfo = JSONUtils.fromJson(value, ActInfo.class);
            }
        }

        // With nothing stored, a fresh ActInfo is returned but not cached, so changes to it are
        // lost unless it is passed to setActInfo.
        return actInfo != null ? actInfo : new ActInfo();
    }

    public static void setActInfo(ActInfo actInfo) {
        SpAct.actInfo = actInfo;
        String json = GsonUtils.buildDefaultGson().toJson(actInfo, ActInfo.class);
        SpUtils.putPreference(KEY, json);
    }

    public static void clear() {
        actInfo = null;
        SpUtils.removePreference(KEY);
    }
}
