/*
 * Holds the title, name, time, brief and cover views of one list row, filled from itemView when
 * the holder is built.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.holder.BaseHolderV1;

public class PaperHolder extends BaseHolderV1 {
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.tv_name)
    public TextView tvName;
    @InjectView(R.id.tv_time)
    public TextView tvTime;
    @InjectView(R.id.tv_brief)
    public TextView tvBrief;
    @InjectView(R.id.iv_cover)
    public ImageView ivCover;

    public PaperHolder(View itemView) {
        super(itemView);
        // The fields are bound after super, so they are ready as soon as the holder exists.
        ButterKnife.inject(this, itemView);
    }
}
