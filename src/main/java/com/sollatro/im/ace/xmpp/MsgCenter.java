/*
 * Moves one-to-one chat messages between the HTTP API, the local ChatMsg table and an XMPP
 * connection, and reports results as bus events. Each conversation's rows share a key built from
 * the peer id and the logged-in uid, so loading, deleting and saving all find the same rows.
 * fetchPrevMessages and postMessage queue Volley requests and answer later with events 1901 and
 * 1902. connectXmpp logs in on a background thread and then registers a chat listener. That
 * listener saves each incoming message and posts event 1903, tagged with the sender's id. Messages
 * created locally get ids from nextMsgId, one below the id of the row returned by queryOneOrderId.
 */
package com.sollatro.im.ace.xmpp;

import android.text.TextUtils;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.constant.Comparators;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.center.DataCenter;
import com.sollatro.im.ace.data.dao.ChatMsgDao;
import com.sollatro.im.ace.data.table.ChatMsg;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.data.util.DbUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.data.util.PUtils;
import com.sollatro.im.ace.data.volley.JGet;
import com.sollatro.im.ace.data.volley.JPost;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.net.pair.ResultPair;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.NumUtils;
import com.sollatro.im.ace.util.ThreadUtils;
import com.sollatro.im.ace.util.VolleyUtils;
import com.sollatro.im.ace.util.XmppUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.android.volley.Response;
import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

public class MsgCenter extends DataCenter {

    /**
     * Passed to buildUrl to form the paged history endpoint.
     */
    public static final String GET_PREV_MSGS_PATH = "/GetPrevMsgs";
    /**
     * Passed to buildUrl to form the send-message endpoint.
     */
    public static final String POST_MSG_PATH = "/PostMsg";

    /**
     * Sent as the pagesize parameter of every history request.
     */
    public static final int PAGE_SIZE = 15;

    /**
     * 当前聊天主人公的ID
     */
    public static long getChatPeerId(long sender, long receiver) {
        long chatPeerId = 0;

        if (receiver == DrawApp.get().getUid()) {
            chatPeerId = sender;
        } else if (sender == DrawApp.get().getUid()) {
            chatPeerId = receiver;
        }
        return chatPeerId;
    }

    /**
     * 聊天记录的对方UID
     */
    public static long getChatPeerId(ChatMsg chatMsg) {
        // The arguments go in swapped, but the result is the same, because the two-argument form
        // tests both sides; for example, sender 7 and receiver 9 still give 9 when the uid is 7.
        return getChatPeerId(chatMsg.getReceiver(), chatMsg.getSender());
    }

    /**
     * 加载指定用户的聊天记录
     */
    public static List<ChatMsg> loadMessages(long chatPeerId) {
        // Matches rows by the shared conversation key, so both directions of a conversation come
        // back together; the order is then set by chatMsgComparator.
        List<ChatMsg> msgList = new ChatMsgDao().queryByAttr("key", currentChatKey(chatPeerId));
        Collections.sort(msgList, Comparators.chatMsgComparator);
        return msgList;
    }

