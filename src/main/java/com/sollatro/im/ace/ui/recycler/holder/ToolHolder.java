/*
 * Holds the cover, title, two price texts and link text of one row, all bound from itemView when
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

public class ToolHolder extends BaseHolderV1 {
    @InjectView(R.id.iv_cover)
    public ImageView ivCover;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.tv_price)
    public TextView tvPrice;
    @InjectView(R.id.tv_price_pre)
    public TextView tvPricePre;
    @InjectView(R.id.tv_link)
    public TextView tvLink;


    public ToolHolder(View itemView) {
        super(itemView);
        // Binding follows super, so every field is set before the constructor returns.
        ButterKnife.inject(this, itemView);
    }
}
