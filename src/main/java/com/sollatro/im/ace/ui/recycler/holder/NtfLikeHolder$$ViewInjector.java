/*
 * Binds the four views of an NtfLikeHolder row: each resource id is looked up inside source, cast
 * to the type of its field, and stored on the target. reset clears the same four fields. Lookups
 * run in field order, so when one fails, the fields before it are already set and the rest keep
 * their old values.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class NtfLikeHolder$$ViewInjector<T extends NtfLikeHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
        // castView takes its target type from the field, so if the view at riv_avatar is not a
        // RoundedImageView this throws instead of assigning.
        target.rivAvatar = finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
        target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        view = finder.findRequiredView(source, R.id.iv_refer, "field 'ivRefer'");
        target.ivRefer = finder.castView(view, R.id.iv_refer, "field 'ivRefer'");
    }

    @Override
    public void reset(T target) {
        // Dropping these references means the holder no longer points at the views; the fields
        // read as null until inject runs again.
        target.rivAvatar = null;
        target.tvName = null;
        target.tvSign = null;
        target.ivRefer = null;
    }
}
