/*
 * Binds a MsgHolder's avatar, message text and v_temp view from source, and clears all three in
 * reset. The first two are cast to their field types, while the third is kept as found.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.round.RoundedImageView;

public class MsgHolder$$ViewInjector<T extends MsgHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar'");
    target.rivAvatar = (RoundedImageView) finder.castView(view, R.id.riv_avatar, "field 'rivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = (TextView) finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    // vTemp is stored as a plain View with no cast, so any widget carrying the v_temp id is
    // accepted. The id still must exist.
    view = finder.findRequiredView(source, R.id.v_temp, "field 'vTemp'");
    target.vTemp = view;
  }

  @Override public void reset(T target) {
    target.rivAvatar = null;
    target.tvMsg = null;
    target.vTemp = null;
  }
}
