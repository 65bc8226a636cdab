/*
 * Gate checks that run before social requests: the four check methods return true only when
 * Settings.logMode is off and the network is up. In logMode they post a bare MainEvent with their
 * request code (8001 to 8004) on the default EventBus and return false. When offline, only
 * checkNetworkOrNotify also posts a FAIL event; the others just return false.
 */
package com.sollatro.im.ace.data.center;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.table.Album;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.ui.app.DrawApp;

import de.greenrobot.event.EventBus;

/** Social data center */
public class SocialCenter extends DataCenter {

    public static final int DEFAULT_LIMIT = 10;

    public static final String FAN_LIST_PATH = "/user/getfanlist";
    public static final String STAR_LIST_PATH = "/user/getstarlist";

    /**
     * The requestCode argument is ignored and nothing is posted; the method only inverts
     * NetUtils.isNetworkUnavailable, with no logMode check.
     */
    public static boolean isNetworkAvailable(final int requestCode) {
        return !NetUtils.isNetworkUnavailable();
    }

    public static boolean checkNetworkOrNotify(final long uid) {
        boolean result = false;
        final int requestCode = 8002;
        if (Settings.logMode) {
            EventBus.getDefault().post(new MainEvent(requestCode));
        } else if (NetUtils.isNetworkUnavailable()) {
            // The FAIL event carries the localized no_net string from DrawApp resources, so a
            // subscriber can show it directly.
            EventBus.getDefault().post(new MainEvent(requestCode, "FAIL", DrawApp.get().getString(R.string.no_net)));
        } else {
            result = true;
        }
        return result;
    }

    public static boolean checkAlbumAccess(Album album) {
        boolean result = false;
        final int requestCode = 8001;
        if (Settings.logMode) {
            EventBus.getDefault().post(new MainEvent(requestCode));
        } else if (!NetUtils.isNetworkUnavailable()) {
            result = true;
        }
        return result;
    }

    public static boolean checkFansAccess(final long uid) {
        boolean result = false;
        final int requestCode = 8003;
        if (Settings.logMode) {
            EventBus.getDefault().post(new MainEvent(requestCode));
        } else if (!NetUtils.isNetworkUnavailable()) {
            result = true;
        }
        return result;
    }

    public static boolean checkStarsAccess(final long uid) {
        boolean result = false;
        final int requestCode = 8004;
        if (Settings.logMode) {
            EventBus.getDefault().post(new MainEvent(requestCode));
        } else if (!NetUtils.isNetworkUnavailable()) {
            result = true;
        }
        return result;
    }
}
