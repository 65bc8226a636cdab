/*
 * Holds the cover, title, price and order-number views of one row, bound from itemView in the
 * constructor.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.holder.BaseHolderV1;

public class PayHolder extends BaseHolderV1 {
    @InjectView(R.id.iv_cover)
    public ImageView ivCover;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.tv_price)
    public TextView tvPrice;
    @InjectView(R.id.tv_order_num)
    public TextView tvOrderNum;

    public PayHolder(View itemView) {
        super(itemView);
        // The fields are usable right after construction because binding happens here.
        ButterKnife.inject(this, itemView);
    }
}
