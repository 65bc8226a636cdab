/*
 * Drives the app's content screens under Robolectric against the running backend: course and
 * article lists with their detail pages, web pages with a session cookie, message boards, another
 * user's home page, and settings with feedback. Each test starts an activity, waits on a numbered
 * request with await and checks isSuccess, waits for list rows to appear, then clicks and inspects
 * the next started intent or a newly opened activity. Data a test needs from other people is
 * created through Backend before the screen opens. Page content is checked by fetching the loaded
 * URL over HTTP, because the shadow WebView records URLs without rendering them.
 */
package com.sollatro.im.ace;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.data.table.SCourse;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.ui.actvt.AboutActvt;
import com.sollatro.im.ace.ui.actvt.ChapterActvt;
import com.sollatro.im.ace.ui.actvt.ChatActvt;
import com.sollatro.im.ace.ui.actvt.CourseDetailActvt;
import com.sollatro.im.ace.ui.actvt.FeedbackActvt;
import com.sollatro.im.ace.ui.actvt.HomeActvt;
import com.sollatro.im.ace.ui.actvt.MoreActvt;
import com.sollatro.im.ace.ui.actvt.PaperDetailActvt;
import com.sollatro.im.ace.ui.actvt.ShopWebActvt;
import com.sollatro.im.ace.ui.actvt.WebActvt;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.umeng.ShareContent;
import com.sollatro.im.ace.uiv2.article.ArticleActvtV2;
import com.sollatro.im.ace.uiv2.board.BoardActvtV2;
import com.sollatro.im.ace.uiv2.course.CourseActvtV2;
import com.sollatro.im.ace.uiv2.diary.DiaryActvtV2;
import com.sollatro.im.ace.util.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContentTest extends AppTest {

    /**
     * Returns the URL most recently given to the wv_main WebView, as recorded by its Robolectric
     * shadow.
     */
    private static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.wv_main)).getLastLoadedUrl();
    }

    /**
     * Fetches the page separately over HTTP, reading the whole body as one token with the "\A"
     * delimiter.
     */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /**
     * Assumes the list lives in the activity's first support fragment; this throws if no fragment
     * is attached yet.
     */
    private static RecyclerView fragmentList(Activity host, int id) {
        Fragment f = ((android.support.v4.app.FragmentActivity) host).getSupportFragmentManager().getFragments().get(0);
        return (RecyclerView) f.getView().findViewById(id);
    }

    @Test
    public void courseListAndDetail() throws Exception {
        CourseActvtV2 list = start(CourseActvtV2.class);
        RecyclerView rv = fragmentList(list, R.id.rv_main);
        assertTrue(await(36001).isSuccess());
        // The backend serves three courses here; row 0 is the one whose detail is checked below.
        waitFor(() -> count(rv) == 3);
        row(rv, 0).performClick();
        Intent open = next(list);
        assertEquals(CourseDetailActvt.class.getName(), open.getComponent().getClassName());
        assertTrue(((ShareContent) open.getSerializableExtra("share_content")).fake);

        CourseDetailActvt detail = (CourseDetailActvt) open(open);
        assertEquals(open.getStringExtra("url"), loaded(detail));
        assertTrue(page(loaded(detail)).contains("零基础素描入门"));
        assertTrue(await(36002).isSuccess());
        waitFor(() -> !detail.shareContent.fake);
        assertEquals("零基础素描入门", detail.shareContent.shareTitle);
    }

    @Test
    public void articleListAndDetail() throws Exception {
        ArticleActvtV2 list = start(ArticleActvtV2.class);
        RecyclerView rv = fragmentList(list, R.id.xrv_main);
        assertTrue(await(1501).isSuccess());
        // More than three rows must load before row 1 can be clicked.
        waitFor(() -> count(rv) > 3);
        row(rv, 1).performClick();
        Intent open = next(list);
        assertEquals(PaperDetailActvt.class.getName(), open.getComponent().getClassName());
        assertTrue(page(open.getStringExtra("url")).contains("马克笔的十个技巧"));

        // A fake ShareContent for id 303 makes the detail screen fetch the real one, and the test
        // then waits for its title.
        ShareContent fake = new ShareContent();
        fake.fake = true;
        fake.id = 303;
        PaperDetailActvt detail = start(PaperDetailActvt.class, new Intent(open).putExtra("share_content", fake));
        assertTrue(await(1502).isSuccess());
        waitFor(() -> "速写本推荐".equals(detail.shareContent.shareTitle));
    }

    @Test
    public void webPageWithSessionReloadsAfterError() {
        signIn();
        String url = Backend.base + "/openapi/viewarticle/301";
        WebActvt web = start(WebActvt.class, new Intent(DrawApp.get(), WebActvt.class).putExtra("title", "画报").putExtra("url", url)
                .putExtra("share_content", new ShareContent()));
        assertEquals(url, loaded(web));
        // The session token must be set as a cookie for the backend host before the page loads, so
        // the page request is made as the signed-in user.
        assertTrue(CookieManager.getInstance().getCookie(Backend.base).contains("apitoken=" + SpUtils.getToken()));
        WebView wv = (WebView) web.findViewById(R.id.wv_main);
        // A load error is reported through the WebView's own client, and a history entry is
        // pushed; the reload bar must then appear, and clicking it must load the same URL again.
        shadowOf(wv).getWebViewClient().onReceivedError(wv, -2, "offline", url);
        shadowOf(wv).pushEntryToHistory(url);
        seen(web.findViewById(R.id.ll_reload));
        click(web, R.id.ll_reload);
        assertEquals(url, loaded(web));
        // The top-right button must open the share fragment under the tag "tag_share".
        click(web, R.id.iv_right);
        assertNotNull(web.getSupportFragmentManager().findFragmentByTag("tag_share"));

        SCourse course = new SCourse();
        course.setTitle("课");
        // A course alone must be enough for the shop page not to finish at once.
        ShopWebActvt shop = start(ShopWebActvt.class, new Intent(DrawApp.get(), ShopWebActvt.class).putExtra("course", course));
        assertFalse(shop.isFinishing());
        ChapterActvt chapter = start(ChapterActvt.class, new Intent(DrawApp.get(), ChapterActvt.class).putExtra("url", url));
        assertEquals(url, loaded(chapter));
    }

    @Test
    public void myBoardMessagesReplyAndDelete() throws Exception {
        signIn();
        // The visitor is a separate backend user who leaves a message on the signed-in user's
        // board before the board opens.
        String[] visitor = Backend.user("访客");
        Backend.call(visitor, "/leavemessage", "uid", String.valueOf(DrawApp.get().getUid()), "content", "你好呀");
        BoardActvtV2 board = start(BoardActvtV2.class);
        RecyclerView rv = fragmentList(board, R.id.rv_main);
        assertTrue(await(6004).isSuccess());
        assertTrue(await(1601).isSuccess());
        // One message gives three rows: row 0 carries the message count and row 1 the message
        // itself.
        waitFor(() -> count(rv) == 3);
        assertEquals("留言数：1", ((TextView) row(rv, 0).findViewById(R.id.tv_cmtsum)).getText().toString());
        View message = row(rv, 1);
        assertEquals("你好呀", ((TextView) message.findViewById(R.id.tv_sign)).getText().toString());

        // Clicking a message opens a reply popup; the reply is typed into it and sent from it.
        message.performClick();
        android.widget.PopupWindow shown = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) shown.getContentView().findViewById(R.id.et_input_popup)).setText("谢谢");
        shown.getContentView().findViewById(R.id.tv_send_popup).performClick();
        assertTrue(await(1603).isSuccess());

        // A long click asks for confirmation, and confirming sends the delete.
        message.performLongClick();
        clickInDialog(board.getString(R.string.confrim_delete));
        assertTrue(await(1604).isSuccess());
    }

    @Test
    public void myBoardLoadsMorePages() throws Exception {
        signIn();
        String[] visitor = Backend.user("常客");
        // Twenty-four messages plus the two other rows seen above give 26 rows once everything is
        // loaded; the counts 12, 22 and 26 mean ten messages per page, with the last page holding
        // four.
        for (int i = 0; i < 24; i++) {
            Backend.call(visitor, "/leavemessage", "uid", me()[0], "content", "第" + i + "条");
        }
        BoardActvtV2 board = start(BoardActvtV2.class);
        RecyclerView rv = fragmentList(board, R.id.rv_main);
        waitFor(() -> count(rv) == 12);
        loadMore(rv);
        waitFor(() -> count(rv) == 22);
        loadMore(rv);
        waitFor(() -> count(rv) == 26);
    }

    @Test
    public void othersBoard() throws Exception {
        // The owner exists only on the backend; the home page learns about them from the uid, user
        // and nickname extras.
        String[] owner = Backend.user("板主");
        signIn();
        User user = new User();
        user.setId(Long.parseLong(owner[0]));
        user.setNickname("板主");
        HomeActvt home = start(HomeActvt.class, new Intent(DrawApp.get(), HomeActvt.class)
                .putExtra("uid", user.getId()).putExtra("user", user).putExtra("nickname", "板主"));
        RecyclerView rv = fragmentList(home, R.id.rv_main);
        // The result of this request is only waited for, not asserted.
        await(6004);
        View header = row(rv, 0);
        type(home, R.id.et_input_inpage, "来踩踩");
        click(home, R.id.tv_send_inpage);
        assertTrue(await(1602).isSuccess());
        // Follow from the header button, then unfollow through the top-right menu.
        header.findViewById(R.id.dtv_follow).performClick();
        assertTrue(await(6009).isSuccess());
        click(home, R.id.iv_right);
        clickInDialog("取消关注");
        assertTrue(await(6010).isSuccess());
        header.findViewById(R.id.dtv_msg).performClick();
        assertEquals(ChatActvt.class.getName(), next(home).getComponent().getClassName());
        seen(header.findViewById(R.id.iv_cover)).performClick();
        Intent diary = next(home);
        assertEquals(DiaryActvtV2.class.getName(), diary.getComponent().getClassName());
        assertEquals(user.getId(), diary.getLongExtra("uid", 0));
        click(home, R.id.iv_right);
        clickInDialog("举报");
        // A null await result makes the comparison fail on the expected text instead of throwing.
        assertEquals("举报成功", await(6014) == null ? null : ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAboutAndFeedback() {
        signIn();
        MoreActvt more = start(MoreActvt.class);
        click(more, R.id.tv_about);
        // About is started directly to read its version text, and then the intent from the earlier
        // click is checked.
        AboutActvt about = start(AboutActvt.class);
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(AboutActvt.class.getName(), next(more).getComponent().getClassName());
        click(more, R.id.tv_clear);
        // The cache-clear toast is awaited rather than read at once, as it is not shown
        // synchronously with the click.
        waitFor(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        click(more, R.id.tv_feedback);
        assertEquals(FeedbackActvt.class.getName(), next(more).getComponent().getClassName());

        FeedbackActvt feedback = start(FeedbackActvt.class);
        // Validation runs in order: empty content is reported first, then missing contact, and
        // only the third click sends the feedback.
        click(feedback, R.id.tv_right);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "希望多些教程");
        click(feedback, R.id.tv_right);
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_contact, "qq 12345");
        click(feedback, R.id.tv_right);
        assertTrue(await(6018).isSuccess());
    }
}
