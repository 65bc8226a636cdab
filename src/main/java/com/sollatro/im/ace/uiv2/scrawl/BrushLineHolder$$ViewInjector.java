/*
 * Binds the icon image and the check box of a BrushLineHolder for ButterKnife. inject requires
 * both ids to be in the row layout and casts each view to its field's type; reset clears both
 * fields.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

/**
 * ButterKnife
 * for BrushLineHolder
 */
public class BrushLineHolder$$ViewInjector<T extends BrushLineHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.ivBrushIcon = finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_brush_icon, "field 'ivBrushIcon'"),
                R.id.iv_brush_icon, "field 'ivBrushIcon'");
        // The check box shares its id with the one in the brush row layout, and a lookup here only
        // searches this row.
        target.rbBrush = finder.castView((View) finder.findRequiredView(source, R.id.rb_brush,
                "field 'rbBrush'"), R.id.rb_brush, "field 'rbBrush'");
    }

    @Override
    public void reset(T target) {
        target.ivBrushIcon = null;
        target.rbBrush = null;
    }
}
