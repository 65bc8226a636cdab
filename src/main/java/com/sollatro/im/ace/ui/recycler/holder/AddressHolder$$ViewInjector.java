/*
 * Binds an AddressHolder's name, mobile and address text views to the views with the matching ids
 * in the source. All three are looked up as required views, so a layout that lacks any of them
 * fails to inject. reset() sets all three fields back to null.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

/**
 * AddressHolder的自动注入
 * 即已经知道View的逻辑对象为AddressHolder,直接进行取Find并赋值
 */

public class AddressHolder$$ViewInjector<T extends com.sollatro.im.ace.ui.recycler.holder.AddressHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
        target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    }

    /**
     * Clearing the fields drops the holder's references to the views.
     */
    @Override public void reset(T target) {
        target.tvName = null;
        target.tvMobile = null;
        target.tvAddress = null;
    }
}
