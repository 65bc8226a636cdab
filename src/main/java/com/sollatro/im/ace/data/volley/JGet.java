/*
 * Builds a Volley GET request whose query string comes from a parameter list, adds the session
 * cookie to its headers, and turns the server's JSON reply into whatever NetUtils.parseResultPair
 * returns. Volley calls parseNetworkResponse on its worker thread, and deliverResponse then hands
 * that parsed value to the listener given to the constructor. Transport failures and JSON or
 * charset failures both reach the anonymous error listener, which forwards the relative url, the
 * params and the request code to NetUtils.onVolleyErrorWithList. The raw reply is also scanned for
 * markers that trigger error reporting and a login reset.
 */
package com.sollatro.im.ace.data.volley;

import com.sollatro.im.ace.data.center.DataCenter;
import com.sollatro.im.ace.data.util.NetUtils;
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET request.
 */
public class JGet<T> extends Request {
    private final Response.Listener responseListener;
    private int requestCode = -1;

    /**
     * Delegates with an empty list, so buildUrl adds no query parameters to the absolute URL.
     */
    public JGet(final String url, Response.Listener listener, final int requestCode) {
        this(url, new ArrayList(), listener, requestCode);
    }

    public JGet(final String url,
                List params,
                Response.Listener listener,
                final int requestCode) {
        super(Method.GET,
                NetUtils.buildUrl(DataCenter.toAbsoluteUrl(url), params),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Uses the requestCode captured when the request was built, so a later
                        // setRequestCode does not change what failures report.
                        NetUtils.onVolleyErrorWithList(error, url, params, requestCode);
                    }
                });
        this.requestCode = requestCode;
        responseListener = listener;

        // 20000 ms timeout, zero retries and a backoff multiplier of 1, so a timed-out request
        // fails once instead of being resent.
        setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));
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
        // Any empty map is replaced, including the immutable one Volley's base getHeaders returns
        // by default, because putting the cookie into it would throw
        // UnsupportedOperationException.
        if (null == hs || hs.equals(Collections.emptyMap())) {
            hs = new HashMap<>();
        }
        DrawApp.get().addSessionCookie(hs);
        return hs;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // The parameters already travel in the URL, so no form parameters are supplied.
        return new HashMap<>();
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // Decoded with the platform default charset only for logging and the marker checks; the
        // JSON parse below uses the charset from the response headers.
        String strResp = new String(response.data);
        SLog.logList("req-end", getUrl(), strResp);

        if (strResp.contains("<!DOCTYPE html>")) {
            UmengUtils.reportError(new String(response.data));
        }

        // Either marker anywhere in the body, even inside an otherwise valid JSON value, resets
        // the login requirement, and parsing still goes on.
        if (strResp.contains("LOGIN") || strResp.contains("身份校验失败")) {
            NetUtils.resetLoginRequirement();
        }

        Response res;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            res = Response.success(NetUtils.parseResultPair(new JSONObject(jsonString)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Parse failures become ParseError responses, which Volley routes to the error
            // listener instead of deliverResponse.
            res = Response.error(new ParseError(e));
        } catch (JSONException je) {
            res = Response.error(new ParseError(je));
        }
        return res;
    }
}
