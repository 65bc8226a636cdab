/*
 * Drives the social screens through the app against Backend. Each test creates users with
 * Backend.user, signs in and seeds data with Backend.call before the screen under test starts. It
 * then waits on an awaited event and a list row count, and checks row contents, toasts and the
 * intents that clicks start. The chat test also logs a second XMPP client in as the friend to send
 * and receive live messages. The push test feeds a hand-built UMessage to the PushAgent handlers.
 */
package com.sollatro.im.ace;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.data.table.NtfBase;
import com.sollatro.im.ace.ui.actvt.ChatActvt;
import com.sollatro.im.ace.ui.actvt.DiaryDetailActvt;
import com.sollatro.im.ace.ui.actvt.HomeActvt;
import com.sollatro.im.ace.ui.actvt.NtfActvt;
import com.sollatro.im.ace.ui.actvt.NtfDetailActvt;
import com.sollatro.im.ace.ui.actvt.NtfFanActvt;
import com.sollatro.im.ace.ui.actvt.NtfLikeActvt;
import com.sollatro.im.ace.ui.actvt.NtfNormalActvt;
import com.sollatro.im.ace.ui.actvt.NtfStarActvt;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.uiv2.main.MainActvtV2;
import com.sollatro.im.ace.util.SpUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SocialTest extends AppTest {


    /**
     * Reads a list row's tv_name text, which the tests use to tell whose row it is.
     */
    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    private static boolean shows(RecyclerView rv, String text) {
        // Stops before the last row. The lists here count one row past their items, as one liker
        // gives a count of 2, so only item rows are searched.
        for (int i = 0; i < count(rv) - 1; i++) {
            if (findText(row(rv, i), text) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every list screen tested here keeps its RecyclerView under xrv_main.
     */
    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.xrv_main);
    }

    @Test
    public void messagesHub() throws Exception {
        String[] friend = Backend.user("小友");
        signIn();
        // The friend's message is posted before the hub starts, so it already exists when the
        // screen fetches its list.
        Backend.call(friend, "/postmsg", "uid", me()[0], "msg", "在吗");
        NtfActvt hub = start(NtfActvt.class);
        RecyclerView rv = list(hub);
        assertTrue(await(1703).isSuccess());
        // Four rows: rows 0 and 1 open the system and like notice screens, row 2 is the friend's
        // conversation, and the count includes one more trailing row.
        waitFor(() -> count(rv) == 4);
        View contact = row(rv, 2);
        assertEquals("小友", name(contact));
        // On the contact row, tv_sign holds the last message text.
        assertEquals("在吗", ((TextView) contact.findViewById(R.id.tv_sign)).getText().toString());
        contact.performClick();
        assertEquals(ChatActvt.class.getName(), next(hub).getComponent().getClassName());
        // The avatar inside the same row has its own click handler and opens the friend's home
        // screen instead of the chat.
        contact.findViewById(R.id.riv_avatar).performClick();
        assertEquals(HomeActvt.class.getName(), next(hub).getComponent().getClassName());
        row(rv, 0).performClick();
        assertEquals(NtfNormalActvt.class.getName(), next(hub).getComponent().getClassName());
        row(rv, 1).performClick();
        assertEquals(NtfLikeActvt.class.getName(), next(hub).getComponent().getClassName());
    }

    @Test
    public void systemNoticeDetailAndReply() throws Exception {
        String[] visitor = Backend.user("留言者");
        signIn();
        Backend.call(visitor, "/leavemessage", "uid", me()[0], "content", "路过");
        NtfNormalActvt notices = start(NtfNormalActvt.class);
        RecyclerView rv = list(notices);
        assertTrue(await(1701).isSuccess());
        waitFor(() -> count(rv) == 2);
        row(rv, 0).performClick();
        Intent open = next(notices);
        assertEquals(NtfDetailActvt.class.getName(), open.getComponent().getClassName());

        NtfDetailActvt detail = (NtfDetailActvt) open(open);
        assertEquals("路过", ((TextView) detail.findViewById(R.id.tv_sign)).getText().toString());
        click(detail, R.id.tv_send_inpage);
        // An empty reply is refused with the msg_noinput toast. Only the second send, after
        // typing, is expected to produce event 1704.
        assertEquals(detail.getString(R.string.msg_noinput), ShadowToast.getTextOfLatestToast());
        type(detail, R.id.et_input_inpage, "欢迎");
        click(detail, R.id.tv_send_inpage);
        assertTrue(await(1704).isSuccess());
    }

    @Test
    public void likeNoticeOpensBoard() throws Exception {
        String[] fan = Backend.user("点赞人");
        signIn();
        Backend.call(me(), "/addalbum", "url", "http://img/l.png", "description", "被赞的", "created", "1700000000");
        // The album id is read back from the first entry of the user's album list, which holds
        // only this album, so the fan can like it.
        long work = Backend.call(me(), "/getallalbumbyuser", "uid", me()[0]).getJSONObject("data").getJSONArray("albums").getJSONObject(0).getLong("id");
        Backend.call(fan, "/likealbum", "albumid", String.valueOf(work));
        NtfLikeActvt likes = start(NtfLikeActvt.class);
        RecyclerView rv = list(likes);
        assertTrue(await(1702).isSuccess());
        // One like gives two rows: the liker and the trailing row.
        waitFor(() -> count(rv) == 2);
        assertEquals("点赞人", name(row(rv, 0)));
        row(rv, 0).performClick();
        Intent board = next(likes);
        assertEquals(HomeActvt.class.getName(), board.getComponent().getClassName());
        // The board intent carries the liker's nickname in the nickname extra.
        assertEquals("点赞人", board.getStringExtra("nickname"));

        // Clearing recorded events makes the next await(1702) wait for the load-more response
        // rather than match the first page's.
        events.clear();
        loadMore(rv);
        assertTrue(await(1702).isSuccess());
        // There is only one like, so loading more adds nothing and the count stays at 2.
        assertEquals(2, count(rv));
    }

    @Test
    public void fansFollowBackAndFollowing() throws Exception {
        String[] fan = Backend.user("粉丝甲");
        signIn();
        Backend.call(fan, "/follow", "uid", me()[0]);
        NtfFanActvt fans = start(NtfFanActvt.class);
        RecyclerView rv = list(fans);
        assertTrue(await(6012).isSuccess());
        waitFor(() -> count(rv) == 2);
        assertEquals("粉丝甲", name(row(rv, 0)));
        // Following back goes through the row's button labelled 关注, found by its text.
        findText(row(rv, 0), "关注").performClick();
        assertTrue(await(6016).isSuccess());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // Having followed back, the fan now also appears in the following list.
        NtfStarActvt following = start(NtfStarActvt.class);
        RecyclerView stars = list(following);
        assertTrue(await(6011).isSuccess());
        waitFor(() -> count(stars) == 2);
        assertEquals("粉丝甲", name(row(stars, 0)));
    }

    @Test
    public void privateChatHistorySendAndLive() throws Exception {
        String[] friend = Backend.user("聊友");
        signIn();
        Backend.call(friend, "/postmsg", "uid", me()[0], "msg", "以前的话");
        SmackAndroid.init(DrawApp.get());
        // The second client plays the friend. It connects to a local XMPP server on port 5222
        // without TLS and logs in as user plus the friend's id.
        ConnectionConfiguration config = new ConnectionConfiguration("localhost", 5222);
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection theirs = new XMPPConnection(config);
        theirs.connect();
        theirs.login("user" + friend[0], "XMPP_PASSWORD_PLACEHOLDER");
        // Smack calls listeners on its own threads, so the bodies go into a CopyOnWriteArrayList
        // that the test thread can read while those threads write.
        List<String> received = new CopyOnWriteArrayList<>();
        theirs.getChatManager().addChatListener((chat, local) -> chat.addMessageListener((c, m) -> received.add(m.getBody())));

        start(MainActvtV2.class);
        // Starting the main screen brings up the app's XMPP connection. The chat opens only once
        // that connection is authenticated, so sending and receiving can work.
        waitFor(() -> DrawApp.get().mXmpp != null && DrawApp.get().mXmpp.isAuthenticated());
        User user = new User();
        user.setId(Long.parseLong(friend[0]));
        user.setNickname("聊友");
        // The chat partner is passed as a User in the chat_obj extra, with only its id and
        // nickname set.
        ChatActvt chat = start(ChatActvt.class, new Intent(DrawApp.get(), ChatActvt.class).putExtra("chat_obj", user));
        RecyclerView rv = list(chat);
        assertTrue(await(1901).isSuccess());
        // History shows the earlier posted message plus the trailing row, for a count of 2.
        waitFor(() -> count(rv) == 2);

        click(chat, R.id.tv_send_inpage);
        assertEquals(chat.getString(R.string.msg_noinput), ShadowToast.getTextOfLatestToast());
        type(chat, R.id.et_input_inpage, "你好");
        click(chat, R.id.tv_send_inpage);
        assertTrue(await(1902).isSuccess());
        // The body arriving at the friend's client confirms the message went out over XMPP.
        waitFor(() -> received.contains("你好"));

        // Addresses the app's user as user plus my id at localhost, the same form the friend
        // logged in with.
        Chat toMe = theirs.getChatManager().createChat("user" + me()[0] + "@localhost", null);
        toMe.sendMessage("马上到");
        assertEquals("马上到", await(1903).getMsg());
        waitFor(() -> shows(rv, "马上到"));
        theirs.disconnect();
    }

    @Test
    public void pushRegistersAndRoutes() throws Exception {
        signIn();
        MainActvtV2 main = start(MainActvtV2.class);
        assertTrue(await(6019).isSuccess());
        // After registration the app holds the PushAgent registration id in umtoken.
        assertEquals(PushAgent.getInstance(DrawApp.get()).getRegistrationId(), DrawApp.get().umtoken);

        // The payload sits under extra: type album_view, the diary's albumid, and pushtext, which
        // the message handler shows as a toast.
        UMessage message = new UMessage(new JSONObject()
                .put("extra", new JSONObject().put("type", "album_view").put("albumid", "42").put("pushtext", "你的日记有了新评论")));
        PushAgent.getInstance(DrawApp.get()).getMessageHandler().handleMessage(DrawApp.get(), message);
        waitFor(() -> "你的日记有了新评论".equals(ShadowToast.getTextOfLatestToast()));

        // Clicking the same notification opens DiaryDetailActvt, with the albumid string "42"
        // turned into the long extra obj_id = 42.
        PushAgent.getInstance(DrawApp.get()).getNotificationClickHandler().handleMessage(DrawApp.get(), message);
        Intent detail = next(main);
        assertEquals(DiaryDetailActvt.class.getName(), detail.getComponent().getClassName());
        assertEquals(42, detail.getLongExtra("obj_id", 0));
    }
}
