/*
 * Loads a user's board messages and a feed of activities from the server, stores them locally, and
 * sends new messages, replies and deletions of board messages, posting every outcome on the
 * EventBus. loadBoardMessages and the sending methods first check log mode, which posts a success
 * event without any request. They then check network availability, which posts a failure with the
 * no-network text, and otherwise queue a Volley request whose callback posts the result under that
 * method's event code. List loads save through BoardMsgDao or ActvtDao and clear old rows when
 * page 1 arrives. When the first page of board messages is empty, the callback chains into
 * loadFeeds, so listeners then receive a 1608 event instead of a 1601 page.
 */
package com.sollatro.im.ace.data.center;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.dao.ActvtDao;
import com.sollatro.im.ace.data.dao.BoardMsgDao;
import com.sollatro.im.ace.data.table.Actvt;
import com.sollatro.im.ace.data.table.BoardMsg;
import com.sollatro.im.ace.data.table.UserBase;
import com.sollatro.im.ace.data.util.DbUtils;
import com.sollatro.im.ace.data.util.GsonUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.data.volley.JGet;
import com.sollatro.im.ace.data.volley.JPost;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.net.pair.ResultPair;
import com.sollatro.im.ace.util.VolleyUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.android.volley.Response;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * board & feeds
 */
public class BoardCenter extends DataCenter {

    /**
     * Used as pagesize for both board messages and feeds, so page 3 asks for items 21 to 30.
     */
    public static final int BOARD_PAGE_SIZE = 10;

    public static final String BOARD_MESSAGE_LIST_PATH = "/GetBoardMessageList";
    public static final String FEEDS_PATH = "/getfeeds";
    public static final String LEAVE_MESSAGE_PATH = "/LeaveMessage";
    public static final String REPLY_MESSAGE_PATH = "/ReplyBoardMessage";
    public static final String DELETE_MESSAGE_PATH = "/DeleteBoardMessage";

    public static long retryDelay = 5L;


    /**
     * Returns the activities that loadFeeds saved under this page session; a later page 1 with the
     * same session deletes and replaces them.
     */
    public static List getActivitiesByPageSession(long pageSession) {
        return new ActvtDao().queryByAttr("pageSession", pageSession);
    }

