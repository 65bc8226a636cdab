/*
 * Binds the avatar, name and sign views of a StarHolder row from source onto the target; reset
 * clears them. This is the same three-field set that NtfLikeHolder, UpHolder and WordHolder also
 * bind.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class StarHolder$$ViewInjector<T extends StarHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
        // The avatar field's type is RoundedImageView, so the view at riv_avatar must have that
        // type for the cast to succeed.
        target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
        target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    }

    @Override
    public void reset(T target) {
        // All three fields are cleared together.
        target.rivAvatar = null;
        target.tvName = null;
        target.tvSign = null;
    }
}
