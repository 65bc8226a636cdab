/*
 * Helpers for the networking layer. parseResultPair turns a server reply with "ret" and "data"
 * into a ResultPair. appendBuildParam and buildUrl add a build query parameter taken from
 * DrawApp.get().localVersion. The onVolleyError methods log a failed request, and the list and
 * JSON variants also post a FAIL MainEvent on the default EventBus when given a request id. The
 * connectivity checks scan every network the ConnectivityManager reports and count only a
 * connected Wi-Fi or mobile one.
 */
package com.sollatro.im.ace.data.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.net.pair.ResultPair;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.common.utils.SLog;
import com.android.volley.VolleyError;
import com.apkfuns.logutils.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json结果判断，volley结果error解析
 */
public class NetUtils {
    /**
     * 解析接口返回的ret和data
     *
     * @param jObj json原文
     * @return 解析后的对象, 默认状态为FAIL
     */
    @NonNull
    public static ResultPair parseResultPair(@NonNull JSONObject jObj) {
        ResultPair rp = new ResultPair();
        // Status starts as FAIL so a reply without a readable "ret" stays a failure.
        rp.setStatus("FAIL");

        try {
            String data = jObj.getString("data");
            // Every "[]" in the data text becomes "null", so an empty array such as {"list":[]}
            // arrives as {"list":null}; a missing "data" key leaves the message unset.
            rp.setMessage(!TextUtils.isEmpty(data) ? data.replace("[]", "null") : data);
        } catch (JSONException e) {
            LogUtils.e(e);
        }

        try {
            // Any failure here, such as a missing "ret" key, keeps the FAIL status set above.
            rp.setStatus(jObj.getString("ret"));
        } catch (Throwable e) {
            LogUtils.e(e);
        }

        return rp;
    }

    /**
     * 追加build参数
     */
    @NonNull
    public static String appendBuildParam(@NonNull String oriUrl) {
        // A "?" anywhere in the URL selects "&" as the separator; for example "/list?page=2"
        // becomes "/list?page=2&build=" followed by the local version.
        boolean hasInstrument = oriUrl.contains("?");
        StringBuilder url = new StringBuilder(oriUrl);

        if (hasInstrument) {
            url.append("&");
            url.append("build");
            url.append("=");
            url.append(String.valueOf(DrawApp.get().localVersion));
        } else {
            url.append("?");
            url.append("build");
            url.append("=");
            url.append(String.valueOf(DrawApp.get().localVersion));
        }

        return url.toString();
    }

    /**
     * 拼接参数和build参数: ?name=value&...&build=VALUE
     *
     * @param params 可为null, 为null时不追加任何参数
     *               @see com.sollatro.im.ace.net.pair.ParamPair
     */
    @NonNull
    public static String buildUrl(@NonNull String oriUrl, @Nullable List<ParamPair> params) {
        StringBuilder url = new StringBuilder(oriUrl);

        // A null list returns oriUrl unchanged, without the build parameter.
        if (params != null) {
            int count = params.size();
            ParamPair pp;

            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    pp = params.get(i);

                    // The first pair opens the query with "?" and the rest join with "&", with
                    // names and values appended as given; with pairs (a,1) and (b,2) the result
                    // ends in "?a=1&b=2&build=" plus the version.
                    if (i == 0) {
                        url.append("?");
                    } else {
                        url.append("&");
                    }

                    url.append(pp.getName());
                    url.append("=");
                    url.append(pp.getValue());
                }

                url.append("&");
                url.append("build");
                url.append("=");
                url.append(String.valueOf(DrawApp.get().localVersion));
            } else {
                url.append("?");
                url.append("build");
                url.append("=");
                url.append(String.valueOf(DrawApp.get().localVersion));
            }
        }

        return url.toString();
    }

    /**
     * 重置
     */
    public static void resetLoginRequirement() {
        DrawApp.get().dealNeedLogin(false);
    }

    public static void onVolleyError(@NonNull VolleyError error, @NonNull String url) {
        String resp;
        List<String> log = new ArrayList<>();
        log.add("volley");
        log.add(url);

        // When the error has no networkResponse, the dereference throws and the catch-all below
        // swallows it, so the log holds only the tag and the URL.
        try {
            resp = new String(error.networkResponse.data, "UTF-8");
            log.add(resp);
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(e);
        } catch (Throwable e) {
            // networkResponse可能为null,忽略
        }

        LogUtils.e(log);
    }

    /**
     * Logs the URL, every entry of attempt_list and the response body, then reports the failure to
     * EventBus subscribers; requestId -1 suppresses the event.
     */
    public static void onVolleyErrorWithList(@NonNull VolleyError error, @NonNull String url, @NonNull List<?> attempt_list, int requestId) {
        String resp = "";
        List<Object> log = new ArrayList<>();
        log.add("volley");
        log.add(url);
        log.addAll(attempt_list);

        try {
            // resp stays "" if the body cannot be read, so the log calls below still run.
            resp = new String(error.networkResponse.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            SLog.e(e);
        } catch (Throwable e) {
            SLog.e(e);
        }

        LogUtils.e(resp);
        LogUtils.e(log);

        if (requestId != -1) {
            EventBus.getDefault().post(new MainEvent(requestId, "FAIL", R.string.no_net));
        }
    }

    /**
     * Same flow as onVolleyErrorWithList, with the request's JSON object logged in place of the
     * list.
     */
    public static void onVolleyErrorWithJson(@NonNull VolleyError error, @NonNull String url, @NonNull JSONObject attmpt_json, int requestId) {
        String resp = "";
        List<Object> log = new ArrayList<>();
        log.add("volley");
        log.add(url);
        log.add(attmpt_json);

        try {
            resp = new String(error.networkResponse.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            SLog.e(e);
        } catch (Throwable e) {
            SLog.e(e);
        }

        LogUtils.e(resp);
        LogUtils.e(log);

        if (requestId != -1) {
            EventBus.getDefault().post(new MainEvent(requestId, "FAIL", R.string.no_net));
        }
    }

    /**
     * 没有已连接的Wi-Fi或移动网络时返回true
     */
    public static boolean isNetworkUnavailable() {
        ConnectivityManager cm = (ConnectivityManager) DrawApp.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the network counts as unavailable.
        if (cm == null) {
            return true;
        } else {
            NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        // Only a connected Wi-Fi or mobile entry counts; other connected types,
                        // such as Ethernet or VPN, do not make the network available here.
                        if ((networkInfo[i].getType() == ConnectivityManager.TYPE_WIFI) || (networkInfo[i].getType() == ConnectivityManager.TYPE_MOBILE)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 8   网络不可用
     * 1   Wi-Fi网络
     * 0   移动网络{@link NetworkInfo#getType()}
     */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) DrawApp.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return 8;
        } else {
            NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        // The first connected Wi-Fi or mobile entry in array order decides the
                        // result, so when both are connected the answer depends on which the
                        // system lists first; 1 and 0 equal ConnectivityManager.TYPE_WIFI and
                        // TYPE_MOBILE.
                        if (networkInfo[i].getType() == ConnectivityManager.TYPE_WIFI) {
                            return 1;
                        } else if (networkInfo[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                            return 0;
                        }
                    }
                }
            }
        }
        return 8;
    }

    public static boolean isNetworkAvailable() {
        return !isNetworkUnavailable();
    }
}
