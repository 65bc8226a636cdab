/*
 * ButterKnife injector for AboutActvt. It binds the screen's view fields from a finder and source,
 * wires the back arrow to goBack, and clears every field in reset.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

public class AboutActvt$$ViewInjector<T extends AboutActvt> implements ButterKnife.Injector<T>{
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source){
    View view;
    // findRequiredView fails with the quoted field description when the id is missing. The view is
    // kept in a local so the click listener can be attached after the cast.
    view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");

    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View clicked){
        target.goBack(clicked);
      }
    });
    target.tvMid = finder.castView((View) finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'");

    // Optional lookup: a layout without tv_right leaves tvRight null instead of failing.
    target.tvRight = finder.castView((View) finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");

    target.tbNormal = finder.castView((View) finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'"), R.id.tb_normal, "field 'tbNormal'");

    target.ivRight = finder.castView((View) finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");

    target.tvVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");

  }

  /**
   * Nulls every field set in inject, so the target drops its view references.
   */
  @Override
  public void reset(T target){

    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.tbNormal = null;
    target.ivRight = null;
    target.tvVersion = null;

  }
}
