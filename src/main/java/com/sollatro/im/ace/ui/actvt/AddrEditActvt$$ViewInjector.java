/*
 * Binds the views of the address-editing screen to the matching fields of the activity passed in,
 * using ButterKnife's Finder to look up each id in the source and cast it to the field's type.
 * inject must run before the activity touches these fields, and reset clears them again.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

public class AddrEditActvt$$ViewInjector<T extends com.sollatro.im.ace.ui.actvt.AddrEditActvt>
    implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // Clicks on the back icon go through DebouncingOnClickListener, which drops rapid repeat
    // clicks before calling goBack.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.goBack(v);
        }
      });
    target.tvMid = finder.castView(finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'");
    // tvRight and ivRight use findOptionalView, so a layout without them leaves the field null
    // instead of failing, whereas a missing required view fails with the given description.
    target.tvRight = finder.castView(finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");
    target.ivRight = finder.castView(finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");
    target.tbNormal = finder.castView(finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'"), R.id.tb_normal, "field 'tbNormal'");
    target.llName = finder.castView(finder.findRequiredView(source, R.id.ll_name, "field 'llName'"), R.id.ll_name, "field 'llName'");
    target.llMobile = finder.castView(finder.findRequiredView(source, R.id.ll_mobile, "field 'llMobile'"), R.id.ll_mobile, "field 'llMobile'");
    target.llArea = finder.castView(finder.findRequiredView(source, R.id.ll_area, "field 'llArea'"), R.id.ll_area, "field 'llArea'");
    target.llDetail = finder.castView(finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'"), R.id.ll_detail, "field 'llDetail'");
    target.llPostcode = finder.castView(finder.findRequiredView(source, R.id.ll_postcode, "field 'llPostcode'"), R.id.ll_postcode, "field 'llPostcode'");
  }

  /**
   * Nulls every field that inject set so the activity stops holding views after unbinding; the
   * back icon's click listener is left in place.
   */
  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tbNormal = null;
    target.llName = null;
    target.llMobile = null;
    target.llArea = null;
    target.llDetail = null;
    target.llPostcode = null;
  }
}
