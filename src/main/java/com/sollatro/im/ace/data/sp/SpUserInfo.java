package com.sollatro.im.ace.data.sp;

import android.text.TextUtils;

import com.sollatro.im.ace.data.entity.UserInfo;
import com.sollatro.im.ace.data.util.GsonUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.SpUtils;

public class SpUserInfo {
    /**
     * The uid is read once at class load; a later change of uid still uses the first user's key.
     */
    public static final String KEY = "user_info" + DrawApp.get().getUid();
    public static UserInfo userInfo = null;

    public static UserInfo getUserInfo() {
        if (userInfo == null) {
            String cache = (String) SpUtils.getPreferenceAs(KEY, "");
            if (!TextUtils.isEmpty(cache)) {
                userInfo = JSONUtils.fromJson(cache, UserInfo.class);
            }
        }

        // Never null; the fallback UserInfo is not cached.
        return userInfo != null ? userInfo : new UserInfo();
    }

    public static void setUserInfo(UserInfo userInfo) {
        SpUserInfo.userInfo = userInfo;
        // Memory is updated before preferences; both hold the same object reference.
        SpUtils.putPreference(KEY, GsonUtils.buildDefaultGson().toJson(userInfo, UserInfo.class));
    }

    public static void clear() {
        userInfo = null;
        SpUtils.removePreference(KEY);
    }
}
