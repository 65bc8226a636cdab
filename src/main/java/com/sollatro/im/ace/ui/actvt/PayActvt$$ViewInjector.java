/*
 * Binds each view field of a PayActvt to the view with the matching id in the given source, and
 * clears those fields again. inject looks up each id through the Finder, casts the view to the
 * field's type and stores it on the target; reset sets the same fields back to null. inject also
 * attaches a debouncing click listener to the left toolbar icon that calls target.goBack. Lookups
 * for tv_right and iv_right are optional, so those two fields may stay null; every other id is
 * required.
 */
package com.sollatro.im.ace.ui.actvt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

import info.hoang8f.widget.FButton;

public class PayActvt$$ViewInjector<T extends PayActvt> implements ButterKnife.Injector<T> {
  /**
   * One local variable is reused for every lookup, so anything that must act on a particular view
   * has to happen before the next lookup reassigns it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error that includes the description string, so a layout
    // without iv_left stops injection here.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The listener must be attached at this point, while view still refers to iv_left. The
    // debouncing listener ignores a click that follows too closely on another, so a quick double
    // tap does not run goBack twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the tapped view; goBack disables it before finishing the activity.
          target.goBack(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    // An optional lookup yields null when the layout has no tv_right. Casting null gives null, so
    // tvRight is left null rather than failing.
    view = finder.findOptionalView(source, R.id.tv_right, null);
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'");
    target.tbNormal = finder.castView(view, R.id.tb_normal, "field 'tbNormal'");
    // iv_right is treated the same way as tv_right: when it is absent, ivRight stays null.
    view = finder.findOptionalView(source, R.id.iv_right, null);
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // castView casts to the field's declared type. A view of another type fails with the field's
    // description, so ids and field types must stay in step with the layout.
    view = finder.findRequiredView(source, R.id.iv_marker, "field 'ivMarker'");
    target.ivMarker = finder.castView(view, R.id.iv_marker, "field 'ivMarker'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.tv_addaddress, "field 'tvAddaddress'");
    target.tvAddaddress = finder.castView(view, R.id.tv_addaddress, "field 'tvAddaddress'");
    view = finder.findRequiredView(source, R.id.fl_address, "field 'flAddress'");
    target.flAddress = finder.castView(view, R.id.fl_address, "field 'flAddress'");
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = finder.castView(view, R.id.rv_main, "field 'rvMain'");
    view = finder.findRequiredView(source, R.id.tv_sum_name, "field 'tvSumName'");
    target.tvSumName = finder.castView(view, R.id.tv_sum_name, "field 'tvSumName'");
    view = finder.findRequiredView(source, R.id.tv_sum_value, "field 'tvSumValue'");
    target.tvSumValue = finder.castView(view, R.id.tv_sum_value, "field 'tvSumValue'");
    view = finder.findRequiredView(source, R.id.tv_delivery_value, "field 'tvDeliveryValue'");
    target.tvDeliveryValue = finder.castView(view, R.id.tv_delivery_value, "field 'tvDeliveryValue'");
    view = finder.findRequiredView(source, R.id.rl_sum, "field 'rlSum'");
    target.rlSum = finder.castView(view, R.id.rl_sum, "field 'rlSum'");
    view = finder.findRequiredView(source, R.id.tv_pay_title, "field 'tvPayTitle'");
    target.tvPayTitle = finder.castView(view, R.id.tv_pay_title, "field 'tvPayTitle'");
    // Only the fields of the three payment buttons are set here; PayActvt attaches their click
    // handling itself.
    view = finder.findRequiredView(source, R.id.btn_wallet, "field 'btnWallet'");
    target.btnWallet = finder.castView(view, R.id.btn_wallet, "field 'btnWallet'");
    view = finder.findRequiredView(source, R.id.btn_alipay, "field 'btnAlipay'");
    target.btnAlipay = finder.castView(view, R.id.btn_alipay, "field 'btnAlipay'");
    view = finder.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat'");
    target.btnWechat = finder.castView(view, R.id.btn_wechat, "field 'btnWechat'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.sv_main, "field 'svMain'");
    target.svMain = finder.castView(view, R.id.sv_main, "field 'svMain'");
  }

  /**
   * Nulls every field that inject sets, in the same order, so the target no longer holds views
   * after reset. The click listener attached to iv_left is not removed here.
   */
  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.tbNormal = null;
    target.ivRight = null;
    target.ivMarker = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.ivArrow = null;
    target.rlAddress = null;
    target.tvAddaddress = null;
    target.flAddress = null;
    target.rvMain = null;
    target.tvSumName = null;
    target.tvSumValue = null;
    target.tvDeliveryValue = null;
    target.rlSum = null;
    target.tvPayTitle = null;
    target.btnWallet = null;
    target.btnAlipay = null;
    target.btnWechat = null;
    target.llMain = null;
    target.svMain = null;
  }
}
