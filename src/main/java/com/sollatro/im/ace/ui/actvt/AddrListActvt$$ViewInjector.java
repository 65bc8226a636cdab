/*
 * Binds the views of the address-list screen to the fields of the activity passed in, using
 * ButterKnife's Finder to look up and cast each id. reset nulls the same fields again.
 */
package com.sollatro.im.ace.ui.actvt;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class AddrListActvt$$ViewInjector<T extends com.sollatro.im.ace.ui.actvt.AddrListActvt>
    implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.ivLeft = finder.castView(finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'");
    target.tvMid = finder.castView(finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'");
    // tvRight, ivRight and xrvMain are looked up as optional, so they stay null when absent; the
    // other views are required and fail with the given description.
    target.tvRight = finder.castView(finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");
    target.ivRight = finder.castView(finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");
    target.tbNormal = finder.castView(finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'"), R.id.tb_normal, "field 'tbNormal'");
    target.xrvMain = finder.castView(finder.findOptionalView(source, R.id.xrv_main, null), R.id.xrv_main, "field 'xrvMain'");
    target.mEmptyView = finder.castView(finder.findRequiredView(source, R.id.el_main, "field 'mEmptyView'"), R.id.el_main, "field 'mEmptyView'");
  }

  /**
   * Clears every field set by inject so the activity no longer holds its views.
   */
  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tbNormal = null;
    target.xrvMain = null;
    target.mEmptyView = null;
  }
}
