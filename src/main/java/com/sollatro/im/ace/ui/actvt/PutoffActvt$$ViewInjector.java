/*
 * Binds the withdrawal screen's views into a PutoffActvt. inject looks up each view by id and
 * casts it into the matching field on the target, and reset clears the same fields again. The back
 * icon also gets a debounced click handler that forwards to the target's goBack.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

public class PutoffActvt$$ViewInjector<T extends PutoffActvt> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the given field description if the layout has no view with this
    // id, so iv_left must exist.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops taps that arrive too close together, so a quick double tap
    // calls goBack only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goBack(p0);
        }
      });
    target.tvMid = finder.castView(finder.findRequiredView(source, R.id.tv_mid, "field 'tvMid'"), R.id.tv_mid, "field 'tvMid'");
    // Optional lookups give null when the id is absent, so tvRight and ivRight may be null on the
    // target.
    target.tvRight = finder.castView(finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");
    target.ivRight = finder.castView(finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");
    target.tbNormal = finder.castView(finder.findRequiredView(source, R.id.tb_normal, "field 'tbNormal'"), R.id.tb_normal, "field 'tbNormal'");
    target.llAct = finder.castView(finder.findRequiredView(source, R.id.ll_act, "field 'llAct'"), R.id.ll_act, "field 'llAct'");
    target.llRname = finder.castView(finder.findRequiredView(source, R.id.ll_rname, "field 'llRname'"), R.id.ll_rname, "field 'llRname'");
    target.llContact = finder.castView(finder.findRequiredView(source, R.id.ll_contact, "field 'llContact'"), R.id.ll_contact, "field 'llContact'");
    target.llAmount = finder.castView(finder.findRequiredView(source, R.id.ll_amount, "field 'llAmount'"), R.id.ll_amount, "field 'llAmount'");
    target.btnPutoff = finder.castView(finder.findRequiredView(source, R.id.btn_putoff, "field 'btnPutoff'"), R.id.btn_putoff, "field 'btnPutoff'");
  }

  /**
   * Nulls every field that inject set, so the target holds no view references once reset has run.
   */
  @Override public void reset(T target) {
    target.ivLeft = null;
    target.tvMid = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tbNormal = null;
    target.llAct = null;
    target.llRname = null;
    target.llContact = null;
    target.llAmount = null;
    target.btnPutoff = null;
  }
}
