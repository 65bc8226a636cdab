/*
 * Row holder for one brush, exposing its icon, name and check box. The constructor has ButterKnife
 * fill all three fields from the row view, so BrushAdapter can use them right after construction.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;

public class BrushHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.iv_brush_icon)
    public ImageView ivBrushIcon;
    @InjectView(R.id.tv_brush_name)
    public TextView tvBrushName;
    @InjectView(R.id.rb_brush)
    public CheckBox rbBrush;

    public BrushHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
}
