/*
 * Caches one AssistInfo in a static field, loaded lazily from JSON stored in preferences under
 * KEY. setAssistInfo writes the field and preferences together, and clear resets both so the next
 * read goes back to preferences.
 */
package com.sollatro.im.ace.data.sp;

import android.text.TextUtils;

import com.sollatro.im.ace.data.entity.AssistInfo;
import com.sollatro.im.ace.data.util.GsonUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.util.SpUtils;

public class SpAssist {
    public static final String KEY = "assist_info";
    public static AssistInfo assistInfo = null;

    public static AssistInfo getAssistInfo() {
        if (assistInfo == null) {
            String cache = (String) SpUtils.getPreferenceAs(KEY, "");
            if (!TextUtils.isEmpty(cache)) {
                assistInfo = JSONUtils.fromJson(cache, AssistInfo.class);
            }
        }

        // An empty AssistInfo is returned when nothing is stored; it is not cached, so the next
        // call checks preferences again.
        return assistInfo != null ? assistInfo : new AssistInfo();
    }

    public static void setAssistInfo(AssistInfo assistInfo) {
        SpAssist.assistInfo = assistInfo;
        SpUtils.putPreference(KEY, GsonUtils.buildDefaultGson().toJson(assistInfo, AssistInfo.class));
    }

    public static void clear() {
        assistInfo = null;
        SpUtils.removePreference(KEY);
    }
}
