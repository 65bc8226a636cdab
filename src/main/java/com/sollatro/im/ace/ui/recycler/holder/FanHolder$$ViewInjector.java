/*
 * Binds a FanHolder's avatar, name, sign and follow views from source, and nulls them in reset. It
 * uses the same four ids and types as the AlbumUpHolder injector, so both holders can sit on
 * layouts with the same structure.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;

public class FanHolder$$ViewInjector<T extends FanHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // riv_avatar must be a RoundedImageView, since a plain ImageView fails the cast and names
    // rivAvatar in the exception.
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = (RoundedImageView) finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = (TextView) finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
  }

  @Override public void reset(T target) {
    target.rivAvatar = null;
    target.tvName = null;
    target.tvSign = null;
    target.tvFollow = null;
  }
}
