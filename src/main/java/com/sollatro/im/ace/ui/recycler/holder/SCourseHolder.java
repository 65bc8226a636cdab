/*
 * Holds the square cover, title and duration views of one list row, bound from itemView when the
 * holder is built.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.holder.BaseHolderV1;
import com.sollatro.im.common.widget.SquareImageView;

public class SCourseHolder extends BaseHolderV1 {

    @InjectView(R.id.siv_cover)
    public SquareImageView sivCover;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.tv_duration)
    public TextView tvDuration;

    public SCourseHolder(View itemView) {
        super(itemView);
        // Binding happens after super, so all three fields are set before the constructor returns.
        ButterKnife.inject(this, itemView);
    }
}
