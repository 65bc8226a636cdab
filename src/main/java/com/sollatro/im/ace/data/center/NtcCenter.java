/*
 * Static helpers that page notification lists from the server into local caches and answer reads
 * from those caches. fetchNtc handles all three list kinds, chosen by type 1701, 1702 or 1703. It
 * picks the endpoint and queues a JGet, and its listener clears the cache on page 1, saves the
 * parsed rows and posts the outcome using the type as the event code. Rows of the first two kinds
 * share NtfBaseDao and are split by ntcType 1 and 2, which the get and delete helpers filter on;
 * message contacts live in NtfPMsgDao.
 */
package com.sollatro.im.ace.data.center;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.dao.NtfBaseDao;
import com.sollatro.im.ace.data.dao.NtfPMsgDao;
import com.sollatro.im.ace.data.table.NtfBase;
import com.sollatro.im.ace.data.table.NtfPMsg;
import com.sollatro.im.ace.data.util.DbUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.data.util.PUtils;
import com.sollatro.im.ace.data.volley.JGet;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.net.pair.ResultPair;
import com.sollatro.im.ace.util.VolleyUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.android.volley.Request;
import com.android.volley.Response;
import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NtcCenter extends DataCenter {

    public static final int NORMAL_PAGE_SIZE = 15;

    public static final int LIKE_PAGE_SIZE = 15;

    public static final int MSG_PAGE_SIZE = 15;

    /**
     * Sent as pagesize by fetchNtc for every type.
     */
    public static final int DEFAULT_PAGE_SIZE = 15;

    public static final String NORMAL_NTC_LIST_PATH = "/GetNormalNtcList";

    public static final String LIKE_NTC_LIST_PATH = "/GetLikeNtcList";

    public static final String MY_MSG_CONTACT_PATH = "/GetMyMsgContact";

    public static boolean prepareDefaultPage() {
        final List uparams = new ArrayList();
        uparams.add(new ParamPair("page", 1));
        uparams.add(new ParamPair("pagesize", DEFAULT_PAGE_SIZE));
        return true;
    }

    public static boolean fetchNormalNtc(final int page) {
        return fetchNtc(page, 1701);
    }

    /**
     * type serves as the event code posted to subscribers and also selects the endpoint and the
     * cache. Returns false once queued, or true when answered at once in log mode or offline.
     */
    public static boolean fetchNtc(final int page, final int type) {
        final int event = type;
        if (Settings.logMode) {
            postResultEvent(event, "SUCCESS", "");
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(event, "FAIL", R.string.no_net);
            return true;
        }
        // Any type other than 1701 or 1703 uses the like-list path.
        String requestPath = LIKE_NTC_LIST_PATH;
        switch (type) {
            case 1702:
                requestPath = LIKE_NTC_LIST_PATH;
                break;
            case 1701:
                requestPath = NORMAL_NTC_LIST_PATH;
                break;
            case 1703:
                requestPath = MY_MSG_CONTACT_PATH;
                break;
        }

        final List uparams = new ArrayList();
        uparams.add(new ParamPair("page", page));
        uparams.add(new ParamPair("pagesize", DEFAULT_PAGE_SIZE));

        final Response.Listener successListener = new Response.Listener() {

            @Override
            public void onResponse(final Object response) {
                handleResult((ResultPair) response);
            }

            public void handleResult(final ResultPair rp) {
                String status = rp.getStatus();
                String message = rp.getMessage();

                // the first page replaces the locally cached list
                if (page == 1) {
                    // Clearing happens before the status is checked, so a failed or empty first
                    // page still leaves that cache empty. Errors while deleting are only logged.
                    try {
                        switch (type) {
                            case 1702:
                                deleteLikeNtcs();
                                break;
                            case 1701:
                                deleteNormalNtcs();
                                break;
                            case 1703:
                                deleteMsgContacts();
                                break;
                        }
                    } catch (final Throwable t) {
                        LogUtils.e(t);
                    }
                }
                if (isSuccess(status)) {
                    switch (type) {
                        case 1701:
                        case 1702:
                            final List<NtfBase> ntfList = PUtils.parseNotifications(message);
                            if (RvHelper.getCount(ntfList) > 0) {
                                for (final NtfBase nb : ntfList) {
                                    // ntcType 2 marks like notifications and 1 marks normal ones,
                                    // the values getLikeNtcs and getNormalNtcs later filter on.
                                    nb.setNtcType(type == 1702 ? 2 : 1);
                                }
                                DbUtils.saveAll(new NtfBaseDao(), ntfList);
                                // Once rows are saved, the event carries page as data and the
                                // method returns early, skipping the plain post below.
                                postResultEventWithData(event, status, message, page);
                                return;
                            }
                            break;
                        case 1703:
                            // Contacts sit under the msgs key of the reply rather than at its top
                            // level.
                            final List<NtfPMsg> contacts = PUtils.parsePrivateMsgs(JSONUtils.getJsonString(message, "msgs"));
                            if (RvHelper.getCount(contacts) > 0) {
                                DbUtils.saveAll(new NtfPMsgDao(), contacts);
                                postResultEventWithData(event, status, message, page);
                                return;
                            }
                            break;

                        default:
                            break;
                    }
                } else {
                    // A failed status is reported as FAIL with an empty message, replacing the
                    // server's text.
                    status = "FAIL";
                    message = "";
                }
                // Reached on failure and on a success that yielded no rows. In the second case the
                // server status is kept, so subscribers see a success without page data.
                postResultEvent(event, status, message);
            }

        };

        Request jpr = new JGet(buildUrl(requestPath), uparams, successListener, type);
        VolleyUtils.addRequest(jpr);

        return false;
    }

    public static List getNormalNtcs() {
        return new NtfBaseDao().queryByAttr("ntcType", 1);
    }

    public static boolean fetchLikeNtc(final int page) {
        return fetchNtc(page, 1702);
    }

    public static int deleteNormalNtcs() {
        return new NtfBaseDao().deleteByAttr("ntcType", 1);
    }

    public static List getLikeNtcs() {
        return new NtfBaseDao().queryByAttr("ntcType", 2);
    }

    public static boolean fetchMsgContact(final int page) {
        return fetchNtc(page, 1703);
    }

    public static int deleteLikeNtcs() {
        return new NtfBaseDao().deleteByAttr("ntcType", 2);
    }

    public static List getMsgContacts() {
        return new NtfPMsgDao().queryAll();
    }

    /**
     * fetchNtc calls this for page 1 of type 1703.
     */
    public static int deleteMsgContacts() {
        return new NtfPMsgDao().deleteAll();
    }
}
