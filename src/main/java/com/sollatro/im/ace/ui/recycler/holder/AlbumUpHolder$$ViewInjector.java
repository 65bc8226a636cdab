/*
 * Binds the four child views of an AlbumUpHolder row to the holder's public fields, and clears
 * them again in reset. inject finds each id in source, casts the view to the field's type and
 * assigns it, in field order. After reset the fields stay null until inject runs again.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;

public class AlbumUpHolder$$ViewInjector<T extends AlbumUpHolder> implements ButterKnife.Injector<T> {
  /**
   * A lookup fails with an exception naming the quoted field if its id is missing from source or
   * the view has the wrong type. The row layout must therefore contain all four ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
