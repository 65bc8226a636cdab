/*
 * Stand-in for magiepooh's VerticalItemDecoration (not served here): draws a drawable after each row
 * of a view type that has one, one before the first row and one after the last. Built horizontal,
 * the drawables go to the right of each item instead.
 */
package com.github.magiepooh.recycleritemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private final boolean vertical;
    private final SparseArray<Drawable> dividers;
    private final Drawable first;
    private final Drawable last;

    private VerticalItemDecoration(Builder b) {
        vertical = b.vertical;
        dividers = b.dividers;
        first = b.first;
        last = b.last;
    }

    private static int size(Drawable d, boolean vertical) {
        return d == null ? 0 : Math.max(0, vertical ? d.getIntrinsicHeight() : d.getIntrinsicWidth());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int after = size(dividers.get(adapter.getItemViewType(position)), vertical);
        if (position == adapter.getItemCount() - 1 && last != null) {
            after = size(last, vertical);
        }
        int before = position == 0 ? size(first, vertical) : 0;
        if (vertical) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Drawable after = position == adapter.getItemCount() - 1 && last != null ? last : dividers.get(adapter.getItemViewType(position));
            if (after != null) {
                int s = size(after, vertical);
                if (vertical) {
                    after.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + s);
                } else {
                    after.setBounds(child.getRight(), child.getTop(), child.getRight() + s, child.getBottom());
                }
                after.draw(c);
            }
            if (position == 0 && first != null) {
                int s = size(first, vertical);
                if (vertical) {
                    first.setBounds(child.getLeft(), child.getTop() - s, child.getRight(), child.getTop());
                } else {
                    first.setBounds(child.getLeft() - s, child.getTop(), child.getLeft(), child.getBottom());
                }
                first.draw(c);
            }
        }
    }

    public static class Builder {
        private final boolean vertical;
        private final SparseArray<Drawable> dividers = new SparseArray<>();
        private Drawable first;
        private Drawable last;

        Builder(boolean vertical) {
            this.vertical = vertical;
        }

        public Builder type(int viewType, Drawable drawable) {
            dividers.put(viewType, drawable);
            return this;
        }

        public Builder first(Drawable drawable) {
            first = drawable;
            return this;
        }

        public Builder last(Drawable drawable) {
            last = drawable;
            return this;
        }

        public VerticalItemDecoration create() {
            return new VerticalItemDecoration(this);
        }
    }
}
