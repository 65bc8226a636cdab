/*
 * Binds DiaryCoverFrag's rvMain field to the R.id.rv_main view and casts it to SpeedRecyclerView;
 * reset clears that reference again.
 */
package com.sollatro.im.ace.uiv2.diary;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.view.jameson.library.SpeedRecyclerView;

public class DiaryCoverFrag$$ViewInjector<T extends DiaryCoverFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name appears in that
    // error.
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = (SpeedRecyclerView) finder.castView(view, R.id.rv_main, "field 'rvMain'");
  }

  @Override public void reset(T target) {
    target.rvMain = null;
  }
}
