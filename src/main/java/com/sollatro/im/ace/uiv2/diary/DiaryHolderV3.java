/*
 * Caches an item's photo, text and edit views, bound by id when the holder is created, so binding
 * an item needs no further view lookups.
 */
package com.sollatro.im.ace.uiv2.diary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.widget.SquareImageView;
import com.rafakob.drawme.DrawMeTextView;

/**
 * DiaryAdapterV3的Holder类
 */
public class DiaryHolderV3 extends RecyclerView.ViewHolder {

    /**
     * Public so the adapter can fill these views directly.
     */
    @InjectView(R.id.iv_photo)
    public SquareImageView ivPhoto;
    @InjectView(R.id.tv_start_scrawl)
    public DrawMeTextView tvStartScrawl;
    @InjectView(R.id.tv_created)
    public TextView tvCreated;
    @InjectView(R.id.iv_edit)
    public ImageView ivEdit;

    /**
     * itemView must contain all four ids; ButterKnife.inject fills the fields before the adapter
     * receives the holder.
     */
    public DiaryHolderV3(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
}
