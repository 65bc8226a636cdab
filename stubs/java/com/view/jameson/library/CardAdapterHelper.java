/*
 * Stand-in for RecyclerViewCardGallery's CardAdapterHelper (not served here): each card is narrower
 * than the list so its neighbours peek in, with a wider margin on the first and last card.
 */
package com.view.jameson.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class CardAdapterHelper {

    static final int PAGE_PADDING = 15;
    static final int SHOW_LEFT_CARD_WIDTH = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.width = parent.getWidth() - dp(parent, 2 * (PAGE_PADDING + SHOW_LEFT_CARD_WIDTH));
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = dp(itemView, PAGE_PADDING);
        int leftMargin = position == 0 ? padding + dp(itemView, SHOW_LEFT_CARD_WIDTH) : 0;
        int rightMargin = position == itemCount - 1 ? padding + dp(itemView, SHOW_LEFT_CARD_WIDTH) : 0;
        RecyclerView.MarginLayoutParams lp = (RecyclerView.MarginLayoutParams) itemView.getLayoutParams();
        lp.setMargins(leftMargin, 0, rightMargin, 0);
        itemView.setPadding(padding, 0, padding, 0);
        itemView.setLayoutParams(lp);
    }

    static int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
