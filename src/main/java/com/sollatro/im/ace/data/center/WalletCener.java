/*
 * Handles wallet money calls (recharge, withdraw and paged transaction history) and reports each
 * outcome through the DataCenter event helpers under codes 1802, 1803 and 1804. Recharge and
 * withdraw post an immediate SUCCESS in Settings.logMode, post FAIL when the network is missing,
 * and otherwise queue a Volley JPost whose listener forwards the server status and message.
 * History pages are fetched with JGet and cached in the WHistory table, then read back through
 * getLocalWalletHistory; clearWalletHistory empties that cache.
 */
package com.sollatro.im.ace.data.center;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.dao.WHistoryDao;
import com.sollatro.im.ace.data.table.WHistory;
import com.sollatro.im.ace.data.util.DbUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.data.util.PUtils;
import com.sollatro.im.ace.data.volley.JGet;
import com.sollatro.im.ace.data.volley.JPost;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.net.pair.ResultPair;
import com.sollatro.im.ace.util.VolleyUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

public class WalletCener extends DataCenter {
    /**
     * Page size sent with every history request.
     */
    public static final int HISTORY_PAGE_SIZE = 10;
    public static final String RECHARGE_PATH = "/Recharge";
    public static final String WITHDRAW_PATH = "/Withdraw";
    public static final String WALLET_HISTORY_PATH = "/GetWalletHistory";

    public static List getLocalWalletHistory() {
        return new WHistoryDao().queryAll();
    }

    /**
     * The channel and the amount (as a double) are sent; no uid check is made, and a true return
     * means the event was already posted.
     */
    public static boolean recharge(String channel, double amount) {
        if (Settings.logMode) {
            postResultEvent(1802, "SUCCESS", "");
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(1802, "FAIL", R.string.no_net);
            return true;
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("channel", channel));
        params.add(new ParamPair("amount", amount));
        VolleyUtils.addRequest(new JPost(
                buildUrl(RECHARGE_PATH), params,
                new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair response) {
                        String status = response.getStatus();
                        String json = response.getMessage();
                        if (isSuccess(status)) {

                        }
                        postResultEvent(1802, status, json);
                    }
                },
                1802));
        return false;
    }

    /**
     * The four values go out as separate form fields; in log mode the SUCCESS event carries an
     * empty message, so listeners get no server text.
     */
    public static boolean withdraw(double amount, String account, String realname, String mobile) {
        if (Settings.logMode) {
            postResultEvent(1803, "SUCCESS", "");
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(1803, "FAIL", R.string.no_net);
            return true;
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("amount", amount));
        params.add(new ParamPair("realname", realname));
        params.add(new ParamPair("account", account));
        params.add(new ParamPair("mobile", mobile));
        VolleyUtils.addRequest(new JPost(
                buildUrl(WITHDRAW_PATH), params,
                new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair response) {
                        String status = response.getStatus();
                        String json = response.getMessage();
                        if (isSuccess(status)) {

                        }
                        postResultEvent(1803, status, json);
                    }
                },
                1803));
        return false;
    }

    /**
     * There is no log-mode branch, so log mode still uses the network.
     */
    public static boolean loadWalletHistory(final int page) {
        if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(1804, "FAIL", R.string.no_net);
            return true;
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("pagesize", HISTORY_PAGE_SIZE));
        params.add(new ParamPair("page", page));
        VolleyUtils.addRequest(new JGet(
                buildUrl(WALLET_HISTORY_PATH), params,
                new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair response) {
                        String status = response.getStatus();
                        String json = response.getMessage();
                        // Page 1 empties the local history before the status is checked, so a
                        // failed first page also leaves the cache empty.
                        if (page == 1) clearWalletHistory();
                        if (isSuccess(status)) {
                            // Rows are saved only when parsing yields at least one. For example,
                            // page 2 with 10 rows saves them and reports page 2, while an empty
                            // success or a failure posts the same event and page number without
                            // saving, so listeners must read the status to tell them apart.
                            List<WHistory> newList = PUtils.parseHistories(json);
                            if (RvHelper.getCount(newList) > 0) {
                                DbUtils.saveAll(new WHistoryDao(), newList);
                                postResultEventWithData(1804, status, json, page);
                                return;
                            }
                        }
                        postResultEventWithData(1804, status, json, page);
                    }
                },
                1804));
        return false;
    }

    /**
     * Returns the value that WHistoryDao.deleteAll gives back.
     */
    public static int clearWalletHistory() {
        return new WHistoryDao().deleteAll();
    }

}
