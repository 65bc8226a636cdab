/*
 * Holds a course row's cover ImageView, title and progress TextViews and a ProgressBar. The
 * constructor hands the item view to the base holder, then ButterKnife assigns all four fields.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.holder.BaseHolderV1;

public class CourseHolder extends BaseHolderV1 {

    @InjectView(R.id.iv_cover)
    public ImageView ivCover;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.tv_pro)
    public TextView tvPro;
    /**
     * proMain pairs with tvPro: both are bound from the same item view, so callers can show a
     * progress value as text and as a bar.
     */
    @InjectView(R.id.pro_main)
    public ProgressBar proMain;

    public CourseHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

}
