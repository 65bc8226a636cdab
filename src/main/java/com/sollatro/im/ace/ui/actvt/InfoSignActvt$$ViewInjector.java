/*
 * Binds InfoSignActvt's six view fields to views in a layout source and wires the back arrow.
 * iv_left, tv_mid, tb_normal and et_sign are required, while tv_right and iv_right are optional
 * and null when absent. iv_left gets a click listener that calls the activity's goBack. reset
 * nulls all six fields but leaves that listener on the view.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

public class InfoSignActvt$$ViewInjector<T extends InfoSignActvt> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, which limits repeated goBack calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goBack(v);
      }
    });
    target.tvMid = finder.castView(finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'");
    target.tvRight = finder.castView(finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");
    target.tbNormal = finder.castView(finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'"), R.id.tb_normal, "field 'tbNormal'");
    target.ivRight = finder.castView(finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");
    target.etSign = finder.castView(finder.findRequiredView(source, R.id.et_sign, "field 'etSign'"), R.id.et_sign, "field 'etSign'");
  }

  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.tbNormal = null;
    target.ivRight = null;
    target.etSign = null;
  }
}
