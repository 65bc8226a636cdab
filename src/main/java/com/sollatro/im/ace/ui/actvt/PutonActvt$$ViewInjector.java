/*
 * Binds the recharge screen's views into a PutonActvt. inject resolves each id, casts it into the
 * target's field and gives the back icon a debounced click that calls goBack. reset nulls the same
 * fields.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

public class PutonActvt$$ViewInjector<T extends PutonActvt> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup stops with the field description if iv_left is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Taps that come in too quickly after each other are dropped, so goBack runs once per
          // burst.
          target.goBack(p0);
        }
      });
    target.tvMid = finder.castView(finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'");
    // These optional views may be null when the toolbar has no such id.
    target.tvRight = finder.castView(finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");
    target.ivRight = finder.castView(finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");
    target.tbNormal = finder.castView(finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'"), R.id.tb_normal, "field 'tbNormal'");
    // The single amount row's title and input are taken straight from the whole layout, since this
    // screen has only one row.
    target.tvLineTitle = finder.castView(finder.findRequiredView(source, R.id.tv_line_title, "field 'tvLineTitle'"), R.id.tv_line_title, "field 'tvLineTitle'");
    target.etLineInput = finder.castView(finder.findRequiredView(source, R.id.et_line_input, "field 'etLineInput'"), R.id.et_line_input, "field 'etLineInput'");
    target.btnAlipay = finder.castView(finder.findRequiredView(source, R.id.btn_alipay, "field 'btnAlipay'"), R.id.btn_alipay, "field 'btnAlipay'");
    target.btnWechat = finder.castView(finder.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat'"), R.id.btn_wechat, "field 'btnWechat'");
  }

  /**
   * Clears every field that inject assigned.
   */
  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tbNormal = null;
    target.tvLineTitle = null;
    target.etLineInput = null;
    target.btnAlipay = null;
    target.btnWechat = null;
  }
}
