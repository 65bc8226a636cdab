/*
 * Injects the five views that AlbumFragV2 marks with @InjectView. inject looks up each required
 * view by id and casts it to the field's type, and reset clears the fields again. A missing or
 * wrongly typed view makes the finder fail, using the field name given in its message.
 */
package com.sollatro.im.ace.uiv2.album;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.uiv2.widget.recycler.SwipeToLoadForMultiStateView;
import com.kennyc.view.MultiStateView;

public class AlbumFragV2$$ViewInjector<T extends AlbumFragV2> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call is paired with castView, so the view ids in the layout must match
   * these field types.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tbl_main, "field 'tblMain'");
    target.tblMain = (TabLayout) finder.castView(view, R.id.tbl_main, "field 'tblMain'");
    view = finder.findRequiredView(source, R.id.iv_arrow_cata, "field 'ivArrowCata'");
    target.ivArrowCata = (ImageView) finder.castView(view, R.id.iv_arrow_cata, "field 'ivArrowCata'");
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = (RecyclerView) finder.castView(view, R.id.rv_main, "field 'rvMain'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = (MultiStateView) finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.stl_main, "field 'stlMain'");
    target.stlMain = (SwipeToLoadForMultiStateView) finder.castView(view, R.id.stl_main, "field 'stlMain'");
  }

  /**
   * Nulls every injected field, so the fragment keeps no view references after its views are gone.
   */
  @Override public void reset(T target) {
    target.tblMain = null;
    target.ivArrowCata = null;
    target.rvMain = null;
    target.swipeTarget = null;
    target.stlMain = null;
  }
}
