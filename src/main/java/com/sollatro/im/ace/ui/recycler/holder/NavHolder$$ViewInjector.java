/*
 * Finds tv_nav in source, casts it to TextView, assigns it to tvNav, and sets it back to null in
 * reset.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class NavHolder$$ViewInjector<T extends NavHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if tv_nav is missing or not a TextView.
    view = finder.findRequiredView(source, R.id.tv_nav, "field 'tvNav'");
    target.tvNav = (TextView) finder.castView(view, R.id.tv_nav, "field 'tvNav'");
  }

  @Override public void reset(T target) {
    target.tvNav = null;
  }
}
