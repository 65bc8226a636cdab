/*
 * Holds the views of one activity row: the line of text and the sender's avatar. The constructor
 * fills both fields through ButterKnife from the item view.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;

public class ActvtHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.tv_dowhat) public TextView tvDowhat;
    @InjectView(R.id.riv_avatar) public RoundedImageView rivAvatar;

    public ActvtHolder(View itemView) {
        super(itemView);
        // Until this runs, both fields are null.
        ButterKnife.inject(this, itemView);
    }
}
