/*
 * Holds the avatar, name, sign, refer image and tvOrginal views of one list row, bound from
 * itemView in the constructor.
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

public class WordHolder extends BaseHolderV1 {

    @InjectView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @InjectView(R.id.tv_name)
    public TextView tvName;
    @InjectView(R.id.tv_sign)
    public TextView tvSign;
    @InjectView(R.id.iv_refer)
    public ImageView ivRefer;
    @InjectView(R.id.tv_orginal)
    public TextView tvOrginal;

    public WordHolder(View itemView) {
        super(itemView);
        // Runs after super, so all five fields are set before the holder is returned.
        ButterKnife.inject(this, itemView);
    }
}
