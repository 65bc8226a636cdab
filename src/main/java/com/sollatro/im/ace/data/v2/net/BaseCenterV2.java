/*
 * Shared base for the network centers: it builds API URLs from the open API base address, checks
 * connectivity, classifies server status strings and posts MainEvents on the default EventBus. The
 * subclasses call these static helpers from their request callbacks, so a result reaches listeners
 * only as an event keyed by an integer type, optionally with a URL, status, message and payload.
 * Status checks ignore case, and each postEvent variant returns true after posting.
 */
package com.sollatro.im.ace.data.v2.net;

import android.text.TextUtils;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.util.ApiUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.ui.app.DrawApp;

import de.greenrobot.event.EventBus;

public class BaseCenterV2 {
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_LIKED = "LIKED";
    public static final String STATUS_FAIL = "FAIL";
    public static final String STATUS_END = "END";
    private static final String INTERVAL_STATUS = "interval";
    public static final int DEFAULT_PAGE_SIZE = 15;
    public static final int DEFAULT_PAGE_COUNT = 15;
    public static final int MAX_RETRY_COUNT = 6;

    /**
     * Only the path is lowercased, not the base; a null or empty path yields the bare base URL.
     * For example "/GetCourse" becomes the base address followed by "/getcourse".
     */
    public static String buildApiUrl(String uri) {
        return ApiUtils.getOpenApiUrl() + (TextUtils.isEmpty(uri) ? "" : uri.toLowerCase());
    }

    /**
     * Besides returning the state, it shows a no-network message to the user whenever the network
     * is unavailable.
     */
    public static boolean isNetworkUnavailable() {
        boolean result = NetUtils.isNetworkUnavailable();
        if (result) {
            SMsg.show(R.string.no_net);
        }
        return result;
    }

    public static boolean postEvent(final int eventType, final Object obj) {
        EventBus.getDefault().post(new MainEvent(eventType, obj));
        return true;
    }

    /**
     * rs is a string resource id, resolved through the app object at posting time.
     */
    public static boolean postEvent(final int eventType, String status, final int rs) {
        EventBus.getDefault().post(new MainEvent(eventType, status, DrawApp.get().getString(rs)));
        return true;
    }

    public static boolean postEvent(final int eventType, String status, final String msg) {
        EventBus.getDefault().post(new MainEvent(eventType, status, msg));
        return true;
    }

    public static boolean postEvent(final int eventType, String status, final String msg, final Object obj) {
        EventBus.getDefault().post(new MainEvent(eventType, status, msg, obj));
        return true;
    }

    public static boolean postEvent(String url, final int eventType) {
        EventBus.getDefault().post(new MainEvent(url, eventType, STATUS_SUCCESS, ""));
        return true;
    }

    public static boolean postEvent(String url, final int eventType, String status, final int rs) {
        EventBus.getDefault().post(new MainEvent(url, eventType, status, DrawApp.get().getString(rs)));
        return true;
    }

    public static boolean postEvent(String url, final int eventType, String status, final String msg) {
        EventBus.getDefault().post(new MainEvent(url, eventType, status, msg));
        return true;
    }

    public static boolean postEvent(String url, final int eventType, String status, final String msg, final Object obj) {
        EventBus.getDefault().post(new MainEvent(url, eventType, status, msg, obj));
        return true;
    }

    public static long getCurrentUid() {
        return DrawApp.get().getUid();
    }

    /**
     * A URL that already starts with the base address is lowercased as a whole, base included;
     * anything else is treated as a path and joined through buildApiUrl. Null or empty gives an
     * empty string.
     */
    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith(ApiUtils.getOpenApiUrl())) {
            return url.toLowerCase();
        } else {
            return buildApiUrl(url);
        }
    }

    public static boolean postEvent(final int eventType) {
        EventBus.getDefault().post(new MainEvent(eventType));
        return true;
    }

    public static boolean postEvent2(String url, final int eventType) {
        EventBus.getDefault().post(new MainEvent(url, eventType));
        return true;
    }

    public static boolean postSuccess(final int eventType) {
        EventBus.getDefault().post(new MainEvent(eventType, STATUS_SUCCESS, ""));
        return true;
    }

    public static boolean isSuccess(String status) {
        return STATUS_SUCCESS.equalsIgnoreCase(status);
    }

    /**
     * Always reports the no-network message, whatever caused the failure.
     */
    public static boolean postFail(final int eventType) {
        return postEvent(eventType, STATUS_FAIL, R.string.no_net);
    }

    public static boolean isLiked(String status) {
        return STATUS_LIKED.equalsIgnoreCase(status);
    }
    public static boolean isIntervalStatus(String status) {
        return INTERVAL_STATUS.equalsIgnoreCase(status);
    }
    /**
     * Anything that is neither success nor the interval status counts as a failure, including
     * null, since equalsIgnoreCase returns false for null.
     */
    public static boolean isFailureStatus(String status) {
        return !isSuccess(status) && !isIntervalStatus(status);
    }
}
