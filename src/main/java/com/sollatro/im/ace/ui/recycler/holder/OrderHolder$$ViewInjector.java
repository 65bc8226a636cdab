/*
 * Binds the four views of an OrderHolder row from source onto the target's fields, and reset
 * clears them. Each required lookup throws if its id is absent, so a layout that lacks any one of
 * these ids fails at bind time.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class OrderHolder$$ViewInjector<T extends OrderHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
        target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.rv_needpay, "field 'rvNeedpay'");
        target.rvNeedpay = finder.castView(view, R.id.rv_needpay, "field 'rvNeedpay'");
        // vOrderMask is declared as a plain View, so the found view is stored directly, without
        // castView; any view type found under v_order_mask is accepted.
        view = finder.findRequiredView(source, R.id.v_order_mask, "field 'vOrderMask'");
        target.vOrderMask = view;
    }

    @Override
    public void reset(T target) {
        // All four fields go back to null, including the nested RecyclerView, so the holder stops
        // referencing its views after reset.
        target.tvTotal = null;
        target.tvStatus = null;
        target.rvNeedpay = null;
        target.vOrderMask = null;
    }
}
