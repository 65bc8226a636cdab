/*
 * Holds the static helpers shared by the data center classes: URL building, status-string checks
 * and a family of methods that post MainEvent objects on the default EventBus. Every post helper
 * returns true, so a caller can assign or return its result as a flag in one line.
 */
package com.sollatro.im.ace.data.center;

import android.text.TextUtils;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.util.ApiUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.ui.app.DrawApp;

import de.greenrobot.event.EventBus;

public class DataCenter {

    private static final String INTERVAL_TYPE = "interval";

    public static final String SUCCESS_CODE = "SUCCESS";
    public static final String LIKED_CODE = "LIKED";
    public static final String FAIL_CODE = "FAIL";

    public static final int DEFAULT_PAGE_SIZE = 15;
    public static final int DEFAULT_LIST_LIMIT = 15;
    public static final int MAX_RETRY_COUNT = 6;

    /**
     * Appends the lowercased path to the API base, so "/GetAllArticle" becomes the base followed
     * by "/getallarticle"; a null or empty path yields the base alone.
     */
    public static String buildUrl(String path) {
        return ApiUtils.getOpenApiUrl() + (TextUtils.isEmpty(path) ? "" : path.toLowerCase());
    }


    public static boolean postFailEvent(int code) {
        // Always uses the no-network text, whatever caused the failure.
        return postFailEventWithRes(code, FAIL_CODE, R.string.no_net);
    }

    public static boolean postSuccessEvent(int code) {
        EventBus.getDefault().post(new MainEvent(code, SUCCESS_CODE, ""));
        return true;
    }

    public static boolean postFailEventWithRes(int code, String status, int messageOfRes) {
        // The resource id is resolved to text here through the application object, so the event
        // carries a string rather than an id.
        EventBus.getDefault().post(new MainEvent(code, status, DrawApp.get().getString(messageOfRes)));
        return true;
    }

    public static boolean postTaggedSuccessEvent(String tag, int code) {
        EventBus.getDefault().post(new MainEvent(tag, code, SUCCESS_CODE, ""));
        return true;
    }

    public static boolean postTaggedFailEventWithRes(String tag, int code, String status, int messageOfRes) {
        EventBus.getDefault().post(new MainEvent(tag, code, status, DrawApp.get().getString(messageOfRes)));
        return true;
    }

    public static boolean postTaggedResultEvent(String tag, int code, String status, String message) {
        EventBus.getDefault().post(new MainEvent(tag, code, status, message));
        return true;
    }

    public static boolean postTaggedResultEventWithData(String tag, int code, String status, String message, Object data) {
        EventBus.getDefault().post(new MainEvent(tag, code, status, message, data));
        return true;
    }

    public static boolean postResultEvent(int code, String status, String message) {
        EventBus.getDefault().post(new MainEvent(code, status, message));
        return true;
    }

    public static boolean postResultEventWithData(int code, String status, String message, Object data) {
        EventBus.getDefault().post(new MainEvent(code, status, message, data));
        return true;
    }

    public static String toAbsoluteUrl(String url) {
        // A null or empty url gives an empty string. A url that already starts with the base is
        // lowercased whole, base included. Anything else is treated as a path and passed to
        // buildUrl.
        return TextUtils.isEmpty(url) ? "" : (url.startsWith(ApiUtils.getOpenApiUrl()))
                ? url.toLowerCase()
                : buildUrl(url);
    }


    public static boolean isSuccess(String status) {
        // Compared ignoring case, so "success" also counts, and a null status gives false.
        return SUCCESS_CODE.equalsIgnoreCase(status);
    }

    public static boolean postTaggedEvent(String tag, int code) {
        EventBus.getDefault().post(new MainEvent(tag, code));
        return true;
    }

    public static boolean postEvent(int code) {
        EventBus.getDefault().post(new MainEvent(code));
        return true;
    }

    public static boolean postDataEvent(int code, Object data) {
        EventBus.getDefault().post(new MainEvent(code, data));
        return true;
    }


    public static boolean isLiked(String status) {
        return LIKED_CODE.equalsIgnoreCase(status);
    }

    public static boolean isIntervalType(String status) {
        return INTERVAL_TYPE.equalsIgnoreCase(status);
    }

    public static boolean isUnknownStatus(String status) {
        // True for anything but success or interval, so "FAIL" and null both count as unknown.
        return !isSuccess(status) && !isIntervalType(status);
    }

    public static boolean checkNoNetwork() {
        boolean noNetwork = NetUtils.isNetworkUnavailable();
        if (noNetwork) {
            // The message is shown here as well as returned, so the caller only has to check the
            // return value.
            SMsg.show(R.string.no_net);
        }
        return noNetwork;
    }

    public static long getCurrentUid() {
        // Read from the application object on each call, not cached here.
        return DrawApp.get().getUid();
    }


}
