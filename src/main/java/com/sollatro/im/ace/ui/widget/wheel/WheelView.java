/*
 * Draws an adapter's items as a vertical wheel and turns touches into changes of the current
 * index. Every change goes through setCurrentItem, which wraps or clamps the index, redraws, and
 * notifies the single listener. The view's height is fixed at visibleItems rows, and each row is
 * twice the text size. A drag is measured from the item and y position saved on ACTION_DOWN. A tap
 * is used only when no drag happened.
 */
package com.sollatro.im.ace.ui.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of items: the current one in the middle, its neighbours above and below. Dragging moves
 * it by one item per row height, a tap above or below the middle by one; a cyclic wheel wraps
 * around at its ends. Each change of the current item is told to the changing listener.
 */
public class WheelView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnWheelChangedListener listener;
    /**
     * The number of rows the view measures itself for; onDraw draws visibleItems/2 rows on each
     * side of the middle.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    private int current;
    /**
     * Touch-down y, the item current at that moment, and whether the gesture has moved by at least
     * one row; onTouchEvent uses them to tell a drag from a tap.
     */
    private float downY;
    private int downItem;
    private boolean dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Resets to the first item without notifying the listener, because current is set directly
        // rather than through setCurrentItem.
        current = 0;
        invalidate();
    }

    /**
     * Holds a single listener, so a second call replaces the first.
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public OnWheelChangedListener getChangingListener() {
        return listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setCurrentItem(int index) {
        int n = count();
        if (n == 0) {
            return;
        }
        // A cyclic wheel wraps the index and any other wheel clamps it. With n = 5, cyclic -1
        // gives ((-1 % 5) + 5) % 5 = 4 and 7 gives 2; non-cyclic -1 gives 0 and 7 gives 4.
        index = cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
        // No redraw and no callback when the resolved index equals the current one, for example
        // when a drag past the end of a non-cyclic wheel is clamped.
        if (index != current) {
            int old = current;
            current = index;
            invalidate();
            if (listener != null) {
                listener.onChanged(this, old, current);
            }
        }
    }

    /**
     * Each row is twice the text size, so 16sp text at scaledDensity 2 (32px) gives rows 64px
     * high.
     */
    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is not consulted; with the default 5 rows of 64px the view is always
        // 320px high.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rowHeight() * visibleItems));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = current;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The drag is counted from the touch-down point rather than from the last move, so
                // rounding errors don't build up. Moving the finger 70px up with 64px rows gives
                // round(1.09) = 1, which selects downItem + 1.
                int rows = Math.round((downY - event.getY()) / rowHeight());
                // Once any move reaches a whole row, the gesture stays a drag even if the finger
                // comes back, so lifting it does not also count as a tap.
                dragged |= rows != 0;
                setCurrentItem(downItem + rows);
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    float middle = getHeight() / 2f;
                    // A tap within half a row of the middle (the current item) changes nothing; a
                    // tap above moves back one item and a tap below moves forward one.
                    if (Math.abs(event.getY() - middle) > rowHeight() / 2) {
                        setCurrentItem(current + (event.getY() > middle ? 1 : -1));
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float h = rowHeight();
        float middle = getHeight() / 2f;
        // Offsets run from -visibleItems/2 to +visibleItems/2, so 5 visible items draw offsets -2
        // to 2 with the current item at 0.
        for (int offset = -visibleItems / 2; offset <= visibleItems / 2; offset++) {
            int index = current + offset;
            if (cyclic && n > 0) {
                // On a cyclic wheel, neighbours past either end wrap around, so item 0 of 5 shows
                // items 3 and 4 above it; on a non-cyclic wheel those rows are skipped by the
                // range check.
                index = ((index % n) + n) % n;
            }
            if (index < 0 || index >= n) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            // Adding a third of the text size to the row's centre moves the baseline down, so the
            // glyphs sit roughly centred on the row.
            canvas.drawText(adapter.getItem(index), getWidth() / 2f, middle + offset * h + paint.getTextSize() / 3, paint);
        }
    }
}
