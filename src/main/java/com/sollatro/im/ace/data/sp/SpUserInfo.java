/*
 * Caches the current user's UserInfo in a static field, stored as JSON in preferences under
 * "user_info" plus the uid. cachedKey records which key the cached object came from. getUserInfo
 * discards the cache when the uid, and so the key, has changed. setUserInfo writes the object and
 * the key together.
 */
package com.sollatro.im.ace.data.sp;

import android.text.TextUtils;

import com.sollatro.im.ace.data.entity.UserInfo;
import com.sollatro.im.ace.data.util.GsonUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.SpUtils;

public class SpUserInfo {
    public static UserInfo userInfo = null;
    private static String cachedKey = null;

    /**
     * Built from the current uid on each call, so another user's login uses that user's key.
     */
    private static String key() {
        return "user_info" + DrawApp.get().getUid();
    }

    public static UserInfo getUserInfo() {
        String key = key();
        // For example, with the cache filled for "user_info7", a uid of 9 gives "user_info9",
        // which clears the cache and loads that user's entry.
        if (!key.equals(cachedKey)) {
            userInfo = null;
            cachedKey = key;
        }
        if (userInfo == null) {
            String cache = (String) SpUtils.getPreferenceAs(key, "");
            if (!TextUtils.isEmpty(cache)) {
                userInfo = JSONUtils.fromJson(cache, UserInfo.class);
            }
        }

        // With nothing stored, an empty UserInfo is returned and not cached.
        return userInfo != null ? userInfo : new UserInfo();
    }

    public static void setUserInfo(UserInfo userInfo) {
        String key = key();
        SpUserInfo.userInfo = userInfo;
        cachedKey = key;
        SpUtils.putPreference(key, GsonUtils.buildDefaultGson().toJson(userInfo, UserInfo.class));
    }

    public static void clear() {
        // cachedKey is kept, but the null userInfo still forces a reload on the next get.
        userInfo = null;
        SpUtils.removePreference(key());
    }
}
