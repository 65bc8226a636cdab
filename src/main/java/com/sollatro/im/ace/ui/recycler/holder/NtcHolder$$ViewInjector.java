/*
 * Binds an NtcHolder's avatar, name, sign and ivRefer image from source, and nulls the four fields
 * in reset. It shares three ids with the FanHolder injector but replaces tv_follow with iv_refer.
 * Each lookup is required and type-checked.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;

public class NtcHolder$$ViewInjector<T extends NtcHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = (RoundedImageView) finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    // iv_refer may be any ImageView, including a RoundedImageView, since it is only cast to
    // ImageView.
    view = finder.findRequiredView(source, R.id.iv_refer, "field 'ivRefer'");
    target.ivRefer = (ImageView) finder.castView(view, R.id.iv_refer, "field 'ivRefer'");
  }

  @Override public void reset(T target) {
    target.rivAvatar = null;
    target.tvName = null;
    target.tvSign = null;
    target.ivRefer = null;
  }
}
