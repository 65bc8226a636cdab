/*
 * Exercises the main screen against the server the tests run on: the shell with its bottom tabs
 * and drawer, the discover feed with its category tabs, follow and like, the likers and comments
 * screens, the per-work action and share sheets, and the host switcher. A second user's work is
 * posted through Backend.call before signing in, so the feed holds a row by someone else. rowOf
 * then finds that row by the unique title kept in the title field. Each step acts on a view and
 * then awaits an event code, waits for the feed's row count, or checks the next started activity.
 */
package com.sollatro.im.ace;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.center.AlbumCenter;
import com.sollatro.im.ace.data.dao.AlbumDao;
import com.sollatro.im.ace.data.table.Album;
import com.sollatro.im.ace.ui.actvt.AddrListActvt;
import com.sollatro.im.ace.ui.actvt.AlbumCmtListActvt;
import com.sollatro.im.ace.ui.actvt.AlbumLikeListActvt;
import com.sollatro.im.ace.ui.actvt.CartActvt;
import com.sollatro.im.ace.ui.actvt.ChatActvt;
import com.sollatro.im.ace.ui.actvt.DiaryAddActvt;
import com.sollatro.im.ace.ui.actvt.InfoSetActvt;
import com.sollatro.im.ace.ui.actvt.MoreActvt;
import com.sollatro.im.ace.ui.actvt.NtfActvt;
import com.sollatro.im.ace.ui.actvt.NtfFanActvt;
import com.sollatro.im.ace.ui.actvt.NtfStarActvt;
import com.sollatro.im.ace.ui.actvt.OrderListActvt;
import com.sollatro.im.ace.ui.actvt.WalletActvt;
import com.sollatro.im.ace.ui.actvt.test.TestSetActivity;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.uiv2.album.AlbumFragV2;
import com.sollatro.im.ace.uiv2.course.CourseActvtV2;
import com.sollatro.im.ace.uiv2.diary.DiaryActvtV2;
import com.sollatro.im.ace.uiv2.diary.DiaryCoverFrag;
import com.sollatro.im.ace.uiv2.main.MainActvtV2;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MainTest extends AppTest {

    /**
     * Every test opens the main screen this way, with need_get_user set to true.
     */
    private MainActvtV2 openMain() {
        return start(MainActvtV2.class, new Intent(DrawApp.get(), MainActvtV2.class).putExtra("need_get_user", true));
    }

    private static RecyclerView feed(Activity main) {
        return (RecyclerView) main.findViewById(R.id.rv_main);
    }

    /**
     * Written by othersWork and read by later rowOf calls; each call overwrites it, so a test can
     * only look up its latest work.
     */
    private String title;

    /** A work by another user, with tag 2 and a title of its own; its id. */
    private long othersWork(String[] other) throws Exception {
        // nanoTime makes the title unique per call, so rows left by other tests cannot match
        // rowOf.
        title = "水彩小景" + System.nanoTime();
        // Tag 2 is what puts the work under tab index 2 in the discover test.
        Backend.call(other, "/addalbum", "url", "http://img/a.png", "description", title, "created", "1700000000", "tag", "2");
        // Takes the first album in that user's list as the new work's id.
        return Backend.call(other, "/getallalbumbyuser", "uid", other[0]).getJSONObject("data").getJSONArray("albums").getJSONObject(0).getLong("id");
    }

    /** The feed row showing the work titled so. */
    private static View rowOf(RecyclerView feed, String title) {
        // Starts at 1 because position 0 is the header row, the one whose ll_course opens the
        // course screen.
        for (int i = 1; i < count(feed); i++) {
            View row = row(feed, i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_memo)).getText().toString())) {
                return row;
            }
        }
        // Throws instead of returning null, so callers can chain findViewById on the result
        // directly.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void mainShellTabsAndUser() {
        signIn();
        // With an empty nickname the drawer must show the mobile, as the assertion after the 6004
        // event checks.
        DrawApp.get().getUser_2().setNickname("");
        MainActvtV2 main = openMain();
        await(6004);
        assertEquals(DrawApp.get().getUser_2().getMobile(), ((TextView) main.findViewById(R.id.menu_main).findViewById(R.id.tv_name)).getText().toString());

        ViewGroup nav = (ViewGroup) main.findViewById(R.id.bnavi_main);
        // Child 1 of the bottom bar is the second tab. Its title, its visible fragment tagged
        // MainFragment日记, and its right icon opening the cart are checked together.
        nav.getChildAt(1).performClick();
        assertEquals(1, main.getCurrentTabIndex());
        assertEquals("画铺", ((TextView) main.findViewById(R.id.tv_mid)).getText().toString());
        Fragment covers = main.getSupportFragmentManager().findFragmentByTag("MainFragment日记");
        assertTrue(covers instanceof DiaryCoverFrag && covers.isVisible());
        click(main, R.id.iv_right);
        assertEquals(CartActvt.class.getName(), next(main).getComponent().getClassName());

        nav.getChildAt(0).performClick();
        click(main, R.id.iv_right);
        assertEquals(NtfActvt.class.getName(), next(main).getComponent().getClassName());
        // Back on the first tab, a click on tb_main must post event 2201 whose tag is the string
        // 0.
        click(main, R.id.tb_main);
        assertEquals("0", find(2201).getTag());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        signIn();
        MainActvtV2 main = openMain();
        RecyclerView items = (RecyclerView) main.findViewById(R.id.rv_item);
        // Order follows the drawer list rows 0 to 5. Inserting a drawer item shifts every later
        // expectation.
        Class<?>[] screens = {InfoSetActvt.class, NtfFanActvt.class, NtfStarActvt.class, NtfActvt.class, WalletActvt.class, OrderListActvt.class};
        for (int i = 0; i < screens.length; i++) {
            row(items, i).performClick();
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
        // The address and settings entries are found by their text inside menu_main, not by their
        // position in rv_item.
        findText(main.findViewById(R.id.menu_main), "收货地址").performClick();
        assertEquals(AddrListActvt.class.getName(), next(main).getComponent().getClassName());
        findText(main.findViewById(R.id.menu_main), "设置").performClick();
        assertEquals(MoreActvt.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void discoverFeedFollowLikeAndHeader() throws Exception {
        // The other user and their work are created before signIn, so the feed loaded when the
        // screen opens can include it.
        String[] other = Backend.user("水彩君");
        long work = othersWork(other);
        signIn();
        MainActvtV2 main = openMain();
        await(5011);
        RecyclerView feed = feed(main);
        // More than one row means at least one work besides the header.
        waitFor(() -> count(feed) > 1);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tbl_main);
        assertEquals("水彩", tabs.getTabAt(2).getText());

        // Cleared so await(5006) is met by the load that selecting the tab causes, not by an
        // earlier one.
        events.clear();
        tabs.getTabAt(2).select();
        assertTrue(await(5006).isSuccess());
        View item = rowOf(feed, title);
        assertEquals("水彩君", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        // Follow and like on the same row post 6015 and 5004; both must succeed.
        item.findViewById(R.id.tv_follow).performClick();
        assertTrue(await(6015).isSuccess());
        item.findViewById(R.id.iv_up).performClick();
        assertTrue(await(5004).isSuccess());
        // Liking the same work again through AlbumCenter still posts 5004, but its message must be
        // -1.
        events.clear();
        AlbumCenter.likeAlbumById(work);
        assertEquals("-1", await(5004).getMsg());

        events.clear();
        // The last tab must list the same work with the same author name.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        assertTrue(await(5006).isSuccess());
        assertEquals("水彩君", ((TextView) rowOf(feed, title).findViewById(R.id.tv_name)).getText().toString());

        // Row 0 is the header; its ll_course opens the course screen.
        row(feed, 0).findViewById(R.id.ll_course).performClick();
        assertEquals(CourseActvtV2.class.getName(), next(main).getComponent().getClassName());
        // item is still the row view read before the tab change; its author name opens
        // DiaryActvtV2.
        item.findViewById(R.id.tv_name).performClick();
        assertEquals(DiaryActvtV2.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void categoryPickerSelectsTab() {
        signIn();
        MainActvtV2 main = openMain();
        await(5011);
        // The arrow shows a dialog fragment tagged tag_cata. Checking the radio button in row 3
        // must select tab 3, so list and tab positions line up one to one.
        click(main, R.id.iv_arrow_cata);
        RecyclerView catas = (RecyclerView) ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("tag_cata")).getView().findViewById(R.id.rv_cata);
        row(catas, 3).findViewById(R.id.rb_cata).performClick();
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tbl_main)).getSelectedTabPosition());
    }

    @Test
    public void likersAndComments() throws Exception {
        String[] other = Backend.user("评论家");
        long work = othersWork(other);
        // The author likes the work so that the likers list has an entry to show.
        Backend.call(other, "/likealbum", "albumid", String.valueOf(work));
        signIn();
        // Loads albums so that getAlbumsByTag(0) below holds the other user's work, whose Album
        // object is passed to both screens as an extra.
        AlbumCenter.loadAlbums(1, 0);
        await(5006);
        Album album = null;
        // Keeps the last album whose id equals work; if none matches, album stays null.
        for (Object a : AlbumCenter.getAlbumsByTag(0)) {
            album = ((Album) a).getId() == work ? (Album) a : album;
        }

        AlbumLikeListActvt likers = start(AlbumLikeListActvt.class, new Intent(DrawApp.get(), AlbumLikeListActvt.class).putExtra("album", album));
        RecyclerView list = (RecyclerView) likers.findViewById(R.id.xrv_main);
        waitFor(() -> count(list) > 1);
        View liker = row(list, 0);
        assertEquals("评论家", ((TextView) liker.findViewById(R.id.tv_name)).getText().toString());
        // Following from the likers list posts 6017, not the 6015 the feed's follow posts.
        liker.findViewById(R.id.tv_follow).performClick();
        assertTrue(await(6017).isSuccess());
        liker.performClick();
        assertEquals(DiaryActvtV2.class.getName(), next(likers).getComponent().getClassName());

        AlbumCmtListActvt comments = start(AlbumCmtListActvt.class, new Intent(DrawApp.get(), AlbumCmtListActvt.class).putExtra("album", album));
        // Sending with an empty input must show the msg_noinput toast.
        click(comments, R.id.tv_send_inpage);
        assertEquals(comments.getString(R.string.msg_noinput), ShadowToast.getTextOfLatestToast());
        type(comments, R.id.et_input_inpage, "画得真好");
        click(comments, R.id.tv_send_inpage);
        assertTrue(await(5015).isSuccess());
        RecyclerView cmts = (RecyclerView) comments.findViewById(R.id.xrv_main);
        waitFor(() -> count(cmts) > 1);
        // The comment just sent must be in row 0.
        assertEquals("画得真好", ((TextView) row(cmts, 0).findViewById(R.id.tv_sign)).getText().toString());
    }

    @Test
    public void workActionsSheet() throws Exception {
        String[] other = Backend.user("作者");
        long work = othersWork(other);
        signIn();
        MainActvtV2 main = openMain();
        RecyclerView feed = feed(main);
        waitFor(() -> count(feed) > 1);
        // The sheet for someone else's work is checked for the report entry (5010) and the private
        // message entry, which opens ChatActvt.
        seen(rowOf(feed, title).findViewById(R.id.iv_more)).performClick();
        clickInDialog("举报");
        assertTrue(await(5010).isSuccess());
        seen(rowOf(feed, title).findViewById(R.id.iv_more)).performClick();
        clickInDialog("私信");
        assertEquals(ChatActvt.class.getName(), next(main).getComponent().getClassName());

        // A work by the signed-in user, whose sheet is then checked for edit and delete.
        Backend.call(me(), "/addalbum", "url", "http://img/b.png", "description", "我的" + title, "created", "1700000000");
        // Row count before the reload. The reload must add exactly one row, and the delete must
        // bring the count back to this number.
        int before = count(feed);
        events.clear();
        AlbumCenter.loadAlbums(1, 0);
        waitFor(() -> count(feed) == before + 1);
        seen(rowOf(feed, "我的" + title).findViewById(R.id.iv_more)).performClick();
        clickInDialog("编辑");
        assertEquals(DiaryAddActvt.class.getName(), next(main).getComponent().getClassName());
        seen(rowOf(feed, "我的" + title).findViewById(R.id.iv_more)).performClick();
        clickInDialog("删除");
        assertTrue(await(9007).isSuccess());
        waitFor(() -> count(feed) == before);
    }

    @Test
    public void shareSheetHandsContentToShare() throws Exception {
        long work = othersWork(Backend.user("分享者"));
        signIn();
        MainActvtV2 main = openMain();
        RecyclerView feed = feed(main);
        waitFor(() -> count(feed) > 1);
        seen(rowOf(feed, title).findViewById(R.id.iv_share)).performClick();
        // Runs queued main-looper work so the share dialog's fragment is attached before it is
        // looked up by tag.
        ShadowLooper.idleMainLooper();
        android.support.v4.app.DialogFragment share = (android.support.v4.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ShareFragMainActvtV2");
        android.widget.GridView grid = (android.widget.GridView) share.getView().findViewById(R.id.grid_share);
        // The grid gets a fixed 1080 by 1000 layout before its first cell is built through the
        // adapter and clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1000);
        grid.getAdapter().getView(0, null, grid).performClick();
        // The share content handed to the controller must contain that work's URL as
        // AlbumCenter.getAlbumUrl builds it.
        assertTrue(main.getController().getEntity().shareContent.contains(AlbumCenter.getAlbumUrl(work)));
    }

    @Test
    public void serverSwitchChangesHostAndClearsTables() throws Exception {
        signIn();
        // An empty album is saved first, so the empty table afterwards shows that the switch
        // cleared it.
        new AlbumDao().safeSave(new Album());
        MainActvtV2 main = openMain();
        // Fragment 0 of the main screen is the album feed; a long press on its tv_mid opens
        // TestSetActivity.
        Fragment feed = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(feed instanceof AlbumFragV2);
        feed.getView().findViewById(R.id.tv_mid).performLongClick();
        TestSetActivity set = (TestSetActivity) open(next(main));
        RecyclerView hosts = (RecyclerView) set.findViewById(R.id.rv_domain);
        // Picking host row 0 must change Settings.host, empty the album table and finish the
        // settings screen.
        row(hosts, 0).findViewById(R.id.tv_domain).performClick();
        assertEquals("www.app-host.example", Settings.host);
        assertEquals(0, new AlbumDao().getAll().size());
        assertTrue(set.isFinishing());
    }
}
