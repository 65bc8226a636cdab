/*
 * Stand-in for overscroll-decor's OverScrollDecoratorHelper (the served 1.1.1 takes androidx lists
 * only; the app's lists are the support library's). Dragging a list past its start or end reports
 * the drag offset (positive past the start, negative past the end) and 0 when it is let go.
 */
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_HORIZONTAL = 1;
    public static final int STATE_DRAG_START_SIDE = 1;
    public static final int STATE_DRAG_END_SIDE = 2;
    public static final int STATE_BOUNCE_BACK = 3;

    public static IOverScrollDecor setUpOverScroll(final RecyclerView recyclerView, final int orientation) {
        final IOverScrollUpdateListener[] listener = new IOverScrollUpdateListener[1];
        final IOverScrollDecor decor = new IOverScrollDecor() {
            @Override
            public void setOverScrollUpdateListener(IOverScrollUpdateListener l) {
                listener[0] = l;
            }
        };
        // Unlike overscroll-decor, which moves the list while it is dragged and animates it back,
        // this stub never moves the view. It only reports raw offsets in pixels, and returning
        // false leaves every event to the list's own scrolling.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            private float start = Float.NaN;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                float pos = orientation == ORIENTATION_HORIZONTAL ? e.getX() : e.getY();
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        start = pos;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Float.isNaN(start)) {
                            start = pos;
                        }
                        float offset = pos - start;
                        boolean atStart = orientation == ORIENTATION_HORIZONTAL ? !v.canScrollHorizontally(-1) : !v.canScrollVertically(-1);
                        boolean atEnd = orientation == ORIENTATION_HORIZONTAL ? !v.canScrollHorizontally(1) : !v.canScrollVertically(1);
                        if (listener[0] != null && ((offset > 0 && atStart) || (offset < 0 && atEnd))) {
                            listener[0].onOverScrollUpdate(decor, offset > 0 ? STATE_DRAG_START_SIDE : STATE_DRAG_END_SIDE, offset);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        start = Float.NaN;
                        if (listener[0] != null) {
                            listener[0].onOverScrollUpdate(decor, STATE_BOUNCE_BACK, 0);
                        }
                        break;
                }
                return false;
            }
        });
        return decor;
    }
}
