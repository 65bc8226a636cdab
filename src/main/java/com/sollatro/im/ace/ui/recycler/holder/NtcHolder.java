/*
 * Holds a row's rounded avatar, name and sign texts and one ImageView. All four fields are
 * assigned by ButterKnife in the constructor after the base holder takes the item view.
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

public class NtcHolder extends BaseHolderV1 {

    @InjectView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @InjectView(R.id.tv_name)
    public TextView tvName;
    @InjectView(R.id.tv_sign)
    public TextView tvSign;
    /**
     * ivRefer is an ImageView rather than a TextView, unlike tvFollow in the otherwise similar
     * FanHolder.
     */
    @InjectView(R.id.iv_refer)
    public ImageView ivRefer;

    public NtcHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

}
