/*
 * Pads every RecyclerView item by one fixed offset on all four sides, so two neighbouring items
 * end up twice the offset apart.
 */
package com.sollatro.im.common.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same space around every item.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public ItemOffsetDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the same pixel value for left, top, right and bottom; an offset of 8 leaves 16
        // pixels between two adjacent items.
        outRect.set(offset, offset, offset, offset);
    }
}
