/*
 * Binds the five view fields of a TestSetActivity.ReportHolder row from its item view and clears
 * them on reset. ReportHolder's constructor reaches this through ButterKnife.inject, so every
 * holder has its fields set before the adapter binds data to it.
 */
package com.sollatro.im.ace.ui.actvt.test;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class TestSetActivity$ReportHolder$$ViewInjector<T extends com.sollatro.im.ace.ui.actvt.test.TestSetActivity.ReportHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All five ids are required. A row layout missing any of them makes findRequiredView throw
    // while the holder is being built, which fails onCreateViewHolder.
    view = finder.findRequiredView(source, R.id.rb_domain, "field 'rbDomain'");
    target.rbDomain = finder.castView(view, R.id.rb_domain, "field 'rbDomain'");
    view = finder.findRequiredView(source, R.id.tv_domain, "field 'tvDomain'");
    target.tvDomain = finder.castView(view, R.id.tv_domain, "field 'tvDomain'");
    view = finder.findRequiredView(source, R.id.et_domain, "field 'etDomain'");
    target.etDomain = finder.castView(view, R.id.et_domain, "field 'etDomain'");
    view = finder.findRequiredView(source, R.id.ll_domain, "field 'llDomain'");
    target.llDomain = finder.castView(view, R.id.ll_domain, "field 'llDomain'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void reset(T target) {
    target.rbDomain = null;
    target.tvDomain = null;
    target.etDomain = null;
    target.llDomain = null;
    target.tvAdd = null;
  }
}
