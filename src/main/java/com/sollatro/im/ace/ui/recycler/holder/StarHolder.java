/*
 * Holds the avatar, name and sign views of one list row, bound from itemView in the constructor.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.sollatro.im.common.holder.BaseHolderV1;

public class StarHolder extends BaseHolderV1 {
    @InjectView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @InjectView(R.id.tv_name)
    public TextView tvName;
    @InjectView(R.id.tv_sign)
    public TextView tvSign;

    public StarHolder(View itemView) {
        super(itemView);
        // This runs after super, so the three fields are ready as soon as the holder exists.
        ButterKnife.inject(this, itemView);
    }
}
