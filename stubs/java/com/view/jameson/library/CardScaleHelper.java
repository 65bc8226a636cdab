/*
 * Stand-in for RecyclerViewCardGallery's CardScaleHelper (not served here): the list snaps to one card
 * at a time, and cards shrink as they move away from the middle.
 */
package com.view.jameson.library;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardScaleHelper {

    private static final float MIN_SCALE = 0.9f;
    private int currentItemPos;

    public void setCurrentItemPos(int currentItemPos) {
        this.currentItemPos = currentItemPos;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                float middle = rv.getWidth() / 2f;
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View child = rv.getChildAt(i);
                    float distance = Math.abs(child.getLeft() + child.getWidth() / 2f - middle);
                    float scale = 1 - (1 - MIN_SCALE) * Math.min(1f, distance / Math.max(1f, rv.getWidth()));
                    child.setScaleY(scale);
                }
            }
        });
        recyclerView.scrollToPosition(currentItemPos);
    }
}