    /**
     * 在后台连接并登录XMPP服务器
     */
    public static void connectXmpp() {
        // Runs on the app's image pool, so the caller never blocks; nothing happens when the
        // network is unavailable.
        DrawApp.get().getImagePool().execute(new Runnable() {

            @Override
            public void run() {
                if (NetUtils.isNetworkAvailable()) {
                    SmackAndroid.init(DrawApp.get());

                    boolean isConnecting = true;

                    // The loop ends once the connection is already connected or the login has
                    // finished. It also ends through the return or break in the failure paths.
                    while (isConnecting) {
                        try {
                            XMPPConnection xmppConnection = DrawApp.get().getXmppConnection();
                            // A null connection is retried every 2 seconds until one exists.
                            if (xmppConnection != null) {
                                if (!xmppConnection.isConnected()) {
                                    try {
                                        xmppConnection.connect();
                                    } catch (Throwable e) {
                                        LogUtils.e(e);
                                        try {
                                            Thread.currentThread().sleep(2000);
                                            return;
                                        } catch (InterruptedException e1) {
                                            LogUtils.e(e1);
                                        }
                                    }
                                    try {
                                        // The connection listener is added before login, so
                                        // reconnect callbacks reach it from this point on.
                                        xmppConnection.addConnectionListener(DrawApp.get().getTaxiListener());
                                        // The XMPP username is "user" followed by the numeric uid,
                                        // for example user42.
                                        xmppConnection.login("user" + DrawApp.get().getUid(), "XMPP_PASSWORD_PLACEHOLDER");
                                    } catch (Exception e) {
                                        LogUtils.e(e);
                                        // A failed login disconnects and exits the loop, so no
                                        // presence is sent and no chat listener is registered.
                                        xmppConnection.disconnect();
                                        break;
                                    }
                                    // Announces the user as available, then registers the chat
                                    // listener, so incoming chats are handled only after a
                                    // successful login.
                                    Presence presence = new Presence(Presence.Type.available);
                                    presence.setMode(Presence.Mode.available);
                                    xmppConnection.sendPacket((Packet) presence);
                                    registerChatListener();
                                    isConnecting = false;
                                } else {
                                    isConnecting = false;
                                }
                            } else {
                                try {
                                    Thread.currentThread().sleep(2000);
                                } catch (InterruptedException e1) {
                                    LogUtils.e(e1);
                                }
                            }
                        } catch (IllegalThreadStateException e) {
                            LogUtils.e(e);
                        }
                    }

                }
            }
        });
    }

    /**
     * 通过XMPP向指定用户发送消息
     */
    public static void sendToChatroom(final long chatId, final Message message) {

        // Skips sending when chatId is 0, which is the value getChatPeerId returns when no peer is
        // found.
        if (!("0".equalsIgnoreCase("" + chatId))) {
            final String chatIdStr = "" + chatId;

            // Sends on another thread, so callers cannot see send failures. A missing chat is
            // skipped, and any exception is only logged.
            ThreadUtils.runAsync(new Runnable() {

                @Override
                public void run() {
                    try {
                        Chat chatroom = DrawApp.get().getChatroom(chatIdStr);
                        if (chatroom != null) {
                            chatroom.sendMessage(message);
                        }
                    } catch (XMPPException | IllegalStateException e) {
                        LogUtils.e(e);
                    } catch (Throwable e) {
                        LogUtils.e(e);
                    }
                }
            });
        }
    }

    /**
     * 获取历史消息记录
     */
    public static boolean fetchPrevMessages(int page, long uid) {
        // Returns true only when the network is down and the failure event has already been
        // posted. false means the request was queued and the result arrives later as event 1901.
        boolean result = false;

        if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(1901, "FAIL", R.string.no_net);
            result = true;
        } else {

            final int pageC = page;
            final int pageSize = PAGE_SIZE;
            final long uidC = uid;

            List<ParamPair> pairList = new ArrayList<ParamPair>();
            pairList.add(new ParamPair("uid", uidC));
            pairList.add(new ParamPair("page", pageC));
            pairList.add(new ParamPair("pagesize", pageSize));

            JGet jGet = new JGet(buildUrl(GET_PREV_MSGS_PATH), pairList, new Response.Listener<ResultPair>() {

                @Override
                public void onResponse(ResultPair resultPair) {
                    String status = resultPair.getStatus();
                    String message = resultPair.getMessage();

                    int page = pageC;
                    long uid = uidC;

                    // On page 1, the local conversation is cleared before the new rows are saved,
                    // so the table then mirrors the server's first page.
                    if (isSuccess(status)) {
                        // 第一页清除数据
                        if (page == 1) {
                            deleteMessages(uid);
                        }

                        String msgs = JSONUtils.getJsonString(message, "msgs");
                        List<ChatMsg> chatMsgList = PUtils.parseChatMsgs(msgs);

                        // A non-empty page is saved and posted with the page number as data, and
                        // the early return stops the plain event below from being posted as well.
                        // An empty page or a failed status falls through to the plain result
                        // event.
                        if (RvHelper.getCount(chatMsgList) > 0) {
                            DbUtils.saveAll(new ChatMsgDao(), chatMsgList);
                            postResultEventWithData(1901, status, message, page);
                            return;
                        }
                    }

                    postResultEvent(1901, status, message);
                }
            }, 1901);

            VolleyUtils.addRequest(jGet);
        }

