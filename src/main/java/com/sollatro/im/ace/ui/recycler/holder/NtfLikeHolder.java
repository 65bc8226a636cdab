/*
 * Holds the views of one list row (rivAvatar, tvName, tvSign, ivRefer) for a BaseHolderV1-based
 * recycler adapter. The fields are filled from itemView when the holder is built.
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

public class NtfLikeHolder extends BaseHolderV1 {

    @InjectView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @InjectView(R.id.tv_name)
    public TextView tvName;
    @InjectView(R.id.tv_sign)
    public TextView tvSign;
    @InjectView(R.id.iv_refer)
    public ImageView ivRefer;

    public NtfLikeHolder(View itemView) {
        super(itemView);
        // This runs after super, so every annotated field is set before the constructor returns
        // and callers can use the fields at once.
        ButterKnife.inject(this, itemView);
    }
}
