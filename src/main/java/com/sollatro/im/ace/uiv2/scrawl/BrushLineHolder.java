/*
 * Row holder for one brush line entry. Its constructor has ButterKnife fill the icon image and the
 * check box from the row view before the adapter uses them.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;

public class BrushLineHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.iv_brush_icon)
    public ImageView ivBrushIcon;
    @InjectView(R.id.rb_brush)
    public CheckBox rbBrush;


    public BrushLineHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
}
