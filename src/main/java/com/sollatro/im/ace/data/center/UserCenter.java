/*
 * Wraps the user-related server calls (profile load and edits, wallet balance, follow lists,
 * feedback and push token) and reports each outcome on the EventBus as a MainEvent carrying a
 * numeric request code. Most methods run in one order: in Settings.logMode they post the event at
 * once without using the network, then they reject a zero uid or a missing network with a FAIL
 * event, and only then queue a Volley JGet or JPost whose listener posts the result. A true return
 * mostly means the event is already posted, and false means a request is in flight. Successful
 * responses also update DrawApp's current user, the preference stores and the StarUser, FanUser
 * and User tables.
 */
package com.sollatro.im.ace.data.center;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.dao.FanUserDao;
import com.sollatro.im.ace.data.dao.StarUserDao;
import com.sollatro.im.ace.data.dao.UserDao;
import com.sollatro.im.ace.data.entity.ActInfo;
import com.sollatro.im.ace.data.entity.UserInfo;
import com.sollatro.im.ace.data.sp.SpAct;
import com.sollatro.im.ace.data.sp.SpUserInfo;
import com.sollatro.im.ace.data.table.FanUser;
import com.sollatro.im.ace.data.table.StarUser;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.util.DbUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.data.volley.JGet;
import com.sollatro.im.ace.data.volley.JPost;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.net.pair.ResultPair;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.NumUtils;
import com.sollatro.im.ace.util.VolleyUtils;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the class holds no state of its own; the state it changes lives in
 * DrawApp, the preference helpers and the DAOs.
 */
public class UserCenter extends DataCenter {
    private static final String GET_USER_PATH = "/getuser";
    public static final String EDIT_INFO_PATH = "/editinfo";
    public static final String EDIT_AVATAR_PATH = "/editavatar";
    public static final String GET_WALLET_PATH = "/getwallet";
    public static final String FOLLOW_PATH = "/follow";
    public static final String UNFOLLOW_PATH = "/unfollow";
    public static final String GET_FOLLOW_LIST_PATH = "/getfollowlist";
    public static final String GET_FAN_LIST_PATH = "/getfanlist";
    public static final String GET_RELATION_PATH = "/getrelation";
    public static final String GET_ALL_ALBUM_BY_USER_PATH = "/getallalbumbyuser";
    public static final String TEST_PATH = "/test";
    public static final String GET_USER_INFO_PATH = "/user/getuseinfo";
    public static final String FEEDBACK_PATH = "/feedback";
    public static final String SET_UM_TOKEN_PATH = "/setumtoken";

    private static final int DEFAULT_PAGE_SIZE = 15;
    private static final int DEFAULT_PAGE_SIZE2 = 15;
    public static final int PAGE_SIZE = 15;//分页大小

    /**
     * Reloads the signed-in user through loadUser; with nobody signed in (uid 0) that gives a FAIL
     * 6004 event instead of a request.
     */
    public static boolean refreshCurrentUser() {
        return loadUser(DrawApp.get().getUid());
    }

    // In log mode, seeds default visit/comment counts when none are stored yet
    public static boolean initLocalUser() {
        if (Settings.logMode) {
            UserInfo info = SpUserInfo.getUserInfo();
            if (info.getVisited() == 0 && info.getCmtSum() == 0 && info.getVisitedSum() == 0) {
                info = new UserInfo();
                info.setVisited(100);
                info.setVisitedSum(200);
                info.setCmtSum(200);
                SpUserInfo.setUserInfo(info);
            }
            // Log mode posts 6003 and returns false even though nothing is loading, so callers
            // cannot read false as "request pending" here.
            EventBus.getDefault().post(new MainEvent(6003));
            return false;
        }
        // Outside log mode no request is made; the result only says whether the network is
        // reachable.
        return !NetUtils.isNetworkUnavailable();
    }

