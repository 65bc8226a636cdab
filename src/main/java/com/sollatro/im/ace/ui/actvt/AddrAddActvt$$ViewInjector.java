/*
 * Binds AddrAddActvt's toolbar views and its five form rows from a ButterKnife finder, then nulls
 * them all in reset so the activity drops its view references.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class AddrAddActvt$$ViewInjector<T extends AddrAddActvt> implements ButterKnife.Injector<T>{
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source){
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout. castView then casts the view to the field's declared type.
    target.ivLeft = finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'");

    target.tvMid = finder.castView((View) finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'");

    // tv_right and iv_right are looked up as optional, so a layout without them leaves tvRight or
    // ivRight null rather than failing.
    target.tvRight = finder.castView((View) finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");

    target.ivRight = finder.castView((View) finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");

    target.tbNormal = finder.castView((View) finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'"), R.id.tb_normal, "field 'tbNormal'");

    // Each ll_ row is only a container; the activity finds the row's title and input children
    // itself in initStage.
    target.llName = finder.castView((View) finder.findRequiredView(source, R.id.ll_name, "field 'llName'"), R.id.ll_name, "field 'llName'");

    target.llMobile = finder.castView((View) finder.findRequiredView(source, R.id.ll_mobile, "field 'llMobile'"), R.id.ll_mobile, "field 'llMobile'");

    target.llArea = finder.castView((View) finder.findRequiredView(source, R.id.ll_area, "field 'llArea'"), R.id.ll_area, "field 'llArea'");

    target.llDetail = finder.castView((View) finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'"), R.id.ll_detail, "field 'llDetail'");

    target.llPostcode = finder.castView((View) finder.findRequiredView(source, R.id.ll_postcode, "field 'llPostcode'"), R.id.ll_postcode, "field 'llPostcode'");

  }

  /**
   * reset must cover every field set in inject, or a view would stay referenced after the screen
   * is gone.
   */
  @Override
  public void reset(T target){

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
