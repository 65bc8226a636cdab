/*
 * Holds a row's rounded avatar, name, sign and title TextViews and an arrow ImageView. ButterKnife
 * assigns all five in the constructor once the base holder has the item view.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.sollatro.im.common.holder.BaseHolderV1;

public class NtfHolder extends BaseHolderV1 {

    @InjectView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @InjectView(R.id.tv_name)
    public TextView tvName;
    @InjectView(R.id.tv_sign)
    public TextView tvSign;
    @InjectView(R.id.tv_title)
    public TextView tvTitle;
    @InjectView(R.id.iv_arrow)
    public ImageView ivArrow;

    /**
     * Binding happens once per holder instance, so a recycled holder keeps the same view
     * references for every item it later shows.
     */
    public NtfHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

}
