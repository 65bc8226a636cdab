/*
 * Binds TestSetActivity's seven view fields to their layout ids and wires the optional back button
 * to goBack, then clears those fields on reset. inject must run before the activity touches any of
 * these fields, and reset undoes only the field assignments.
 */
package com.sollatro.im.ace.ui.actvt.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

/**
 * ButterKnife finds this class by the target's class name plus "$$ViewInjector", so the name must
 * follow the activity's name.
 */
public class TestSetActivity$$ViewInjector<T extends com.sollatro.im.ace.ui.actvt.test.TestSetActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and puts the field description into the
    // message; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.rv_domain, "field 'rvDomain'");
    target.rvDomain = finder.castView(view, R.id.rv_domain, "field 'rvDomain'");
    view = finder.findRequiredView(source, R.id.ptr_main, "field 'ptrMain'");
    target.ptrMain = finder.castView(view, R.id.ptr_main, "field 'ptrMain'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    view = finder.findRequiredView(source, R.id.tv_nowdomain, "field 'tvNowdomain'");
    target.tvNowdomain = finder.castView(view, R.id.tv_nowdomain, "field 'tvNowdomain'");
    view = finder.findRequiredView(source, R.id.tv_nowserver, "field 'tvNowserver'");
    target.tvNowserver = finder.castView(view, R.id.tv_nowserver, "field 'tvNowserver'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    // iv_left is looked up as optional to match @Optional on goBack, so a layout without it simply
    // gets no listener.
    view = finder.findOptionalView(source, R.id.iv_left, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.goBack(p0);
          }
        });
    }
  }

  /**
   * The click listener on iv_left is not removed here; only the seven fields are cleared.
   */
  @Override public void reset(T target) {
    target.llTop = null;
    target.rvDomain = null;
    target.ptrMain = null;
    target.llAll = null;
    target.tvNowdomain = null;
    target.tvNowserver = null;
    target.tvInfo = null;
  }
}
