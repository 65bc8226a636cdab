/*
 * Binds the cover image and the title, price and order-number texts of a PayHolder row from source
 * onto the target, casting each view to its field type; reset clears them.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class PayHolder$$ViewInjector<T extends PayHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookups are scoped to source, so ids such as iv_cover and tv_title that other holders
        // also bind do not clash here.
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        // If tv_order_num is missing, the three fields above are already assigned when the
        // exception is thrown.
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    }

    @Override
    public void reset(T target) {
        // Nulls every field that inject set.
        target.ivCover = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvOrderNum = null;
    }
}
