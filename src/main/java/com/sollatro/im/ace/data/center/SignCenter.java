/*
 * Each method here sends one account request (register, login, captcha send or check, password
 * reset, reset e-mail) as a JPost queued through VolleyUtils, and reports the outcome later
 * through postResultEvent under an integer request code that subscribers use to tell the calls
 * apart. The methods return before any reply arrives: true when Settings.logMode is on and nothing
 * is sent (every request method except login), the value of postFailEvent when NetUtils reports no
 * network, and false once the request is queued. Each listener reads status and message from the
 * ResultPair and, except in register, rewrites an unsuccessful status to "FAIL" before posting.
 * Only a successful login changes shared state, by installing the session on DrawApp and saving
 * the mobile number through SpAssist.
 */
package com.sollatro.im.ace.data.center;

import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.entity.AssistInfo;
import com.sollatro.im.ace.data.sp.SpAssist;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.data.volley.JPost;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.net.pair.ResultPair;
import com.sollatro.im.ace.ui.actvt.sign.utils.RegisterInfo;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.VolleyUtils;
import com.android.volley.Response;
import com.android.volley.Response.Listener;

import java.util.ArrayList;
import java.util.List;

/**
 * SignData center
 */
public class SignCenter extends DataCenter {

	public static final int DEFAULT_LIMIT = 10;

	/**
	 * The path constants below are passed to buildUrl, inherited from DataCenter, to form each
	 * request URL.
	 */
	public static final String LOGIN_PATH = "/login";
    public static final String THIRD_LOGIN_PATH = "/thirdlogin";
	public static final String REGISTER_PATH = "/register";

	public static final String SEND_MOBILE_REG_CAPTCHA_PATH = "/SendMobileRegCaptcha";
	public static final String VALIDATE_MOBILE_REG_CAPTCHA_PATH = "/ValidateMobileRegCaptcha";
	public static final String SEND_MOBILE_FORGET_CAPTCHA_PATH = "/SendMobileForgetCaptcha";
	public static final String VALIDATE_MOBILE_FORGET_CAPTCHA_PATH = "/ValidateMobileForgetCaptcha";
	public static final String EDIT_FORGET_PASSWORD_PATH = "/EditForgetPassword";
    public static final String SEND_FORGET_EMAIL_PATH = "/SendForgetEmail";

	/**
	 * Ends the session through DrawApp.logout and then turns canShare off; it sends no request and
	 * posts no event.
	 */
	public static void logout2() {
		DrawApp.get().logout();
		DrawApp.get().canShare = false;
	}

