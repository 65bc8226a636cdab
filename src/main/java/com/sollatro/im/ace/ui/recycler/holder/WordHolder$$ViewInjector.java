/*
 * Binds the five views of a WordHolder row (avatar, name, sign, ivRefer, tvOrginal) from source
 * onto the target; reset clears them. The first four ids are the same ones NtfLikeHolder binds, so
 * one row layout could serve both holders only if it also contains tv_orginal.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class WordHolder$$ViewInjector<T extends WordHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
        target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
        target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        view = finder.findRequiredView(source, R.id.iv_refer, "field 'ivRefer'");
        target.ivRefer = finder.castView(view, R.id.iv_refer, "field 'ivRefer'");
        // This is the last lookup, so if tv_orginal is missing, the other four fields are already
        // assigned when the exception is thrown.
        view = finder.findRequiredView(source, R.id.tv_orginal, "field 'tvOrginal'");
        target.tvOrginal = finder.castView(view, R.id.tv_orginal, "field 'tvOrginal'");
    }

    @Override
    public void reset(T target) {
        // Nulls every field inject set, in the same order.
        target.rivAvatar = null;
        target.tvName = null;
        target.tvSign = null;
        target.ivRefer = null;
        target.tvOrginal = null;
    }
}
