/*
 * Stand-in for Umeng social's SSO handler (the social SDK is not served here). Sign-in here never
 * leaves the app, so no result comes back to forward.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.controller.UMServiceFactory;

public abstract class UMSsoHandler {

    private final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void addToSocialSDK() {
        UMServiceFactory.CONFIG.setSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
