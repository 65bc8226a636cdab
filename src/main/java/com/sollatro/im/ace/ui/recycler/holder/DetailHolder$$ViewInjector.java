/*
 * Binds a DetailHolder's type, create and amount TextViews from source, and resets them to null.
 * Lookups run in field order, so the first missing id is the one reported in the exception.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class DetailHolder$$ViewInjector<T extends DetailHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of the three ids must resolve to a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_create, "field 'tvCreate'");
    target.tvCreate = (TextView) finder.castView(view, R.id.tv_create, "field 'tvCreate'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
  }

  @Override public void reset(T target) {
    target.tvType = null;
    target.tvCreate = null;
    target.tvAmount = null;
  }
}
