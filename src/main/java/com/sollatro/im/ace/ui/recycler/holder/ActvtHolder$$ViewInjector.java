/*
 * Wires an ActvtHolder to its layout. inject() looks up the activity text view and the avatar by
 * id in the source and casts each one to its field's type, and reset() clears both fields again.
 * Both views are looked up as required views.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

/**
 * ActvtHolder的自动注入
 * 即已经知道View的逻辑对象为ActvtHolder,直接进行取Find并赋值
 */

public class ActvtHolder$$ViewInjector<T extends com.sollatro.im.ace.ui.recycler.holder.ActvtHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // In ButterKnife, findRequiredView fails with this description when the id is absent, so a
        // layout without tv_dowhat cannot inject.
        view = finder.findRequiredView(source, R.id.tv_dowhat, "field 'tvDowhat'");
        target.tvDowhat = finder.castView(view, R.id.tv_dowhat, "field 'tvDowhat'");
        view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
        target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    }

    @Override public void reset(T target) {
        target.tvDowhat = null;
        target.rivAvatar = null;
    }
}
