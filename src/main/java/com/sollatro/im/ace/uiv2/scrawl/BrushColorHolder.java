/*
 * Row holder for one colour swatch. Its constructor has ButterKnife fill the swatch image and the
 * check box from the row view, so both fields are set once construction returns.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;

public class BrushColorHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.iv_brush_color)
    public RoundedImageView ivBrushColor;
    @InjectView(R.id.rb_brush)
    public CheckBox rbBrush;

    public BrushColorHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
}
