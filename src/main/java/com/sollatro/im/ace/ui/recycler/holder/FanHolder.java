/*
 * Holds the avatar, name, sign and follow views of one row. Its fields match AlbumUpHolder's, and
 * ButterKnife fills them in the constructor after the base holder receives the item view.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.sollatro.im.common.holder.BaseHolderV1;

public class FanHolder extends BaseHolderV1 {

    @InjectView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @InjectView(R.id.tv_name)
    public TextView tvName;
    @InjectView(R.id.tv_sign)
    public TextView tvSign;
    @InjectView(R.id.tv_follow)
    public TextView tvFollow;

    public FanHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

}
