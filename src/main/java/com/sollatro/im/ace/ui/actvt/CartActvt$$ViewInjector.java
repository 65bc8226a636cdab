/*
 * Binds the cart activity's views to its fields and wires the back button, then clears those
 * fields again on reset. inject looks each id up in source through the finder, casts the view to
 * the field's type and assigns it on target; reset nulls the same eleven fields. The two
 * right-side title views are optional and may end up null, while every other lookup is required.
 */
package com.sollatro.im.ace.ui.actvt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.EmptyLayout;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class CartActvt$$ViewInjector<T extends CartActvt> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing, so the layout must
   * contain every required id listed here.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // Taps on the back image go to goBack through a debouncing listener, which ignores extra
    // clicks fired in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goBack(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    // Optional lookups pass no description, so a layout without tv_right or iv_right leaves
    // tvRight or ivRight null instead of failing.
    view = finder.findOptionalView(source, R.id.tv_right, null);
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findOptionalView(source, R.id.iv_right, null);
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'");
    target.tbNormal = finder.castView(view, R.id.tb_normal, "field 'tbNormal'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = finder.castView(view, R.id.rv_main, "field 'rvMain'");
    view = finder.findRequiredView(source, R.id.fl_action, "field 'flAction'");
    target.flAction = finder.castView(view, R.id.fl_action, "field 'flAction'");
    view = finder.findRequiredView(source, R.id.el_main, "field 'elMain'");
    target.elMain = finder.castView(view, R.id.el_main, "field 'elMain'");
  }

  /**
   * Nulls exactly the fields inject assigned; the click listener set on the iv_left view stays on
   * that view.
   */
  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tbNormal = null;
    target.tvSum = null;
    target.tvDelete = null;
    target.tvPay = null;
    target.rvMain = null;
    target.flAction = null;
    target.elMain = null;
  }
}