    /**
     * Fetches the signed-in user's balance, and every outcome is reported under code 6013.
     */
    public static boolean loadWallet() {
        if (Settings.logMode) {
            postSuccessEvent(6013);
            return true;
        }
        if (DrawApp.get().getUid() == 0) {
            postFailEventWithRes(6013, "FAIL", R.string.uid_invald);
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(6013, "FAIL", R.string.no_net);
            return true;
        }

        List<ParamPair> params = new ArrayList<>();
        long id = DrawApp.get().getUid();
        params.add(new ParamPair("uid", id));
        VolleyUtils.addRequest(new JGet(
                buildUrl(GET_WALLET_PATH), params,
                new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair response) {
                        String status = response.getStatus();
                        String json = response.getMessage();
                        if (isSuccess(status)) {
                            ActInfo info = new ActInfo();
                            info.setBalance(NumUtils.toDouble(json));
                            SpAct.setActInfo(info);
                        }

                        // Posted for success and failure alike, so listeners must check the
                        // status.
                        postResultEvent(6013, status, json);
                    }
                },
                6013));
        return false;
    }

    /**
     * The three edit helpers share editUserField, where the request code chooses both the form
     * field sent and the user property updated on success.
     */
    public static boolean editNickname(String nickname) {
        return editUserField(nickname, 6005);
    }

    public static boolean editGender(int gender) {
        return editUserField(String.valueOf(gender), 6006);
    }

    public static boolean editIntro(String intro) {
        return editUserField(intro, 6007);
    }

    /**
     * fieldCode is expected to be 6005, 6006 or 6007; any other code sends an EDIT_INFO_PATH
     * request with no parameters and changes nothing locally, but still posts its result under
     * that code.
     */
    public static boolean editUserField(final String value, final int fieldCode) {
        if (Settings.logMode) {
            EventBus.getDefault().post(new MainEvent(fieldCode));
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            EventBus.getDefault().post(new MainEvent(fieldCode, "FAIL", R.string.no_net));
            return true;
        }

        List<ParamPair> params = new ArrayList<>();
        switch (fieldCode) {
            case 6005:
                params.add(new ParamPair("nickname", value));
                break;
            case 6006:
                params.add(new ParamPair("gender", value));
                break;
            case 6007:
                params.add(new ParamPair("intro", value));
                break;
            default:
                break;
        }
        VolleyUtils.addRequest(new JPost(
                buildUrl(EDIT_INFO_PATH), params,
                new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair resultPair) {
                        String status = resultPair.getStatus();
                        String json = resultPair.getMessage();
                        if (isSuccess(status)) {
                            // The local copy changes only after the server accepts, so a failed
                            // edit leaves the in-memory user as it was. For editGender(1) the
                            // value travels as "1" and is turned back into an int here.
                            switch (fieldCode) {
                                case 6005:
                                    DrawApp.get().getUser_2().setNickname(value);
                                    break;
                                case 6006:
                                    DrawApp.get().getUser_2().setGender(NumUtils.toInt(value));
                                    break;
                                case 6007:
                                    DrawApp.get().getUser_2().setIntro(value);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // The event reuses fieldCode so a listener can tell which field finished.
                        EventBus.getDefault().post(new MainEvent(fieldCode, status, json));
                    }
                },
                fieldCode));
        return false;
    }

    /**
     * Sends the given image URL as the new avatar and copies it into the current user only on
     * success, reporting under 6008.
     */
    public static boolean editAvatar(final String url) {
        if (Settings.logMode) {
            EventBus.getDefault().post(new MainEvent(6008));
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            EventBus.getDefault().post(new MainEvent(6008, "FAIL", R.string.no_net));
            return true;
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("url", url));
        VolleyUtils.addRequest(new JPost(
                buildUrl(EDIT_AVATAR_PATH), params,
                new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair response) {
                        String status = response.getStatus();
                        String json = response.getMessage();
                        if (isSuccess(status)) {
                            DrawApp.get().getUser_2().setAvatar(url);
                        }
                        EventBus.getDefault().post(new MainEvent(6008, status, json));
                    }
                },
                6008));
        return false;
    }

    /**
     * Makes no request: after the log-mode, uid and network checks it posts a SUCCESS 6014 event
     * tagged with the reported uid, and it returns true on every path.
     */
    public static boolean reportUser(long uid) {
        String tag = BusUtils.toTag(uid);
        if (Settings.logMode) {
            postTaggedEvent(tag, 6014);
            return true;
        }
        if (uid == 0) {
            postTaggedFailEventWithRes(tag, 6014, "FAIL", R.string.uid_invald);
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            postTaggedFailEventWithRes(tag, 6014, "FAIL", R.string.no_net);
            return true;
        }

        postTaggedResultEvent(tag, 6014, "SUCCESS", "举报成功");
        return true;
    }

    /**
     * Reads the cached following list that loadFollowList fills.
     */
    public static List getLocalStarUsers() {
        return new StarUserDao().getAll();
    }

    /**
     * page starts at 1 and each page asks for PAGE_SIZE (15) entries; rows are cached in the
     * StarUser table and results are reported under 6011.
     */
    public static boolean loadFollowList(final int page) {
        if (Settings.logMode) {
            EventBus.getDefault().post(new MainEvent(6011));
            return true;
        }
        if (DrawApp.get().getUid() == 0) {
            EventBus.getDefault().post(new MainEvent(6011, "FAIL", R.string.uid_invald));
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            EventBus.getDefault().post(new MainEvent(6011, "FAIL", R.string.no_net));
            return true;
        }

        List<ParamPair> params = new ArrayList<>();
        long uid = DrawApp.get().getUid();
        params.add(new ParamPair("uid", uid));
        params.add(new ParamPair("page", page));
        params.add(new ParamPair("pagesize", PAGE_SIZE));
        VolleyUtils.addRequest(new JGet(
                buildUrl(GET_FOLLOW_LIST_PATH), params,
                new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair response) {
                        String status = response.getStatus();
                        String json = response.getMessage();

                        if (isSuccess(status)) {
                            // Page 1 counts as a refresh, so the cached list is wiped before new
                            // rows are saved, and later pages append. The wipe happens as soon as
                            // the status is success, even if that page then turns out empty.
                            boolean clear = page == 1;
                            if (clear) new StarUserDao().deleteAll();
                            String listStr = JSONUtils.getJsonString(json, "list");
                            List<StarUser> newList = JSONUtils.fromJsonList(listStr, new TypeToken<List<StarUser>>() {
                            }.getType());
                            // Only a non-empty page is saved and reported with its page number; an
                            // empty or unparsable list falls through to a plain result event, so
                            // the page number travels only with pages that held data.
                            if (newList != null && !newList.isEmpty()) {
                                for (StarUser user : newList) {
                                    // Each row is stamped with the signed-in uid, which records
                                    // the account that cached it.
                                    user.setAppUid(DrawApp.get().getUid());
                                }
                                DbUtils.saveAll(new StarUserDao(), newList);
                                postResultEventWithData(6011, status, json, page);
                                return;
                            }
                        }
                        postResultEvent(6011, status, json);
                    }
                },
                6011));
        return false;
    }

    /**
     * Loads any user's profile by uid; the result event is tagged with that uid so that several
     * profile loads can be told apart.
     */
    public static boolean loadUser(final long uid) {
        if (Settings.logMode) {
            EventBus.getDefault().post(new MainEvent(6004));
            return true;
        }
        if (uid == 0) {
            EventBus.getDefault().post(new MainEvent(6004, "FAIL", R.string.uid_invald));
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            EventBus.getDefault().post(new MainEvent(6004, "FAIL", R.string.no_net));
            return true;
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("uid", uid));
        VolleyUtils.addRequest(new JGet(
                buildUrl(GET_USER_PATH), params,
                new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair response) {
                        String status = response.getStatus();
                        String json = response.getMessage();
                        if (isSuccess(status)) {
                            // Dates in the JSON are parsed with the yyyy-MM-dd HH:mm:ss pattern.
                            User user = JSONUtils.fromJsonByName(json, User.class, "yyyy-MM-dd HH:mm:ss");
                            // appUid records the signed-in account doing the caching, not the uid
                            // of the user that was loaded.
                            user.setAppUid(DrawApp.get().getUid());
                            new UserDao().safeSave(user);
                            // Only loading one's own uid replaces DrawApp's current user; other
                            // profiles are just cached.
                            if (uid == DrawApp.get().getUid()) {
                                DrawApp.get().setUser(user);
                            }
                        }
                        // Posted for success and failure alike, tagged with the requested uid
                        // rather than the signed-in one.
                        EventBus.getDefault().post(new MainEvent(BusUtils.toTag(uid), 6004, status, json));
                    }
                },
                6004));
        return false;
    }

    public static User findUser(long uid) {
        return uid == 0 ? null : new User();
    }

    /**
     * Same flow as loadFollowList but for followers: the FanUser table, code 6012, and the same
     * page-1 wipe and empty-page rule.
     */
    public static boolean loadFanList(final int page) {
        if (Settings.logMode) {
            EventBus.getDefault().post(new MainEvent(6012));
            return true;
        }
        if (DrawApp.get().getUid() == 0) {
            EventBus.getDefault().post(new MainEvent(6012, "FAIL", R.string.uid_invald));
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            EventBus.getDefault().post(new MainEvent(6012, "FAIL", R.string.no_net));
            return true;
        }

        List<ParamPair> params = new ArrayList<>();
        long uid = DrawApp.get().getUid();
        params.add(new ParamPair("uid", uid));
        params.add(new ParamPair("page", page));
        params.add(new ParamPair("pagesize", PAGE_SIZE));
        VolleyUtils.addRequest(new JGet(
                buildUrl(GET_FAN_LIST_PATH), params,
                new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair response) {
                        String status = response.getStatus();
                        String json = response.getMessage();
                        if (isSuccess(status)) {
                            boolean clear = page == 1;
                            if (clear) new FanUserDao().deleteAll();
                            String listStr = JSONUtils.getJsonString(json, "list");
                            List<FanUser> newList = JSONUtils.fromJsonList(listStr, new TypeToken<List<FanUser>>() {
                            }.getType());
                            if (newList != null && !newList.isEmpty()) {
                                for (FanUser user : newList) {
                                    user.setAppUid(DrawApp.get().getUid());
                                }
                                DbUtils.saveAll(new FanUserDao(), newList);
                                postResultEventWithData(6012, status, json, page);
                                return;
                            }
                        }
                        postResultEvent(6012, status, json);
                    }
                },
                6012));
        return false;
    }

    /**
     * Reads the followers cached by loadFanList.
     */
    public static List getLocalFans() {
        return new FanUserDao().getAll();
    }

    /**
     * Following goes through sendFollowRequest with code 6009, so its result arrives tagged with
     * the target uid.
     */
    public static boolean followUser(final long uid) {
        return sendFollowRequest(uid, 6009);
    }

    /**
     * Makes no request. In log mode it posts 6002 carrying the uid and returns false; otherwise it
     * returns true only when the network is reachable.
     */
    public static boolean sendUserEvent(final long uid) {
        if (Settings.logMode) {
            EventBus.getDefault().post(new MainEvent(6002, uid));
            return false;
        }
        if (NetUtils.isNetworkUnavailable()) {
            return false;
        }

        return true;
    }

    /**
     * Posts to UNFOLLOW_PATH and reports under 6010, tagged with the target uid, after the same
     * log-mode, uid and network checks that sendFollowRequest runs.
     */
    public static boolean unfollowUser(final long uid) {
        final String tag = BusUtils.toTag(uid);
        if (Settings.logMode) {
            postTaggedEvent(tag, 6010);
            return true;
        }
        if (uid == 0) {
            postTaggedFailEventWithRes(tag, 6010, "FAIL", R.string.uid_invald);
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            postTaggedFailEventWithRes(tag, 6010, "FAIL", R.string.no_net);
            return true;
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("uid", uid));
        VolleyUtils.addRequest(new JPost(
                buildUrl(UNFOLLOW_PATH), params,
                new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair response) {
                        String status = response.getStatus();
                        String json = response.getMessage();
                        if (isSuccess(status)) {
                        }
                        postTaggedResultEvent(tag, 6010, status, json);
                    }
                },
                6010));
        return false;
    }

    /**
     * Unlike most methods it has no log-mode branch, so a request is sent even in log mode; the
     * no-network path returns whatever postFailEvent returns.
     */
    public static boolean submitFeedback(String feedback, String contact) {
        if (NetUtils.isNetworkUnavailable()) {
            return postFailEvent(6018);
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("content", feedback));
        params.add(new ParamPair("contact", contact));
        VolleyUtils.addRequest(new JPost(
                FEEDBACK_PATH, params,
                new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair response) {
                        String status = response.getStatus();
                        String json = response.getMessage();
                        // Status and message are forwarded unchanged under 6018.
                        postResultEvent(6018, status, json);
                    }
                },
                6018));
        return false;
    }

    /**
     * Sends the push token; it checks the network through checkNoNetwork and has no log-mode
     * branch, and a missing network posts FAIL 6019 and returns true.
     */
    public static boolean uploadUmToken(String token) {
        if (checkNoNetwork()) {
            postFailEvent(6019);
            return true;
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("umtoken", token));
        VolleyUtils.addRequest(new JPost(
                buildUrl(SET_UM_TOKEN_PATH), params,
                new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair response) {
                        String status = response.getStatus();
                        String json = response.getMessage();
                        if (isSuccess(status)) {
                            // A successful upload sets InitUtils.initialized back to false.
                            InitUtils.initialized = false;
                        }
                        postResultEvent(6019, status, json);
                    }
                },
                6019));
        return false;
    }

    /**
     * requestCode serves as both the Volley request code and the event code, and the event is
     * tagged with the target uid; uid 0 is rejected before any request is made.
     */
    public static boolean sendFollowRequest(final long uid, final int requestCode) {
        final String tag = BusUtils.toTag(uid);
        if (Settings.logMode) {
            postTaggedEvent(tag, requestCode);
            return true;
        }
        if (uid == 0) {
            postTaggedFailEventWithRes(tag, requestCode, "FAIL", R.string.uid_invald);
            return true;
        }
        if (NetUtils.isNetworkUnavailable()) {
            postTaggedFailEventWithRes(tag, requestCode, "FAIL", R.string.no_net);
            return true;
        }

        List<ParamPair> params = new ArrayList<>();
        params.add(new ParamPair("uid", uid));
        VolleyUtils.addRequest(new JPost(
                buildUrl(FOLLOW_PATH), params,
                new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair response) {
                        String status = response.getStatus();
                        String json = response.getMessage();
                        if (isSuccess(status)) {
                        }
                        postTaggedResultEvent(tag, requestCode, status, json);
                    }
                },
                requestCode));
        return false;
    }

}
