/*
 * Binds the three views CataDFrag needs from its layout, then clears them. inject looks up each id
 * as a required view and casts it to the field's type, and reset nulls the same fields.
 */
package com.sollatro.im.ace.ui.dfrag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class CataDFrag$$ViewInjector<T extends CataDFrag> implements ButterKnife.Injector<T> {
    public CataDFrag$$ViewInjector() {
    }

    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout that lacks one of these ids fails here instead of
        // leaving a null field.
        target.tvSelected = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected'"), R.id.tv_selected, "field 'tvSelected'");
        target.ivArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'"), R.id.iv_arrow, "field 'ivArrow'");
        target.rvCata = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_cata, "field 'rvCata'"), R.id.rv_cata, "field 'rvCata'");
    }

    @Override
    public void reset(T target) {
        target.tvSelected = null;
        target.ivArrow = null;
        target.rvCata = null;
    }
}