	/**
	 * Registers with mobile and password under request code 31004; the listener forwards the
	 * server status as it came, so subscribers are not given a normalized "FAIL" on failure.
	 */
	public static boolean register(final RegisterInfo info){
		if (Settings.logMode) {
			return true;
		}

		final int requestCode = 31004;
		if (NetUtils.isNetworkUnavailable()) {
			return postFailEvent(requestCode);
		}

		List<ParamPair> params = new ArrayList<ParamPair>();
		params.add(new ParamPair("mobile", info.getMobile()));
		params.add(new ParamPair("password", info.getPwd()));
        // The nickname sent is the mobile number itself.
        params.add(new ParamPair("nickname", info.getMobile()));

		Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
			@Override
			public void onResponse(ResultPair response) {
				handleResult(response);
			}
			protected void handleResult(ResultPair result) {
				String status = result.getStatus();
				String msg = result.getMessage();
				postResultEvent(requestCode, status, msg);
			}
		};
		// Returning false here means the real result arrives only as the event posted by the
		// listener.
		VolleyUtils.add(new JPost(buildUrl(REGISTER_PATH), params, listener, requestCode));
        return false;
	}

	/**
	 * Logs in with mobile and password when info.platform is -1, otherwise through the third-party
	 * endpoint with the platform profile fields. Type 3 switches the result code from 31001 to
	 * 31008 and type 5 to 31011, so a different screen can tell its own result apart.
	 */
	public static boolean login(final RegisterInfo info, int type) {
        // There is no logMode check in this method, so it always contacts the server or posts a
        // failure; any type other than 3 or 5 keeps 31001.
        int requestCode = 31001;
        switch (type) {
            case 3:
                requestCode = 31008;
                break;
            case 5:
                requestCode = 31011;
                break;
        }
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(requestCode);
        }

        List<ParamPair> params = new ArrayList<ParamPair>();
        String path = null;
        if (info.platform == -1) {
            path = buildUrl(LOGIN_PATH);
            // For account login the server's username field carries the mobile number.
            params.add(new ParamPair("username", info.getMobile()));
            params.add(new ParamPair("password", info.getPwd()));
        } else {
            path = buildUrl(THIRD_LOGIN_PATH);
            params.add(new ParamPair("platform", info.platform));
            params.add(new ParamPair("openid", info.openid));
            params.add(new ParamPair("nickname", info.nickname));
            params.add(new ParamPair("gender", info.gender));
            params.add(new ParamPair("avatar", info.avatar));
        }

        // A final copy is needed for the anonymous listener to capture, because requestCode is
        // reassigned in the switch and is not effectively final.
        final int finalRequestCode = requestCode;
        Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                handleResult(response);
            }

            protected void handleResult(ResultPair result) {
                String status = result.getStatus();
                String msg = result.getMessage();
                // The status is compared case-insensitively with "SUCCESS" directly rather than
                // through isSuccess; on success msg holds the user JSON, parsed with the given
                // date pattern, and the same raw msg is still posted as the event message.
                if ("SUCCESS".equalsIgnoreCase(status)) {
                    // save session
                    User user = JSONUtils.fromJsonByName(msg, User.class, "yyyy-MM-dd HH:mm:ss");
                    // The session is keyed on the parsed user's sid and API token, and the raw
                    // JSON is handed over alongside the parsed User.
                    DrawApp.get().setupSessionCookie(user.getSid(), user.getApitoken(), user, msg);
                    DrawApp.get().canShare = false;

                    // remember the mobile number
                    AssistInfo assistInfo = new AssistInfo();
                    // info.getMobile() is stored even after a third-party login, whose request
                    // sent no mobile.
                    assistInfo.setMobile(info.getMobile());
                    SpAssist.setAssistInfo(assistInfo);
                } else {
                    // Every other status collapses to "FAIL" while the server message is kept.
                    status = "FAIL";
                }

                postResultEvent(finalRequestCode, status, msg);
            }
        };
        VolleyUtils.add(new JPost(path, params, listener, requestCode));
        return false;
    }

    /**
     * Checks a registration captcha under request code 31003.
     */
    public static boolean validateMobileRegCaptcha(final String mobile, final String code) {
        if (Settings.logMode) {
            return true;
        }

        final int requestCode = 31003;
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(requestCode);
        }

        List<ParamPair> params = new ArrayList<ParamPair>();
        params.add(new ParamPair("mobile", mobile));
        params.add(new ParamPair("captcha", code));

        Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                handleResult(response);
            }

            protected void handleResult(ResultPair result) {
                String status = result.getStatus();
                String msg = result.getMessage();
                if (isSuccess(status)) {
                    // On success the server message is replaced by the fixed string "22" before
                    // posting.
                    msg = "22";
                } else {
                    status = "FAIL";
                }
                postResultEvent(requestCode, status, msg);
            }
        };
        VolleyUtils.add(new JPost(buildUrl(VALIDATE_MOBILE_REG_CAPTCHA_PATH), params, listener, requestCode));
        return false;
    }

    /**
     * Resets a forgotten password using the captcha code, under request code 31007.
     */
    public static boolean editForgetPassword(final RegisterInfo info) {
        if (Settings.logMode) {
            return true;
        }

        final int requestCode = 31007;
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(requestCode);
        }

        List<ParamPair> params = new ArrayList<ParamPair>();
        params.add(new ParamPair("mobile", info.getMobile()));
        params.add(new ParamPair("password", info.getPwd()));
        params.add(new ParamPair("code", info.getCode()));
        // password and newpwd both carry info.getPwd(), so the same value goes out in two fields.
        params.add(new ParamPair("newpwd", info.getPwd()));

        Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                handleResult(response);
            }

            protected void handleResult(ResultPair result) {
                String status = result.getStatus();
                String msg = result.getMessage();
                // The empty success branch lets status and message pass through unchanged.
                if (isSuccess(status)) {
                } else {
                    status = "FAIL";
                }
                postResultEvent(requestCode, status, msg);
            }
        };
        // The reset request URL is built from EDIT_FORGET_PASSWORD_PATH.
        VolleyUtils.add(new JPost(buildUrl(EDIT_FORGET_PASSWORD_PATH), params, listener, requestCode));
        return false;
    }

    /**
     * Checks a password-reset captcha under request code 31006; on success the server reply is
     * posted unchanged.
     */
    public static boolean validateMobileForgetCaptcha(final String mobile, final String code) {
        if (Settings.logMode) {
            return true;
        }

        final int requestCode = 31006;
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(requestCode);
        }

        List<ParamPair> params = new ArrayList<ParamPair>();
        params.add(new ParamPair("mobile", mobile));
        params.add(new ParamPair("captcha", code));

        Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
            @Override
            public void onResponse(ResultPair response) {
                handleResult(response);
            }

            protected void handleResult(ResultPair result) {
                String status = result.getStatus();
                String msg = result.getMessage();
                if (isSuccess(status)) {
                } else {
                    status = "FAIL";
                }
                postResultEvent(requestCode, status, msg);
            }
        };
        VolleyUtils.add(new JPost(buildUrl(VALIDATE_MOBILE_FORGET_CAPTCHA_PATH), params, listener, requestCode));
        return false;
    }

    /**
     * Requests a registration captcha: type 3 gives 31009, any other type 31002. The code is
     * chosen before the logMode check, but in logMode the method returns true without posting
     * anything.
     */
    public static boolean sendMobileRegCaptcha(String mobile, int type) {
        int requestCode = 31002;
        switch (type) {
            case 3:
                requestCode = 31009;
                break;
        }
        if (Settings.logMode) {
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(requestCode);
        }

        List<ParamPair> params = new ArrayList<ParamPair>();
        params.add(new ParamPair("mobile", mobile));
        // The same fixed captcha parameter goes out with each of the three captcha send methods.
        params.add(new ParamPair("captcha", "1973"));

        final int finalRequestCode = requestCode;
        Listener<ResultPair> listener = new Listener<ResultPair>() {

            @Override
            public void onResponse(ResultPair response) {
                handleResult(response);
            }

            protected void handleResult(ResultPair result) {
                String status = result.getStatus();
                String msg = result.getMessage();
                // An interval status carries a JSON body, and the message becomes its "msg" field;
                // a success carries the countdown itself; any other status is reported as FAIL.
                if (isIntervalType(status)) {
                    msg = JSONUtils.getJsonString(msg, "msg");
                } else if (!isSuccess(status)) {
                    status = "FAIL";
                }
                postResultEvent(finalRequestCode, status, msg);
            }
        };
        // The request itself is tagged with the same code that the listener posts under.
        VolleyUtils.add(new JPost(buildUrl(SEND_MOBILE_REG_CAPTCHA_PATH), params, listener, finalRequestCode));
        return false;
    }

	/**
	 * Requests a password-reset captcha: type 5 gives 31010, any other type, 3 included, keeps
	 * 31005.
	 */
	public static boolean sendMobileForgetCaptcha(String mobile, int type) {
        int requestCode = 31005;
        switch (type) {
            case 5:
                requestCode = 31010;
                break;
        }
		if (Settings.logMode) {
			return true;
		}
		if (NetUtils.isNetworkUnavailable()) {
			return postFailEvent(requestCode);
		}

		List<ParamPair> params = new ArrayList<ParamPair>();
		params.add(new ParamPair("mobile", mobile));
		params.add(new ParamPair("captcha", "1973"));

		final int finalRequestCode = requestCode;
		Listener<ResultPair> listener = new Listener<ResultPair>() {

			@Override
			public void onResponse(ResultPair response) {
				handleResult(response);
			}

			protected void handleResult(ResultPair result) {
				String status = result.getStatus();
				String msg = result.getMessage();
				if (isIntervalType(status)) {
					// Here an interval status takes the "cd" field of the JSON body, whereas
					// sendMobileRegCaptcha takes "msg".
					msg = JSONUtils.getJsonString(msg, "cd");
				} else if (!isSuccess(status)) {
					status = "FAIL";
				}
				postResultEvent(finalRequestCode, status, msg);
			}
		};
		VolleyUtils.add(new JPost(buildUrl(SEND_MOBILE_FORGET_CAPTCHA_PATH), params, listener, finalRequestCode));
		return false;
	}

    /**
     * Hits the same endpoint with the same parameters as sendMobileRegCaptcha for a non-3 type,
     * and both post under 31002. An interval reply here yields the "cd" field rather than "msg",
     * so a 31002 subscriber can receive either form depending on which method sent the request.
     */
    public static boolean sendRegCaptcha(String mobile) {
        final int requestCode = 31002;
        if (Settings.logMode) {
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(requestCode);
        }

        List<ParamPair> params = new ArrayList<ParamPair>();
        params.add(new ParamPair("mobile", mobile));
        params.add(new ParamPair("captcha", "1973"));

        Listener<ResultPair> listener = new Listener<ResultPair>() {

            @Override
            public void onResponse(ResultPair response) {
                handleResult(response);
            }

            protected void handleResult(ResultPair result) {
                String status = result.getStatus();
                String msg = result.getMessage();
                if (isIntervalType(status)) {
                    msg = JSONUtils.getJsonString(msg, "cd");
                } else if (!isSuccess(status)) {
                    status = "FAIL";
                }
                postResultEvent(requestCode, status, msg);
            }
        };
        VolleyUtils.add(new JPost(buildUrl(SEND_MOBILE_REG_CAPTCHA_PATH), params, listener, requestCode));
        return false;
    }

	/**
	 * Asks the server to send a password-reset e-mail, under request code 31012; a success is
	 * posted unchanged.
	 */
	public static boolean sendForgetEmail(String email) {
		if (Settings.logMode) {
			return true;
		}
		final int requestCode = 31012;
		if (NetUtils.isNetworkUnavailable()) {
			return postFailEvent(requestCode);
		}

		List<ParamPair> params = new ArrayList<ParamPair>();
		params.add(new ParamPair("email", email));

		Response.Listener<ResultPair> listener = new Response.Listener<ResultPair>() {
			@Override
			public void onResponse(ResultPair response) {
				handleResult(response);
			}

			protected void handleResult(ResultPair result) {
				String status = result.getStatus();
				String msg = result.getMessage();
				if (isSuccess(status)) {
				} else {
					status = "FAIL";
				}
				postResultEvent(requestCode, status, msg);
			}
		};
		VolleyUtils.add(new JPost(buildUrl(SEND_FORGET_EMAIL_PATH), params, listener, requestCode));
		return false;
	}

}
