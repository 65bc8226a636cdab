/*
 * Holds a message row's rounded avatar, message TextView and one untyped View. ButterKnife fills
 * all three in the constructor once the base holder has the item view.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.sollatro.im.common.holder.BaseHolderV1;

public class MsgHolder extends BaseHolderV1 {

    @InjectView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @InjectView(R.id.tv_msg)
    public TextView tvMsg;
    /**
     * Declared as View so that the layout may use any widget type for v_temp.
     */
    @InjectView(R.id.v_temp)
    public View vTemp;

    public MsgHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

}
