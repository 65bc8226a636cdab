/*
 * Static helpers for Umeng. They send error reports through MobclickAgent, register the WeChat, QQ
 * and Sina share handlers, map the share-sheet labels to platforms by position, and build the
 * plain text that a share controller sends.
 */
package com.sollatro.im.ace.umeng;

import android.app.Activity;
import android.text.TextUtils;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng sharing and error reports.
 */
public class UmengUtils {

    /** The share platforms, in the order of the share sheet's icons and R.array.share_texts. */
    private static final SHARE_MEDIA[] SHARE_ORDER = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.EMAIL};

    public static void reportError(String error) {
        // Reports use the application context from DrawApp.get, so callers don't need to pass an
        // activity.
        MobclickAgent.reportError(DrawApp.get(), error);
    }

    /** Registers the share platforms. */
    public static void setupShare(Activity activity) {
        new UMWXHandler(activity, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET").addToSocialSDK();
        new UMQQSsoHandler(activity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
        // Registering a handler adds its platform to the social SDK, so this must run before a
        // share to that platform.
        new SinaSsoHandler(activity).addToSocialSDK();
    }

    /** Each label of R.array.share_texts to its platform. */
    public static Map<String, SHARE_MEDIA> getShareMediaMap() {
        String[] labels = DrawApp.get().getResources().getStringArray(R.array.share_texts);
        Map<String, SHARE_MEDIA> map = new HashMap<>();
        // Labels and platforms are paired by index until the shorter array runs out, so extra
        // labels are dropped. If two labels are the same, the later platform wins.
        for (int i = 0; i < SHARE_ORDER.length && i < labels.length; i++) {
            map.put(labels[i], SHARE_ORDER[i]);
        }
        return map;
    }

    /** Sets the content to share; false for an unknown platform or no content. */
    public static boolean share(UMSocialService controller, ShareContent content, Activity activity, SHARE_MEDIA media) {
        // It returns false only when one of the three arguments is null; any non-null platform
        // gets the text.
        if (controller == null || content == null || media == null) {
            return false;
        }
        // The text is the title, then the description and the page, each on its own line, with
        // empty parts left out. For example, title "A", no description and url "u" give "A\nu",
        // and a null title starts the text empty.
        StringBuilder text = new StringBuilder(content.shareTitle == null ? "" : content.shareTitle);
        if (!TextUtils.isEmpty(content.shareDes)) {
            text.append('\n').append(content.shareDes);
        }
        if (!TextUtils.isEmpty(content.shareUrl)) {
            text.append('\n').append(content.shareUrl);
        }
        controller.setShareContent(text.toString());
        return true;
    }
}
