/*
 * Holds one ImageView for a row, bound from itemView when the holder is built.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.holder.BaseHolderV1;

public class ShopItemDesHolder extends BaseHolderV1 {
   @InjectView(R.id.iv_photo)
    public ImageView ivPhoto;

    public ShopItemDesHolder(View itemView) {
        super(itemView);
        // ivPhoto is set before the constructor returns.
        ButterKnife.inject(this, itemView);
    }
}
