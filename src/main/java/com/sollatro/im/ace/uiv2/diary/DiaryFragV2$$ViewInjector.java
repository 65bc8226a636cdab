/*
 * Looks up DiaryFragV2's list, multi-state view and swipe-to-load layout by id during injection
 * and casts each one to its field's type; reset clears all three references.
 */
package com.sollatro.im.ace.uiv2.diary;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.uiv2.widget.recycler.SwipeToLoadForMultiStateView;
import com.kennyc.view.MultiStateView;

public class DiaryFragV2$$ViewInjector<T extends DiaryFragV2> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails when its id is missing and names the quoted field in the error,
    // so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = (RecyclerView) finder.castView(view, R.id.rv_main, "field 'rvMain'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = (MultiStateView) finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'");
    target.stlMain = (SwipeToLoadForMultiStateView) finder.castView(view, R.id.stl_main, "field 'stlMain'");
  }

  @Override public void reset(T target) {
    target.rvMain = null;
    target.swipeTarget = null;
    target.stlMain = null;
  }
}
