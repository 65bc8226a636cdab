/*
 * Stand-in for Umeng social's UMSocialService (the social SDK is not served here; sign-in and
 * sharing services are not rebuilt). Sign-in answers at once with a plain account for the chosen
 * platform, in the fields that platform's SDK gives; a share hands what was set to the listener.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    private String shareContent;

    public SocializeConfig getConfig() {
        return UMServiceFactory.CONFIG;
    }

    /** What a share would post now. */
    public SocializeEntity getEntity() {
        return new SocializeEntity(shareContent);
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    private static String account(SHARE_MEDIA platform) {
        return platform.name().toLowerCase() + "_account";
    }

    /**
     * onError and onCancel are never called here, and no platform screen opens, so WEIXIN always
     * gives uid "weixin_account".
     */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        Bundle value = new Bundle();
        value.putString("uid", account(platform));
        listener.onComplete(value, platform);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        Map<String, Object> info = new HashMap<>();
        String name = platform.name().toLowerCase() + "用户";
        if (platform == SHARE_MEDIA.WEIXIN) {
            info.put("openid", account(platform));
            info.put("nickname", name);
            info.put("sex", "1");
            info.put("headimgurl", "");
        } else {
            info.put("uid", account(platform));
            info.put("screen_name", name);
            info.put("gender", platform == SHARE_MEDIA.QQ ? "男" : "1");
            info.put("profile_image_url", "");
        }
        listener.onComplete(200, info);
    }

    /**
     * Nothing is posted to the platform and status is always 200, so the app cannot see a failed
     * or cancelled share.
     */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        listener.onComplete(platform, 200, new SocializeEntity(shareContent));
    }
}
