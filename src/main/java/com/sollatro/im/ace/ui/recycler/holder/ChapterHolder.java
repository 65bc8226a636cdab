/*
 * Holds a row's CheckedTextView number plus title and duration TextViews. All three are filled by
 * ButterKnife in the constructor after the base holder receives the item view.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.holder.BaseHolderV1;

public class ChapterHolder extends BaseHolderV1 {

    /**
     * ctvNum is a CheckedTextView, so callers can toggle its checked state as well as its text.
     */
    @InjectView(R.id.ctv_num)
    public CheckedTextView ctvNum;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.tv_duration)
    public TextView tvDuration;

    public ChapterHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

}
