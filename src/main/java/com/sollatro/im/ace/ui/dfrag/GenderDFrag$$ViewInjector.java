/*
 * ButterKnife injector for GenderDFrag. inject finds the boy and girl radio buttons and the gender
 * radio group by id in the source, casts them into the fragment's fields, and fails when a view is
 * missing. reset sets the three fields back to null.
 */
package com.sollatro.im.ace.ui.dfrag;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class GenderDFrag$$ViewInjector<T extends com.sollatro.im.ace.ui.dfrag.GenderDFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_boy, "field 'rbBoy'");
    target.rbBoy = finder.castView(view, R.id.rb_boy, "field 'rbBoy'");
    view = finder.findRequiredView(source, R.id.rb_girl, "field 'rbGirl'");
    target.rbGirl = finder.castView(view, R.id.rb_girl, "field 'rbGirl'");
    view = finder.findRequiredView(source, R.id.rg_gender, "field 'rgGender'");
    target.rgGender = finder.castView(view, R.id.rg_gender, "field 'rgGender'");
  }

  @Override public void reset(T target) {
    target.rbBoy = null;
    target.rbGirl = null;
    target.rgGender = null;
  }
}
