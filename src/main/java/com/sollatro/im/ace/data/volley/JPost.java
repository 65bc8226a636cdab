/*
 * Sends a Volley POST whose form body is built from a list of ParamPair entries, adds the session
 * cookie header, and parses the JSON reply with NetUtils.parseResultPair before handing it to the
 * caller's listener. The params list is stored at construction and read through getParams both
 * when Volley builds the body and for the completion log. Failures, including unparseable replies,
 * go to the anonymous error listener, which passes the absolute url, params and requestCode to
 * NetUtils.onVolleyErrorWithList. Replies containing an HTML doctype are reported through
 * UmengUtils, and login markers reset the login requirement.
 */
package com.sollatro.im.ace.data.volley;

import com.sollatro.im.ace.data.center.DataCenter;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.umeng.UmengUtils;
import com.sollatro.im.common.utils.SLog;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.apkfuns.logutils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST request with form parameters that parses a JSON response.
 */
public class JPost<T> extends Request {

    private final Response.Listener responseListener;
    /**
     * Holds the caller's list by reference, so changes made to it before Volley reads the body
     * appear in the sent form.
     */
    private final List<ParamPair> params;
    private int requestCode = -1;

    public JPost(final String url, final List params,
                 Response.Listener listener,
                 final int requestCode) {
        super(Method.POST, DataCenter.toAbsoluteUrl(url), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetUtils.onVolleyErrorWithList(error, DataCenter.toAbsoluteUrl(url),
                        params, requestCode);
            }
        });
        // 20000 ms timeout with no retries, the same policy as the GET request.
        setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));

        this.requestCode = requestCode;
        this.params = params;
        this.responseListener = listener;
        SLog.logList("req-start", DataCenter.toAbsoluteUrl(url), params);
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    protected void deliverResponse(Object response) {
        responseListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> hs = super.getHeaders();
        // A fresh HashMap replaces any empty base map so the cookie can be added even when the
        // base returned an immutable empty map.
        if (null == hs || hs.equals(Collections.emptyMap())) {
            hs = new HashMap<>();
        }
        DrawApp.get().addSessionCookie(hs);
        return hs;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> param = new HashMap<>();
        // A null list yields an empty form body rather than an exception.
        if (null != params) {
            for (ParamPair p : params) {
                // Duplicate names collapse and the last pair wins, so [a=1, a=2] sends only a=2.
                param.put(p.getName(), p.getValue());
            }
        }
        return param;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        String strResp = new String(response.data);
        // getParams declares AuthFailureError, and a logging failure must not stop parsing, so any
        // throwable here is only logged.
        try {
            SLog.logList("req-end", getUrl(), getParams(), strResp);
        } catch (Throwable e) {
            LogUtils.e(e);
        }


        if (strResp.contains("<!DOCTYPE html>")) {
            UmengUtils.reportError(strResp);
        }

        if (strResp.contains("LOGIN") || strResp.contains("身份校验失败")) {
            NetUtils.resetLoginRequirement();
        }

        Response res;
        try {
            // Decoded with the header charset, unlike the default-charset text used for the marker
            // checks above.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            res = Response.success(NetUtils.parseResultPair(new JSONObject(jsonString)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // The ParseError ends up in the error listener, not in deliverResponse.
            res = Response.error(new ParseError(e));
        } catch (JSONException je) {
            res = Response.error(new ParseError(je));
        }
        return res;
    }
}
