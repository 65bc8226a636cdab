/*
 * Looks up rb_cata in source, casts it to RadioButton, assigns it to rbCata, and sets that field
 * back to null in reset.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class CataHolder$$ViewInjector<T extends CataHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if rb_cata is absent or is not a RadioButton.
    view = finder.findRequiredView(source, R.id.rb_cata, "field 'rbCata'");
    target.rbCata = (RadioButton) finder.castView(view, R.id.rb_cata, "field 'rbCata'");
  }

  @Override public void reset(T target) {
    target.rbCata = null;
  }
}
