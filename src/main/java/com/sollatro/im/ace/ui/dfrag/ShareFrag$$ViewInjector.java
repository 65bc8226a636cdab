/*
 * ButterKnife injector for ShareFrag. inject finds the share grid and the main button by id, casts
 * them into the fragment's fields, and fails on a missing view. reset clears both fields.
 */
package com.sollatro.im.ace.ui.dfrag;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class ShareFrag$$ViewInjector<T extends com.sollatro.im.ace.ui.dfrag.ShareFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_share, "field 'gridShare'");
    target.gridShare = finder.castView(view, R.id.grid_share, "field 'gridShare'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btnMain'");
    target.btnMain = finder.castView(view, R.id.btn_main, "field 'btnMain'");
  }

  @Override public void reset(T target) {
    target.gridShare = null;
    target.btnMain = null;
  }
}