    /**
     * get a page of board messages from server
     * @param page  page number
     * @param uid   user id
     * @param pageSession  pageSession
     * @return always true
     */
    public static boolean loadBoardMessages(final int page, final long uid, final long pageSession) {
        // No branch reports failure through the return value; every outcome, including no network,
        // arrives as a 1601 event.
        if (Settings.logMode) {
            postResultEvent(1601, SUCCESS_CODE, "");
        } else if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(1601, FAIL_CODE, R.string.no_net);
        } else {
            List params = new ArrayList();
            params.add(new ParamPair("pagesize", BOARD_PAGE_SIZE));
            params.add(new ParamPair("page", page));
            params.add(new ParamPair("uid", uid));
            VolleyUtils.add(new JGet(buildUrl(BOARD_MESSAGE_LIST_PATH), params, new Response.Listener<ResultPair>() {

                @Override
                public void onResponse(ResultPair response) {
                    String status = response.getStatus();
                    String msg = response.getMessage();
                    if (isSuccess(status)) {
                        if (page == 1) {//clear old items when new data loaded
                            // Only this user's messages are cleared, so other users' cached boards
                            // stay; the delete happens before the empty check.
                            new BoardMsgDao().deleteByAttr("uid", uid);
                        }
                        Type listType = new TypeToken<List<BoardMsg>>() {
                        }.getType();
                        List boardMsgs = JSONUtils.fromJsonList(JSONUtils.getJsonString(msg, "list"), listType);
                        if (RvHelper.getCount(boardMsgs) > 0) {
                            for (BoardMsg m : (List<BoardMsg>) boardMsgs) {
                                try {
                                    // The user and the reply object are serialized into string
                                    // fields in separate try blocks, so a failure in one still
                                    // lets the other be stored, and the error is only logged.
                                    m.setUserStr(GsonUtils.buildDefaultGson().toJson(m.getUser(), UserBase.class));
                                } catch (Throwable e) {
                                    LogUtils.e(e);
                                }
                                try {
                                    m.setReplybmStr(GsonUtils.buildDefaultGson().toJson(m.getReplybm(), BoardMsg.ReplybmEntity.class));
                                } catch (Throwable e) {
                                    LogUtils.e(e);
                                }
                            }
                            DbUtils.saveAll(new BoardMsgDao(), boardMsgs);
                            // The success event carries the page number and the uid tag, the same
                            // tag the failure event below uses.
                            new MainEvent()
                                    .setCode(1601)
                                    .setStatus(status)
                                    .setMessage(msg)
                                    .setPage(page)
                                    .setTag(BusUtils.toTag(uid))
                                    .post();
                            return;
                        } else if (page == 1) {
                            // do not have board messages, try to load feeds
                            loadFeeds(1, uid, pageSession);
                            return;
                        }
                    }
                    // Reached on a failed status or an empty later page, and posts page -1 in
                    // place of the requested page.
                    new MainEvent()
                            .setCode(1601)
                            .setStatus(status)
                            .setMessage(msg)
                            .setPage(-1)
                            .setTag(BusUtils.toTag(uid))
                            .post();
                }
            }, 1601));
        }
        // Callers cannot use the return value to detect a skipped request, because all three
        // branches end here.
        return true;
    }


    /**
     * leave a message to server
     * @param content  message content
     * @param toUid    uid of the user to leave message
     * @return always true
     */
    public static boolean leaveMessage(final String content, final long toUid) {
        // Log mode reports success with an empty message and sends nothing.
        if (Settings.logMode) {
            postResultEvent(1602, SUCCESS_CODE, "");
        } else if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(1602, FAIL_CODE, R.string.no_net);
        } else {
            List params = new ArrayList();
            params.add(new ParamPair("content", content));
            params.add(new ParamPair("uid", toUid));
            VolleyUtils.add(new JPost(buildUrl(LEAVE_MESSAGE_PATH), params, new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair response) {
                    String status = response.getStatus();
                    String msg = response.getMessage();
                    if (isSuccess(status)) {

                    }
                    // The result is tagged with the recipient's uid and posted whether the status
                    // is success or not.
                    postTaggedResultEvent(BusUtils.toTag(toUid), 1602, status, msg);
                }
            }, 1602));
        }
        return true;
    }


    /**
     * reply user a message
     * @param content  message content
     * @param replyToBmid    reply to board message id
     * @param replyToUid     reply to user id
     * @return always true
     */
    public static boolean replyToMessage(final String content, final long replyToBmid, final long replyToUid) {
        // Delegates with event code 1603; other callers can reuse sendReply with their own code,
        // and the result then posts under that code.
        return sendReply(content, replyToBmid, replyToUid, 1603);
    }


    /**
     * send reply to board message
     * @param content  message content
     * @param replyToBmid    reply to board message id
     * @param replyToUid     reply to user id
     * @param eventCode     result event code
     * @return always true
     */
    public static boolean sendReply(final String content, final long replyToBmid, final long replyToUid, final int eventCode) {
        if (Settings.logMode) {
            postResultEvent(eventCode, SUCCESS_CODE, "");
        } else if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(eventCode, FAIL_CODE, R.string.no_net);
        } else {
            // replyToUid is not sent to the server; it is used only to tag the result event.
            List params = new ArrayList();
            params.add(new ParamPair("content", content));
            params.add(new ParamPair("bmid", replyToBmid));
            VolleyUtils.add(new JPost(buildUrl(REPLY_MESSAGE_PATH), params, new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair response) {
                    String status = response.getStatus();
                    String msg = response.getMessage();
                    if (isSuccess(status)) {

                    }
                    postTaggedResultEvent(BusUtils.toTag(replyToUid), eventCode, status, msg);
                }
            }, eventCode));
        }
        return true;
    }


    /**
     * get message list by user id from db
     * @param uid  user id
     * @return list of {@link BoardMsg}
     */
    public static List getMessagesByUser(long uid) {
        return new BoardMsgDao().queryByAttr("uid", uid);
    }

    /**
     * get feeds from server
     * @param page   page number
     * @param uid    user id
     * @param pageSession    page session
     */
    public static void loadFeeds(final int page, final long uid, final long pageSession) {
        // Unlike the other loaders there is no log-mode check, and the no-network event carries no
        // uid tag.
        if (NetUtils.isNetworkUnavailable()) {
            new MainEvent(1608, FAIL_CODE, R.string.no_net).post();
        } else {

            List params = new ArrayList();
            // uid is not among the request parameters; it is used only for the event tag.
            params.add(new ParamPair("pagesize", BOARD_PAGE_SIZE));
            params.add(new ParamPair("page", page));
            VolleyUtils.add(new JGet(buildUrl(FEEDS_PATH), params, new Response.Listener<ResultPair>() {

                @Override
                public void onResponse(ResultPair response) {
                    String status = response.getStatus();
                    String msg = response.getMessage();
                    MainEvent event = new MainEvent();
                    event.setCode(1608);
                    event.setStatus(status);
                    event.setMessage(msg);
                    event.setTag(BusUtils.toTag(uid));
                    if (isSuccess(status)) {
                        if (page == 1) {//clear old items when new data loaded
                            // Old rows are cleared by pageSession rather than by uid, so rows
                            // saved under other session values are untouched.
                            new ActvtDao().deleteByAttr("pageSession", pageSession);
                        }
                        Type listType = new TypeToken<List<Actvt>>() {
                        }.getType();
                        List items = JSONUtils.fromJsonList(JSONUtils.getJsonString(msg, "list"), listType);
                        if (RvHelper.getCount(items) > 0) {
                            for (Actvt item : (List<Actvt>) items) {
                                try {
                                    // The user id is copied from the activity's uid before
                                    // serialization so the stored user string carries it. The
                                    // three steps share one try block, so if item.user is null the
                                    // first line throws: the item gets neither its user string nor
                                    // its pageSession, and saveAll still stores it.
                                    item.user.id = item.uid;
                                    item.setUserStr(GsonUtils.buildDefaultGson().toJson(item.getUser(), UserBase.class));
                                    item.pageSession = pageSession;
                                } catch (Throwable e) {
                                    LogUtils.e(e);
                                }
                            }
                            DbUtils.saveAll(new ActvtDao(), items);
                            // Only a non-empty successful page posts its page number; an empty
                            // page or a failed status posts -1.
                            event.setPage(page);
                            event.post();
                            return;
                        } else {
                            event.setPage(-1);
                        }
                    } else {
                        event.setPage(-1);
                    }
                    event.post();
                }
            }, 1608));
        }
    }


    /**
     * delete message from server
     * @param bmid   board message id
     * @return always true
     */
    public static boolean deleteMessage(final long bmid) {
        if (Settings.logMode) {
            postResultEvent(1604, SUCCESS_CODE, "");
        } else if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(1604, FAIL_CODE, R.string.no_net);
        } else {
            List params = new ArrayList();
            params.add(new ParamPair("bmid", bmid));
            VolleyUtils.add(new JPost(buildUrl(DELETE_MESSAGE_PATH), params, new Response.Listener<ResultPair>() {
                @Override
                public void onResponse(ResultPair response) {
                    String status = response.getStatus();
                    String msg = response.getMessage();
                    if (isSuccess(status)) {
                        // The local copy is removed only after the server reports success, so a
                        // failed delete leaves the message cached.
                        new BoardMsgDao().deleteByAttr("id", bmid);
                    }
                    // The result event is posted for both outcomes and, unlike the events from
                    // leaveMessage and sendReply, carries no tag.
                    postResultEvent(1604, status, msg);
                }
            }, 1604));
        }
        return true;
    }


}
