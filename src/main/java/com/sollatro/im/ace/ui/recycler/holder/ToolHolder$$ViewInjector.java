/*
 * Binds the five views of a ToolHolder row (cover, title, price, tvPricePre, link) by looking each
 * id up in source and casting it to its field type; reset clears them. Lookups run top to bottom,
 * and the first missing id or type mismatch throws.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class ToolHolder$$ViewInjector<T extends ToolHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        // tv_price_pre and tv_price are separate ids, bound to separate fields; each must be
        // present in the row layout.
        view = finder.findRequiredView(source, R.id.tv_price_pre, "field 'tvPricePre'");
        target.tvPricePre = finder.castView(view, R.id.tv_price_pre, "field 'tvPricePre'");
        view = finder.findRequiredView(source, R.id.tv_link, "field 'tvLink'");
        // If tv_link is missing, the four fields above are already assigned when the exception is
        // thrown.
        target.tvLink = finder.castView(view, R.id.tv_link, "field 'tvLink'");
    }

    @Override
    public void reset(T target) {
        // Nulls each of the five fields that inject set.
        target.ivCover = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvPricePre = null;
        target.tvLink = null;
    }
}
