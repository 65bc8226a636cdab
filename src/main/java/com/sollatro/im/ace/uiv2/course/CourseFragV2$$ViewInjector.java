/*
 * Looks up the three required views of a CourseFragV2 layout and stores each one in the fragment's
 * field, cast to that field's type: the recycler, the multi-state container and the swipe-to-load
 * wrapper. reset sets all three fields back to null.
 */
package com.sollatro.im.ace.uiv2.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.uiv2.widget.recycler.SwipeToLoadForMultiStateView;
import com.kennyc.view.MultiStateView;

public class CourseFragV2$$ViewInjector<T extends CourseFragV2> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field description, if the id is missing, so the layout
    // must contain all three ids.
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = finder.castView(view, R.id.rv_main, "field 'rvMain'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'");
    target.stlMain = finder.castView(view, R.id.stl_main, "field 'stlMain'");
  }

  /**
   * Clearing the fields drops the fragment's references to the old views.
   */
  @Override public void reset(T target) {
    target.rvMain = null;
    target.swipeTarget = null;
    target.stlMain = null;
  }
}
