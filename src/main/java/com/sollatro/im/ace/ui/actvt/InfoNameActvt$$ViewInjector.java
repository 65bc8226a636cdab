/*
 * Binds the nickname editor's toolbar views and name field into an InfoNameActvt, and nulls them
 * again in reset. inject resolves each id in source and casts it into its field. Taps on the left
 * icon are routed to goBack through a debouncing listener.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

public class InfoNameActvt$$ViewInjector<T extends InfoNameActvt> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.goBack(p0);
          }
        });
    target.tvMid = finder.castView(finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'");
    // tv_right and iv_right are optional lookups, so a layout missing them leaves those fields
    // null rather than failing.
    target.tvRight = finder.castView(finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");
    target.tbNormal = finder.castView(finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'"), R.id.tb_normal, "field 'tbNormal'");
    target.ivRight = finder.castView(finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");
    // et_name is a required lookup, so a layout without it makes inject fail instead of leaving
    // etName null.
    target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
  }

  /**
   * Clears the same six fields that inject set, so the target holds no view references afterwards.
   */
  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.tbNormal = null;
    target.ivRight = null;
    target.etName = null;
  }
}
