/*
 * Binds the nine view fields of InfoSetActvt to views in a layout source, and clears them again.
 * inject looks up each id through the Finder and casts the view to the field's type. iv_left,
 * tv_mid, tb_normal and the four line_ rows are required, so a missing one fails with the given
 * field description. tv_right and iv_right are optional and leave the field null when absent.
 * reset nulls the same nine fields, so the activity must not use them afterwards unless inject
 * runs again.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class InfoSetActvt$$ViewInjector<T extends InfoSetActvt> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    target.tvMid = finder.castView(finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'");
    // A null description marks these two lookups as optional, matching the @Optional fields in the
    // activity.
    target.tvRight = finder.castView(finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");
    target.ivRight = finder.castView(finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");
    target.tbNormal = finder.castView(finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'"), R.id.tb_normal, "field 'tbNormal'");
    target.lineAvatar = finder.castView(finder.findRequiredView(source, R.id.line_avatar, "field 'lineAvatar'"), R.id.line_avatar, "field 'lineAvatar'");
    target.lineName = finder.castView(finder.findRequiredView(source, R.id.line_name, "field 'lineName'"), R.id.line_name, "field 'lineName'");
    target.lineGender = finder.castView(finder.findRequiredView(source, R.id.line_gender, "field 'lineGender'"), R.id.line_gender, "field 'lineGender'");
    target.lineSign = finder.castView(finder.findRequiredView(source, R.id.line_sign, "field 'lineSign'"), R.id.line_sign, "field 'lineSign'");
  }

  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tbNormal = null;
    target.lineAvatar = null;
    target.lineName = null;
    target.lineGender = null;
    target.lineSign = null;
  }
}
