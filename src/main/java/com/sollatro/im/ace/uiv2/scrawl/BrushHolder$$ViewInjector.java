/*
 * Binds the three views of a BrushHolder for ButterKnife. inject looks up the icon image, the name
 * text and the check box as required views and casts each to its field's type. reset sets all
 * three fields back to null.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

/**
 * ButterKnife
 * for BrushHolder
 */
public class BrushHolder$$ViewInjector<T extends BrushHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup goes through findRequiredView, so the row layout must contain all three ids;
        // a missing one makes inject fail and names the field in the message.
        target.ivBrushIcon = finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_brush_icon, "field 'ivBrushIcon'"),
                R.id.iv_brush_icon, "field 'ivBrushIcon'");
        target.tvBrushName = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_brush_name, "field 'tvBrushName'"),
                R.id.tv_brush_name, "field 'tvBrushName'");
        target.rbBrush = finder.castView((View) finder.findRequiredView(source, R.id.rb_brush,
                "field 'rbBrush'"), R.id.rb_brush, "field 'rbBrush'");
    }

    @Override
    public void reset(T target) {
        target.ivBrushIcon = null;
        target.tvBrushName = null;
        target.rbBrush = null;
    }
}
