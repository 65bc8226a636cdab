/*
 * Holds paging constants for notifications and gates loading on network availability alone,
 * without reading the unread count passed in.
 */
package com.sollatro.im.ace.data.center;

import com.sollatro.im.ace.data.util.NetUtils;

public class NtfCenter extends DataCenter {

    public static final int DEFAULT_PAGE_SIZE = 10;

    public static final String NTF_LIST_PATH = "/user/getntflist";

    public static boolean canLoadNtf(final int unreadNtfCount) {
        return !NetUtils.isNetworkUnavailable();
    }
}
