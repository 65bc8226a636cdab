/*
 * Holds the avatar, name, sign and tvFollow views of one list row, bound from itemView when the
 * holder is built.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.sollatro.im.common.holder.BaseHolderV1;

public class UpHolder extends BaseHolderV1 {
    @InjectView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @InjectView(R.id.tv_name)
    public TextView tvName;
    @InjectView(R.id.tv_sign)
    public TextView tvSign;
    @InjectView(R.id.tv_follow)
    public TextView tvFollow;

    public UpHolder(View itemView) {
        super(itemView);
        // The fields are bound after super and are usable right after construction.
        ButterKnife.inject(this, itemView);
    }
}
