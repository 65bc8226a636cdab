/*
 * Binds the ten views of a ColorPickerHolder for ButterKnife. These are a stroke image and seek
 * bar, three relative layouts, a navigation icon, a nested RecyclerView, and a HoloColorPicker
 * ColorPicker with its SVBar and OpacityBar. inject finds each view by id and casts it to the type
 * of its field. reset clears every field that inject sets.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

/**
 * ButterKnife
 * for ColorPickerHolder
 */
public class ColorPickerHolder$$ViewInjector<T extends ColorPickerHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Every lookup uses findRequiredView, so the bound layout must contain all ten ids; inject
        // stops at the first missing one with an error that names that field.
        target.strokeCircle = finder.castView(
                (View) finder.findRequiredView(source, R.id.stroke_circle, "field 'strokeCircle'"),
                R.id.stroke_circle, "field 'strokeCircle'");
        target.strokeSeekbar = finder.castView(
                (View) finder.findRequiredView(source, R.id.stroke_seekbar, "field 'strokeSeekbar'"),
                R.id.stroke_seekbar, "field 'strokeSeekbar'");
        target.rlToggle = finder.castView((View) finder.findRequiredView(source, R.id.rl_toggle,
                "field 'rlToggle'"), R.id.rl_toggle, "field 'rlToggle'");
        target.ivNavIcon = finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_nav_icon, "field 'ivNavIcon'"),
                R.id.iv_nav_icon, "field 'ivNavIcon'");
        target.rvSketchColor = finder.castView(
                (View) finder.findRequiredView(source, R.id.rv_sketch_color, "field 'rvSketchColor'"),
                R.id.rv_sketch_color, "field 'rvSketchColor'");
        target.rlColorselect = finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_colorselect, "field 'rlColorselect'"),
                R.id.rl_colorselect, "field 'rlColorselect'");
        // The picker and its two bars are only cast and assigned here; nothing in this class
        // connects them to one another.
        target.strokeColorPicker = finder.castView(
                (View) finder.findRequiredView(source, R.id.stroke_color_picker, "field 'strokeColorPicker'"),
                R.id.stroke_color_picker, "field 'strokeColorPicker'");
        target.svbar = finder.castView((View) finder.findRequiredView(source, R.id.svbar, "field 'svbar'"),
                R.id.svbar, "field 'svbar'");
        target.opacitybar = finder.castView(
                (View) finder.findRequiredView(source, R.id.opacitybar, "field 'opacitybar'"),
                R.id.opacitybar, "field 'opacitybar'");
        target.rlColorpicker = finder.castView((View) finder.findRequiredView(source, R.id.rl_colorpicker,
                "field 'rlColorpicker'"), R.id.rl_colorpicker, "field 'rlColorpicker'");
    }

    /**
     * reset clears the same ten fields that inject assigns, so afterwards the holder references
     * none of these views.
     */
    @Override
    public void reset(T target) {
        target.strokeCircle = null;
        target.strokeSeekbar = null;
        target.rlToggle = null;
        target.ivNavIcon = null;
        target.rvSketchColor = null;
        target.rlColorselect = null;
        target.strokeColorPicker = null;
        target.svbar = null;
        target.opacitybar = null;
        target.rlColorpicker = null;
    }
}