        return result;
    }

    /**
     * 发送消息
     */
    public static boolean postMessage(final String msg, final long uid) {
        // Like fetchPrevMessages, true means the no-network failure event for 1902 was posted now.
        // false means the result will come later.
        boolean result = false;

        if (NetUtils.isNetworkUnavailable()) {
            postFailEventWithRes(1902, "FAIL", R.string.no_net);
            result = true;
        } else {

            final String msgC = msg;
            final long uidC = uid;

            List<ParamPair> pairList = new ArrayList<ParamPair>();
            pairList.add(new ParamPair("uid", uid));
            pairList.add(new ParamPair("msg", msg));

            JPost jPost = new JPost(buildUrl(POST_MSG_PATH), pairList, new Response.Listener<ResultPair>() {

                @Override
                public void onResponse(ResultPair resultPair) {
                    String status = resultPair.getStatus();
                    String message = resultPair.getMessage();

                    long uid = uidC;

                    // The sent message is saved locally with status 1 before the status is
                    // checked, so it is stored even when the server reports failure.
                    ChatMsg sendChatMsg = new ChatMsg();
                    sendChatMsg.setId(nextMsgId());
                    Date now = new Date();
                    sendChatMsg.setCreateTime(now.getTime());
                    sendChatMsg.setUid(uid);

                    User sendUser = new User();
                    sendUser.setId(uid);
                    String userStr = JSONUtils.toJson(sendUser, User.class);
                    sendChatMsg.setUserStr(userStr);
                    sendChatMsg.setCreated(Settings.dateTimeFormat.format(now));
                    sendChatMsg.setMsg(msgC);
                    sendChatMsg.setStatus(1);
                    // Sender is the logged-in uid and receiver is the peer, so getChatPeerId and
                    // isSentByMe treat this row as outgoing.
                    sendChatMsg.setReceiver(uid);
                    sendChatMsg.setSender(DrawApp.get().getUid());
                    sendChatMsg.setKey(currentChatKey(uid));

                    ChatMsgDao chatMsgDao = new ChatMsgDao();
                    chatMsgDao.safeSave(sendChatMsg);

                    // The message is relayed over XMPP only after the server accepts it. The catch
                    // covers only the synchronous part, because sendToChatroom does the sending on
                    // another thread.
                    if (isSuccess(status)) {
                        Message message_ = new Message();
                        message_.setBody(msgC);
                        String myId = XmppUtils.getMyJid();
                        message_.setFrom(myId);
                        try {
                            sendToChatroom(uid, message_);
                        } catch (Throwable e) {
                            LogUtils.e(e);
                        }
                    }
                    // The result event is posted on both success and failure, after the local
                    // save.
                    postResultEvent(1902, status, message);
                }
            }, 1902);
            VolleyUtils.addRequest(jPost);
        }

        return result;
    }

    /**
     * 删除指定用户的聊天记录
     */
    public static int deleteMessages(long chatPeerId) {
        // Returns the count from deleteByAttr for this conversation's key.
        return new ChatMsgDao().deleteByAttr("key", currentChatKey(chatPeerId));
    }

    /**
     * 构建聊天记录的关联Key
     */
    private static String buildChatKey(long uid, long myId) {
        String key = null;
        if (uid > myId) {
            key = uid + "-" + myId;
        } else {
            key = myId + "-" + uid;
        }
        return key;
    }

    /**
     * 在后台通过XMPP发送消息
     */
    public static void sendXmppMessage(final String msg, final long uid) {
        // Builds the message on a background thread; sendToChatroom then hands the actual send to
        // yet another thread.
        ThreadUtils.runInBackground(new Runnable() {

            @Override
            public void run() {
                Message message = new Message();
                message.setBody(msg);
                String myId = XmppUtils.getMyJid();
                message.setFrom(myId);
                sendToChatroom(uid, message);
            }
        });
    }

    /**
     * 是否属于发送的消息
     */
    public static boolean isSentByMe(ChatMsg chatMsg) {
        // Compares only the sender with the logged-in uid, so a row whose sender and receiver are
        // both that uid counts as sent.
        boolean result = false;
        if (chatMsg.getSender() == DrawApp.get().getUid()) {
            result = true;
        }
        return result;
    }

    /**
     * 构建当前用户跟当前聊天用户的关联KEY
     */
    private static String currentChatKey(long chatPeerId) {
        return buildChatKey(chatPeerId, DrawApp.get().getUid());
    }

    private static void registerChatListener() {
        XMPPConnection xmppConnection = DrawApp.get().getXmppConnection();
        if (xmppConnection != null) {
            // The chat manager listener fires for every new chat, local or remote, and adds a
            // message listener to each one.
            xmppConnection.getChatManager().addChatListener(new ChatManagerListener() {

                @Override
                public void chatCreated(Chat chat, boolean createdLocally) {
                    chat.addMessageListener(new MessageListener() {

                        @Override
                        public void processMessage(Chat chat, org.jivesoftware.smack.packet.Message smackMsg) {
                            LogUtils.e(1);
                            // Error-type messages and empty bodies are dropped without saving.
                            if (smackMsg.getType() == org.jivesoftware.smack.packet.Message.Type.error) {
                            } else {
                                if (!TextUtils.isEmpty(smackMsg.getBody())) {
                                    String body = smackMsg.getBody();

                                    try {
                                        // Removes the two-character sequence backslash-n, not real
                                        // newline characters.
                                        body = body.replace("\\n", "");
                                    } catch (Throwable e) {
                                    }

                                    // The sender's name is turned into a number, and messages
                                    // whose id equals the logged-in uid are ignored.
                                    String fromJid = XmppUtils.getSenderName(smackMsg);
                                    final long senderId = NumUtils.toLong(fromJid);

                                    if (senderId != DrawApp.get().getUid()) {
                                        final String content = body;
                                        ThreadUtils.runInBackground(new Runnable() {

                                            @Override
                                            public void run() {
                                                // Saved as incoming: the sender is the peer, the
                                                // receiver is the logged-in uid, and the key comes
                                                // from the sender's id, so the row joins that
                                                // conversation.
                                                ChatMsg chatMsg = new ChatMsg();
                                                Date now = new Date();
                                                chatMsg.setId(nextMsgId());
                                                chatMsg.setCreateTime(now.getTime());
                                                chatMsg.setUid(senderId);
                                                User sendUser = new User();
                                                sendUser.setId(senderId);
                                                String sendUserStr = JSONUtils.toJson(sendUser, User.class);
                                                chatMsg.setUserStr(sendUserStr);
                                                chatMsg.setCreated(Settings.dateTimeFormat.format(now));
                                                chatMsg.setMsg(content);
                                                chatMsg.setStatus(1);
                                                chatMsg.setReceiver(DrawApp.get().getUid());
                                                chatMsg.setSender(senderId);
                                                chatMsg.setKey(currentChatKey(senderId));

                                                ChatMsgDao chatMsgDao = new ChatMsgDao();
                                                chatMsgDao.safeSave(chatMsg);

                                                // The tag is built from the sender's id. The saved
                                                // row goes out as data and the body as the message.
                                                postTaggedResultEventWithData(BusUtils.buildTag(Long.valueOf(senderId)), 1903, "SUCCESS", content, chatMsg);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    private static long nextMsgId() {
        // With no rows the id is -1; otherwise it is one less than the returned row's id, so a row
        // with id -3 gives -4.
        ChatMsg latestChatMsg = new ChatMsgDao().queryOneOrderId();
        long latestId = -1;
        if (latestChatMsg != null) {
            latestId = latestChatMsg.getId() - 1;
        }
        return latestId;
    }

}
