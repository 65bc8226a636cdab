/*
 * Exercises the diary screens under Robolectric against the running backend: the covers tab on the
 * main screen, picking or shooting a picture, creating and editing a diary, another user's diary
 * list, the work detail page and the sketch board. Tests seed albums straight through Backend,
 * open a screen, drive it with clicks, dialogs and forwarded activity results, and then check the
 * next intent or the backend's own album list through works(). Pictures come from png(), which
 * writes image files of a given size. Asynchronous loading is handled with waitFor and await
 * before anything is asserted.
 */
package com.sollatro.im.ace;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.dranelia.higo.drawingboard.view.SketchView;
import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.data.entity.DiaryRough;
import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.data.table.User;
import com.sollatro.im.ace.ui.actvt.AlbumCmtListActvt;
import com.sollatro.im.ace.ui.actvt.AlbumLikeListActvt;
import com.sollatro.im.ace.ui.actvt.DiaryAddActvt;
import com.sollatro.im.ace.ui.actvt.DiaryDetailActvt;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.uiv2.diary.DiaryActvtV2;
import com.sollatro.im.ace.uiv2.main.MainActvtV2;
import com.sollatro.im.ace.uiv2.scrawl.ScrawlActvt;
import com.sollatro.im.ace.util.SpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;

import me.crosswall.photo.pick.PickPhotosActiviy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiaryTest extends AppTest {


    /**
     * Reads the user's albums straight from the backend, so a test can check what the app actually
     * saved.
     */
    private static JSONArray works(String[] user) throws Exception {
        return Backend.call(user, "/getallalbumbyuser", "uid", user[0]).getJSONObject("data").getJSONArray("albums");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether the view shows a loaded picture in place of its placeholder. */
    private static boolean showsPicture(View v) {
        Drawable d = ((ImageView) v).getDrawable();
        return d instanceof BitmapDrawable
                && d.getConstantState() != v.getResources().getDrawable(R.drawable.default_cover).getConstantState();
    }

    /**
     * One touch stroke: down, a single move at the midpoint, then up, at 0, 10 and 20 ms; from
     * (10,10) to (200,150) the move lands at (105,80).
     */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void coversAndNewDiarySheet() throws Exception {
        signIn();
        // One seeded album gives two cover cards: row 0 starts a new diary and row 1 is the seeded
        // one.
        Backend.call(me(), "/addalbum", "url", "http://img/c.png", "description", "旧日记", "created", "1700000000");
        MainActvtV2 main = start(MainActvtV2.class);
        ((android.view.ViewGroup) main.findViewById(R.id.bnavi_main)).getChildAt(1).performClick();
        Fragment covers = main.getSupportFragmentManager().findFragmentByTag("MainFragment日记");
        RecyclerView cards = (RecyclerView) covers.getView().findViewById(R.id.rv_main);
        await(35001);
        waitFor(() -> count(cards) == 2);
        // Tapping the seeded card's photo opens its detail, and its edit button opens the add
        // screen.
        row(cards, 1).findViewById(R.id.iv_photo).performClick();
        assertEquals(DiaryDetailActvt.class.getName(), next(main).getComponent().getClassName());
        seen(row(cards, 1).findViewById(R.id.iv_edit)).performClick();
        assertEquals(DiaryAddActvt.class.getName(), next(main).getComponent().getClassName());

        row(cards, 0).findViewById(R.id.tv_start_scrawl).performClick();
        // Starting a new diary shows a sheet dialog whose scrawl choice opens the sketch board.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rl_dialog);
        sheet.findViewById(R.id.ll_select_scrawl).performClick();
        assertEquals(ScrawlActvt.class.getName(), next(main).getComponent().getClassName());

        row(cards, 0).findViewById(R.id.iv_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_album).performClick();
        Intent pick = next(main);
        assertEquals(PickPhotosActiviy.class.getName(), pick.getComponent().getClassName());
        // The picker is started from the captured intent and asks the system for content; the
        // picture's file URI is fed back to the picker, and the picker's result is then forwarded
        // to the main screen, which must open an add screen whose file is not empty.
        PickPhotosActiviy picker = start(PickPhotosActiviy.class, pick);
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(40, 30))));
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        DiaryRough rough = (DiaryRough) next(main).getSerializableExtra("diaryrough");
        assertTrue(new File(Uri.parse(rough.getUriStr()).getPath()).length() > 0);

        // Earlier started intents are drained before the camera path, so the next() below reads
        // the capture request.
        drainStarted();
        row(cards, 0).findViewById(R.id.iv_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_camera).performClick();
        Intent camera = next(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data; the app must already know its own capture file, whose
        // path ends in ".jpg".
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertTrue(((DiaryRough) next(main).getSerializableExtra("diaryrough")).getUriStr().endsWith(".jpg"));
    }

    @Test
    public void createDiaryUploadsAndAdds() throws Exception {
        signIn();
        Diary fresh = new Diary();
        // A fake diary with the current time marks a diary that is not yet on the backend.
        fresh.setFake(true);
        fresh.setCreateTime(System.currentTimeMillis());
        DiaryRough rough = new DiaryRough();
        rough.setDiary(fresh);
        rough.setUriStr(Uri.fromFile(png(40, 30)).toString());
        DiaryAddActvt add = start(DiaryAddActvt.class, new Intent(DrawApp.get(), DiaryAddActvt.class).putExtra("diaryrough", rough));
        type(add, R.id.et_memo, "第一篇");
        click(add, R.id.iv_cover);
        clickInDialog("拍照");
        Intent camera = next(add);
        // Writes a 50 by 20 picture to the output URI the app gave the camera, in the way a camera
        // app would, before the result is delivered.
        try (OutputStream out = add.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(Files.readAllBytes(png(50, 20).toPath()));
        }
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor(() -> showsPicture(add.findViewById(R.id.iv_cover)));
        seen(add.findViewById(R.id.iv_cover));
        seen(add.findViewById(R.id.ll_date));
        click(add, R.id.ll_date);
        // The date picker is the dialog content's first child, and its year column is that
        // picker's first child; NumberPicker.setValue does not notify listeners, so onValueChange
        // is called by hand from 2026 to 2020.
        WheelDatePicker date = (WheelDatePicker) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker year = (NumberPicker) date.getChildAt(0);
        year.setValue(2020);
        date.onValueChange(year, 2026, 2020);
        waitFor(() -> text(add, R.id.tv_date).startsWith("2020"));

        // Saving uploads the cover and adds the album; width "50" proves that the camera picture
        // replaced the 40 by 30 one.
        click(add, R.id.tv_right);
        assertTrue(await(9003).isSuccess());
        JSONObject work = works(me()).getJSONObject(0);
        assertEquals("第一篇", work.getString("title"));
        assertTrue(work.getString("created").startsWith("2020"));
        assertEquals("50", work.getString("width"));
        // The saved URL must serve at least one byte, so the upload really reached the object
        // store.
        try (InputStream in = new URL(work.getString("url")).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void editDiaryShowsInDetail() throws Exception {
        signIn();
        Backend.call(me(), "/addalbum", "url", "http://img/e.png", "description", "初稿", "created", "1700000000");
        // With a single album, index 0 is the one just added.
        long id = works(me()).getJSONObject(0).getLong("id");
        DiaryDetailActvt detail = start(DiaryDetailActvt.class, new Intent(DrawApp.get(), DiaryDetailActvt.class)
                .putExtra("use_id", true).putExtra("obj_id", id));
        waitFor(() -> text(detail, R.id.tv_memo).equals("初稿"));
        seen(detail.findViewById(R.id.iv_more));
        click(detail, R.id.iv_more);
        clickInDialog("编辑");
        // The edit screen opens from the detail's menu; after it saves, the open detail must show
        // the new memo without being restarted.
        DiaryAddActvt edit = (DiaryAddActvt) open(next(detail));
        type(edit, R.id.et_memo, "定稿");
        click(edit, R.id.tv_right);
        assertTrue(await(9005).isSuccess());
        waitFor(() -> text(detail, R.id.tv_memo).equals("定稿"));
    }

    @Test
    public void usersDiaryList() throws Exception {
        // The other user and their diary are created before signing in, so the list shows someone
        // else's work.
        String[] other = Backend.user("日记本");
        Backend.call(other, "/addalbum", "url", "http://img/d.png", "description", "他的日记", "created", "1700000000");
        signIn();
        User author = new User();
        author.setId(Long.parseLong(other[0]));
        author.setNickname("日记本");
        DiaryActvtV2 list = start(DiaryActvtV2.class, new Intent(DrawApp.get(), DiaryActvtV2.class)
                .putExtra("uid", author.getId()).putExtra("object", author));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_main);
        waitFor(() -> count(rv) > 0);
        View item = row(rv, 0);
        assertEquals("他的日记", ((TextView) item.findViewById(R.id.tv_memo)).getText().toString());
        // The follow button is found by its text rather than by an id.
        findText(item, "关注").performClick();
        assertTrue(await(6015).isSuccess());
        item.findViewById(R.id.iv_up).performClick();
        assertTrue(await(5004).isSuccess());
        seen(item.findViewById(R.id.iv_more)).performClick();
        clickInDialog("举报");
        assertTrue(await(5010).isSuccess());
        item.findViewById(R.id.tv_commnet_num).performClick();
        assertEquals(AlbumCmtListActvt.class.getName(), next(list).getComponent().getClassName());

        Backend.call(me(), "/addalbum", "url", "http://img/m.png", "description", "我的日记", "created", "1700000000");
        DiaryActvtV2 own = start(DiaryActvtV2.class, new Intent(DrawApp.get(), DiaryActvtV2.class).putExtra("uid", DrawApp.get().getUid()));
        RecyclerView ownRv = (RecyclerView) own.findViewById(R.id.rv_main);
        waitFor(() -> count(ownRv) > 0);
        // On the user's own list the more menu is hidden.
        assertEquals(View.GONE, row(ownRv, 0).findViewById(R.id.iv_more).getVisibility());
    }

    @Test
    public void workDetail() throws Exception {
        // Without obj_id the detail cannot load and must show the get_detail_fail toast.
        DiaryDetailActvt none = start(DiaryDetailActvt.class, new Intent(DrawApp.get(), DiaryDetailActvt.class).putExtra("use_id", true));
        assertEquals(none.getString(R.string.get_detail_fail), ShadowToast.getTextOfLatestToast());

        String[] other = Backend.user("画家");
        // A real 720 by 1100 picture is stored, so the wait below can see it load as a bitmap.
        Backend.call(other, "/addalbum", "url", Backend.store(png(720, 1100)), "description", "别人的", "created", "1700000000");
        long theirs = works(other).getJSONObject(0).getLong("id");
        signIn();
        DiaryDetailActvt detail = start(DiaryDetailActvt.class, new Intent(DrawApp.get(), DiaryDetailActvt.class)
                .putExtra("use_id", true).putExtra("obj_id", theirs));
        waitFor(() -> text(detail, R.id.tv_memo).equals("别人的") && showsPicture(detail.findViewById(R.id.iv_photo)));
        seen(detail.findViewById(R.id.iv_up));
        click(detail, R.id.iv_up);
        assertTrue(await(5004).isSuccess());
        seen(detail.findViewById(R.id.tv_up_num));
        click(detail, R.id.tv_up_num);
        assertEquals(AlbumLikeListActvt.class.getName(), next(detail).getComponent().getClassName());
        seen(detail.findViewById(R.id.iv_more));
        click(detail, R.id.iv_more);
        clickInDialog("举报");
        assertTrue(await(5016).isSuccess());

        // Deleting the user's only album must finish the screen and leave the backend list empty.
        Backend.call(me(), "/addalbum", "url", "http://img/g.png", "description", "我的", "created", "1700000000");
        DiaryDetailActvt mine = start(DiaryDetailActvt.class, new Intent(DrawApp.get(), DiaryDetailActvt.class)
                .putExtra("use_id", true).putExtra("obj_id", works(me()).getJSONObject(0).getLong("id")));
        waitFor(() -> text(mine, R.id.tv_memo).equals("我的"));
        seen(mine.findViewById(R.id.iv_more));
        click(mine, R.id.iv_more);
        clickInDialog("删除");
        assertTrue(await(9004).isSuccess());
        assertTrue(mine.isFinishing());
        assertEquals(0, works(me()).length());
    }

    @Test
    public void sketchBoardDrawsAndOpensNewDiary() {
        signIn();
        ScrawlActvt scrawl = start(ScrawlActvt.class);
        SketchView board = (SketchView) scrawl.findViewById(R.id.sketch_view);
        // Gives the board a measured size of 300 by 300 before brushes are chosen and strokes
        // drawn.
        board.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        RecyclerView brushes = (RecyclerView) scrawl.findViewById(R.id.rv_brush);
        row(brushes, 0).performClick();
        // Brush choice is single-select: picking row 2 unchecks row 0 and sets the star brush.
        row(brushes, 2).performClick();
        assertEquals(SketchView.BRUSH_STAR, board.getBrush());
        assertFalse(((CheckBox) row(brushes, 0).findViewById(R.id.rb_brush)).isChecked());
        assertTrue(((CheckBox) row(brushes, 2).findViewById(R.id.rb_brush)).isChecked());
        row((RecyclerView) scrawl.findViewById(R.id.rv_brush_line), 2).performClick();
        assertEquals(16, board.getStrokeSize());
        View red = row((RecyclerView) scrawl.findViewById(R.id.rv_sketch_color), 1);
        View box = red.findViewById(R.id.rb_brush);
        // The center of the color's check box in the row's coordinates; a drag that starts and
        // ends there acts as a tap, and idling the main looper runs the work it posts.
        float x = box.getLeft() + box.getWidth() / 2f, y = box.getTop() + box.getHeight() / 2f;
        drag(red, x, y, x, y);
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, board.getStrokeColor());

        drag(board, 10, 10, 200, 150);
        drag(board, 20, 200, 250, 40);
        // Two strokes give four paths; undo removes two and redo restores them, so one stroke
        // accounts for two entries here.
        assertEquals(4, board.getPaths().size());
        click(scrawl, R.id.tv_undo);
        assertEquals(2, board.getPaths().size());
        click(scrawl, R.id.tv_redo);
        assertEquals(4, board.getPaths().size());

        // The right-hand button saves the drawing to a file, opens the add screen with that file
        // and finishes the board.
        click(scrawl, R.id.tv_right);
        Intent add = next(scrawl);
        assertEquals(DiaryAddActvt.class.getName(), add.getComponent().getClassName());
        DiaryRough rough = (DiaryRough) add.getSerializableExtra("diaryrough");
        assertTrue(new File(Uri.parse(rough.getUriStr()).getPath()).length() > 0);
        assertTrue(scrawl.isFinishing());
    }
}
