/*
 * Binds the four views of an AlbumCmtHolder: avatar, name, sign and follow. inject() looks each
 * one up by id as a required view and casts it to the field's type, so a layout missing any of
 * these ids cannot inject. reset() nulls all four fields.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

/**
 * AlbumCmtHolder的自动注入
 * 即已经知道View的逻辑对象为AlbumCmtHolder,直接进行取Find并赋值
 */

public class AlbumCmtHolder$$ViewInjector<T extends AlbumCmtHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
        target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        // In AlbumCmtHolder, the tv_sign field is a plain TextView, and castView casts to that
        // type.
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
        target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
        target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    }

    @Override public void reset(T target) {
        target.rivAvatar = null;
        target.tvName = null;
        target.tvSign = null;
        target.tvFollow = null;
    }
}
