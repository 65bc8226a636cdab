/*
 * Opens a user's diary page through RouteUtil, or shows a toast when no user is given, and reports
 * which of these happened.
 */
package com.sollatro.im.ace.util.widget;

import android.app.Activity;
import android.content.Context;

import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.data.table.UserBase;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.uiv2.util.RouteUtil;

public class PageUtils {

    /**
     * Returns false only for a null user. The context must be an Activity because of the cast.
     * Both branches pass the same id, since the first runs only when the user's id equals the
     * logged-in uid.
     */
    public static boolean openUserPage(UserBase user, Context context) {
        boolean inUserPage = true;

        if (user != null) {
            if (user.getId() == DrawApp.get().getUid()) {
                RouteUtil.openDiary((Activity) context, DrawApp.get().getUid(), user);
            } else {
                RouteUtil.openDiary((Activity) context, user.getId(), user);
            }
        } else {
            inUserPage = false;
            SMsg.show("获取用户ID失败");
        }
        return inUserPage;
    }

}
