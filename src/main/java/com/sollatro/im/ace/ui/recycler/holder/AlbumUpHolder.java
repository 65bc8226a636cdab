/*
 * Holds the avatar, name, sign and follow views of one row. The constructor passes the row view to
 * the base holder, then ButterKnife fills the four annotated fields through the matching
 * ViewInjector.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;
import com.sollatro.im.common.holder.BaseHolderV1;

public class AlbumUpHolder extends BaseHolderV1 {

    /**
     * Fields are public and non-final so that the injector can assign them from outside the class.
     */
    @InjectView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @InjectView(R.id.tv_name)
    public TextView tvName;
    @InjectView(R.id.tv_sign)
    public TextView tvSign;
    @InjectView(R.id.tv_follow)
    public TextView tvFollow;

    public AlbumUpHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

}
