/*
 * Small helpers around the user model: picking a default avatar by gender, copying a raw server
 * user into the stored table type, and checking whether an id, a string id or a user matches the
 * uid held by the app object.
 */
package com.sollatro.im.ace.data.util;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.data.entity.UserRaw;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.table.UserBase;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.NumUtils;
import com.apkfuns.logutils.LogUtils;

public class UserUtils {

    /**
     * Only gender 1 gets the male avatar; any other value gets the female one. The user must not
     * be null, because isMale reads its gender.
     */
    public static int getDefaultAvatarRes(UserBase user) {
        if (!isMale(user)) {
            return R.mipmap.female;
        } else {
            return R.mipmap.male;
        }
    }

    /**
     * Copies gender, id, avatar, nickname, API token and intro; other fields of the new User keep
     * their defaults.
     */
    public static User toUser(UserRaw userRaw) {
        User user = new User();
        user.setGender(userRaw.getGender());
        user.setId(userRaw.getId());
        user.setAvatar(userRaw.getAvatar());
        user.setNickname(userRaw.getNickname());
        user.setApitoken(userRaw.getApitoken());
        user.setIntro(userRaw.getIntro());
        return user;
    }

    public static boolean isCurrentUser(long uid) {
        return uid == DrawApp.get().getUid();
    }

    public static boolean isCurrentUser(String uid) {
        // The string goes through NumUtils.toLong before it is compared with the app's uid.
        return isCurrentUser(NumUtils.toLong(uid));
    }

    public static void logUser(UserBase userBase) {
        LogUtils.e(userBase);
    }

    public static boolean isCurrentUser(UserBase userBase) {
        // A null user never counts as the current user.
        if (userBase == null) {
            return false;
        } else {
            return isCurrentUser(userBase.getId());
        }
    }

    private static boolean isMale(UserBase userBase) {
        return userBase.getGender() == 1;
    }
}
