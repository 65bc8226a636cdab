/*
 * Binds the wallet screen's views to the activity's fields by resource id and clears them again.
 * inject looks each view up in source, casts it to its field's type, stores it on target, and
 * wires the back arrow to target.goBack. reset sets all ten fields back to null so the activity
 * stops holding the views. inject needs the layout to be in place first, because every required
 * lookup fails when its id is absent.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import info.hoang8f.widget.FButton;

public class WalletActvt$$ViewInjector<T extends WalletActvt> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a missing id throws, and the description string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap does not run goBack twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.goBack(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'");
    target.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
    // Optional lookup: when the layout has no tv_right, view is null and tvRight becomes null
    // instead of raising an error; iv_right below works the same way.
    view = finder.findOptionalView(source, R.id.tv_right, null);
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findOptionalView(source, R.id.iv_right, null);
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'");
    target.tbNormal = finder.castView(view, R.id.tb_normal, "field 'tbNormal'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.btn_puton, "field 'btnPuton'");
    target.btnPuton = finder.castView(view, R.id.btn_puton, "field 'btnPuton'");
    view = finder.findRequiredView(source, R.id.btn_putoff, "field 'btnPutoff'");
    target.btnPutoff = finder.castView(view, R.id.btn_putoff, "field 'btnPutoff'");
    view = finder.findRequiredView(source, R.id.tv_faq, "field 'tvFaq'");
    target.tvFaq = finder.castView(view, R.id.tv_faq, "field 'tvFaq'");
    view = finder.findRequiredView(source, R.id.ptr_main, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.ptr_main, "field 'mPtrFrameLayout'");
  }

  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tbNormal = null;
    target.tvBalance = null;
    target.btnPuton = null;
    target.btnPutoff = null;
    target.tvFaq = null;
    target.mPtrFrameLayout = null;
  }
}
