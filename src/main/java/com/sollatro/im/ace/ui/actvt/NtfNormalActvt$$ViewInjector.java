/*
 * Wires the views of an NtfNormalActvt layout into the activity's fields through ButterKnife and
 * routes back-button clicks to goBack; reset undoes the field assignments.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

public class NtfNormalActvt$$ViewInjector<T extends NtfNormalActvt> implements ButterKnife.Injector<T> {
  /**
   * bre_main, iv_left, tv_mid, iv_right, tv_right and tb_normal are optional and may be left null.
   * xrv_main and el_main are required, so missing either makes inject fail at once.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.bre_main, null);
    target.breMain = finder.castView(view, R.id.bre_main, "field 'breMain'");
    view = finder.findOptionalView(source, R.id.iv_left, null);
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The optional iv_left lookup can return null, so the listener is set only when the view is
    // present.
    if (view != null) {
      // Clicks that come too soon after one already handled are dropped, and the rest call goBack
      // with the clicked view.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.goBack(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.tv_mid, null);
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    view = finder.findOptionalView(source, R.id.iv_right, null);
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findOptionalView(source, R.id.tv_right, null);
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findOptionalView(source, R.id.tb_normal, null);
    target.tbNormal = finder.castView(view, R.id.tb_normal, "field 'tbNormal'");
    view = finder.findRequiredView(source, R.id.xrv_main, "field 'xrvMain'");
    target.xrvMain = finder.castView(view, R.id.xrv_main, "field 'xrvMain'");
    view = finder.findRequiredView(source, R.id.el_main, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.el_main, "field 'mEmptyView'");
  }

  /**
   * Sets every field that inject filled back to null, so the activity stops referencing the views
   * once it is unbound.
   */
  @Override public void reset(T target) {
    target.breMain = null;
    target.ivLeft = null;
    target.tvMid = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tbNormal = null;
    target.xrvMain = null;
    target.mEmptyView = null;
  }
}
