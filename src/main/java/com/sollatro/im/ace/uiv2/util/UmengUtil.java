/*
 * Reads the push registration token and uploads it once it is available; until then it polls again
 * every 2000 ms on the activity's handler. InitUtils.initialized acts as the switch: initPush sets
 * it and resets the attempt count, and a successful upload clears it, which stops any pending
 * retry.
 */
package com.sollatro.im.ace.uiv2.util;

import android.text.TextUtils;

import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.util.InitUtils;
import com.apkfuns.logutils.LogUtils;
import com.umeng.message.PushAgent;

public class UmengUtil {
	public static int retryCount = 0;
	
	public static void initPush(final BaseActivityV1 activity) {
		InitUtils.initialized = true;
		retryCount = 0;
		UmengUtil.registerPushToken(activity);
	}
	
	public static void registerPushToken(final BaseActivityV1 activity) {
		// Each attempt raises retryCount, so with a limit of 3, attempts run at counts 0 through 3
		// (four in all) before this returns.
		if (retryCount > InitUtils.baseWidthDp || InitUtils.initialized == false) {
			return;
		}
		DrawApp.get().umtoken = PushAgent.getInstance(DrawApp.get()).getRegistrationId();
		retryCount++;
		if (!TextUtils.isEmpty(DrawApp.get().umtoken)) {
			UserCenter.uploadUmToken(DrawApp.get().umtoken);
			InitUtils.initialized = false;
		} else {
			try {
				if (activity.mBaseHandler != null) {
					// token not ready yet, try again later
					activity.mBaseHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							UmengUtil.registerPushToken(activity);
						}
					}, 2000);					
				}
			} catch (Throwable e) {
				LogUtils.e(e);
			}
		}
	}


}
