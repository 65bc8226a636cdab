/*
 * Binds MoreActvt's view fields to the views found in a layout source through ButterKnife's
 * Finder, and clears them again on reset. Most fields are required; tvRight and ivRight are
 * optional and may be left null.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class MoreActvt$$ViewInjector<T extends MoreActvt> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field when the id is absent, and castView
    // converts the view to the field's declared type, using the same label if the cast fails.
    target.ivLeft = finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'");
    target.tvMid = finder.castView((View) finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'");
    // Optional lookups pass no label and leave the field null when the layout has no view with
    // this id.
    target.tvRight = finder.castView((View) finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");
    target.ivRight = finder.castView((View) finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");
    target.tbNormal = finder.castView((View) finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'"), R.id.tb_normal, "field 'tbNormal'");
    target.tvAbout = finder.castView((View) finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'"), R.id.tv_about, "field 'tvAbout'");
    target.tvClear = finder.castView((View) finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'"), R.id.tv_clear, "field 'tvClear'");
    target.tvFeedback = finder.castView((View) finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback'"), R.id.tv_feedback, "field 'tvFeedback'");
    target.tvLogout = finder.castView((View) finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout'"), R.id.tv_logout, "field 'tvLogout'");
  }

  /**
   * Dropping every reference lets the activity stop holding views once the binding is reset; the
   * fields are unusable until inject runs again.
   */
  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tbNormal = null;
    target.tvAbout = null;
    target.tvClear = null;
    target.tvFeedback = null;
    target.tvLogout = null;
  }
}
