/*
 * Holds one comment-style row made of an avatar, a name, a sign line and a follow label. The
 * constructor injects them from the item view through ButterKnife.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.sollatro.im.common.holder.BaseHolderV1;

public class AlbumCmtHolder extends BaseHolderV1 {
    @InjectView(R.id.riv_avatar) public RoundedImageView rivAvatar;
    @InjectView(R.id.tv_name) public TextView tvName;
    @InjectView(R.id.tv_sign) public TextView tvSign;
    @InjectView(R.id.tv_follow) public TextView tvFollow;

    public AlbumCmtHolder(View itemView) {
        super(itemView);
        // The constructor takes only the item view and does not pass an adapter to BaseHolderV1.
        ButterKnife.inject(this, itemView);
    }
}
