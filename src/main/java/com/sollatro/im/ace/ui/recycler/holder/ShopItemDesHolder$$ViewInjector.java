/*
 * Binds the single ImageView at iv_photo onto ShopItemDesHolder.ivPhoto, and reset clears it
 * again.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class ShopItemDesHolder$$ViewInjector<T extends ShopItemDesHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This throws if iv_photo is not found in source.
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    }

    @Override
    public void reset(T target) {
        target.ivPhoto = null;
    }
}
