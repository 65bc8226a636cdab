/* Stand-in for Umeng social's Weibo SSO handler (the social SDK is not served here). */
package com.umeng.socialize.sso;

import android.content.Context;

public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
        super(5650);
    }

    public SinaSsoHandler(Context context) {
        this();
    }
}
