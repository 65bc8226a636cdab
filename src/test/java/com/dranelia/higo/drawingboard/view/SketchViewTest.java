/*
 * Robolectric tests that drive SketchView with synthetic touch strokes and check its path list,
 * undo and redo counts, and bitmap export. Before each test, setUp builds a view measured at 200
 * by 100, and stroke replays one gesture on it.
 */
package com.dranelia.higo.drawingboard.view;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SketchViewTest {

    private SketchView view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new SketchView(activity, null);
        // Exact specs fix the size at 200 by 100, which the bitmap width check later relies on.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    }

    /**
     * Sends down, midpoint move and up events, so each call is one finished stroke.
     */
    private void stroke(float x0, float y0, float x1, float y1) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void strokesAreKeptAndUndoRedoRestoreEachState() {
        stroke(10, 10, 90, 50);
        // Each stroke is expected to add two entries, so one undo removes two.
        assertEquals(2, view.getPaths().size());
        // A copy, so later strokes cannot change this snapshot.
        ArrayList<Pair<Path, Paint>> afterFirst = new ArrayList<>(view.getPaths());
        view.setBrush(SketchView.BRUSH_STAR);
        view.setStrokeColor(0xffff0000);
        stroke(20, 80, 180, 20);
        assertEquals(4, view.getPaths().size());
        // Index 3 is the second stroke's last entry, drawn after the color change.
        assertEquals(0xffff0000, view.getPaths().get(3).second.getColor());
        ArrayList<Pair<Path, Paint>> afterSecond = new ArrayList<>(view.getPaths());

        view.undo();
        assertEquals(afterFirst, view.getPaths());
        // The 4 entries minus afterFirst's 2 leaves 2 held for redo.
        assertEquals(2, view.getUndoneCount());
        view.redo();
        assertEquals(afterSecond, view.getPaths());
        assertEquals(0, view.getUndoneCount());

        Bitmap bitmap = view.getBitmap();
        assertNotNull(bitmap);
        assertEquals(200, bitmap.getWidth());
        // Two undos empty the list, and with nothing drawn getBitmap returns null.
        view.undo();
        view.undo();
        assertNull(view.getBitmap());
    }

    @Test
    public void undoWithNothingDrawnChangesNothing() {
        view.undo();
        view.redo();
        assertEquals(0, view.getPaths().size());
        assertNull(view.getBitmap());
        // An eraser stroke on an empty canvas should add no entries.
        view.setMode(SketchView.ERASER);
        stroke(10, 10, 50, 50);
        assertEquals(0, view.getPaths().size());
    }
}
