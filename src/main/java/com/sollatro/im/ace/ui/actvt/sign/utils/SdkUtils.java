/*
 * Turns a third-party login profile map into a new RegisterInfo, with one static factory per
 * provider. Each factory logs its input, sets a fixed platform code and copies id, nickname,
 * gender and avatar from that provider's own keys; the map is only read.
 */
package com.sollatro.im.ace.ui.actvt.sign.utils;

import com.sollatro.im.ace.constant.Extras;
import com.apkfuns.logutils.LogUtils;

import java.util.Map;

public class SdkUtils {
    public static final String ZERO = "0";

    public static RegisterInfo fromWechat(Map<String, Object> map) {
        LogUtils.e(map);
        RegisterInfo info = new RegisterInfo();
        info.platform = 3;
        // String.valueOf on a missing key yields the text "null", not an empty string, so absent
        // entries end up as "null" in these fields.
        info.openid = String.valueOf(map.get("openid"));
        info.nickname = String.valueOf(map.get("nickname"));
        info.gender = String.valueOf(map.get("sex"));
        info.avatar = String.valueOf(map.get("headimgurl"));
        return info;
    }

    /**
     * The openid comes in as its own argument rather than from the map, and it is stored as given,
     * so a null openid stays null.
     */
    public static RegisterInfo fromQq(Map<String, Object> map, String openid){
        LogUtils.e(map);
        LogUtils.e(openid);
        RegisterInfo info = new RegisterInfo();
        info.platform = 2;
        info.openid = openid;
        info.nickname = String.valueOf(map.get("screen_name"));
        // Only an exact match with the string literal gives Extras.zeroString; any other value, or
        // a missing key, gives Extras.oneString.
        info.gender = "女".equals(map.get("gender")) ? Extras.zeroString : Extras.oneString;
        info.avatar = String.valueOf(map.get("profile_image_url"));
        return info;
    }

    public static RegisterInfo fromWeibo(Map<String, Object> map){
        LogUtils.e(map);
        RegisterInfo info = new RegisterInfo();
        info.platform = 1;
        info.openid = String.valueOf(map.get("uid"));
        info.nickname = String.valueOf(map.get("screen_name"));
        // Unlike fromQq, the gender here is the map's own value passed through String.valueOf.
        info.gender = String.valueOf(map.get("gender"));
        info.avatar = String.valueOf(map.get("profile_image_url"));
        return info;
    }
}
