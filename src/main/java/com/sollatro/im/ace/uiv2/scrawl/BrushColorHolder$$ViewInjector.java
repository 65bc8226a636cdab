/*
 * Binds the two views of a BrushColorHolder for ButterKnife. inject looks up each view as required
 * in the source and casts it to its field's type; reset clears both fields.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;

/**
 * ButterKnife
 * for BrushColorHolder
 */
public class BrushColorHolder$$ViewInjector<T extends BrushColorHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the layout lacks the id and uses the field name given here
        // in its message.
        target.ivBrushColor = finder.castView((View) finder.findRequiredView(
                source, R.id.iv_brush_color, "field 'ivBrushColor'"), R.id.iv_brush_color,
                "field 'ivBrushColor'");
        target.rbBrush = finder.castView((View) finder.findRequiredView(source, R.id.rb_brush,
                "field 'rbBrush'"), R.id.rb_brush, "field 'rbBrush'");
    }

    @Override
    public void reset(T target) {
        // reset clears exactly the two fields that inject sets, so afterwards the holder
        // references no views.
        target.ivBrushColor = null;
        target.rbBrush = null;
    }
}
