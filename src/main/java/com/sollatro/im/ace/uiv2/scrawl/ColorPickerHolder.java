/*
 * Holder for one item layout that carries stroke and colour controls. It exposes a stroke image
 * and seek bar, three relative layouts, a navigation icon, a nested RecyclerView and a
 * HoloColorPicker picker with saturation-value and opacity bars. ButterKnife fills all ten fields
 * in the constructor.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

public class ColorPickerHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.stroke_circle)
    public ImageView strokeCircle;
    @InjectView(R.id.stroke_seekbar)
    public SeekBar strokeSeekbar;
    @InjectView(R.id.rl_toggle)
    public RelativeLayout rlToggle;
    @InjectView(R.id.iv_nav_icon)
    public ImageView ivNavIcon;
    /**
     * The holder only exposes this nested list; it sets no adapter or layout manager on it.
     */
    @InjectView(R.id.rv_sketch_color)
    public RecyclerView rvSketchColor;
    @InjectView(R.id.rl_colorselect)
    public RelativeLayout rlColorselect;
    @InjectView(R.id.stroke_color_picker)
    public ColorPicker strokeColorPicker;
    @InjectView(R.id.svbar)
    public SVBar svbar;
    @InjectView(R.id.opacitybar)
    public OpacityBar opacitybar;
    @InjectView(R.id.rl_colorpicker)
    public RelativeLayout rlColorpicker;

    /**
     * The constructor only injects fields; it sets no listeners and does not link the picker to
     * its bars.
     */
    public ColorPickerHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
}
