/* Stand-in for Umeng social's SocializeConfig (the social SDK is not served here): the SSO handlers by request code. */
package com.umeng.socialize.controller;

import android.util.SparseArray;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    private final SparseArray<UMSsoHandler> handlers = new SparseArray<>();

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.getRequestCode(), handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }

    /**
     * This is ignored here, while Umeng's SDK follows the given account on that platform.
     */
    public void addFollow(SHARE_MEDIA platform, String uid) {
    }
}
