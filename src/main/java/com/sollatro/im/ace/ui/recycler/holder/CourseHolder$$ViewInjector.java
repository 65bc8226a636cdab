/*
 * Binds a CourseHolder's cover image, title, progress text and ProgressBar from source, and nulls
 * them in reset. Every id is required, and a missing view or a mismatched type stops inject with
 * an exception.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class CourseHolder$$ViewInjector<T extends CourseHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_pro, "field 'tvPro'");
    target.tvPro = (TextView) finder.castView(view, R.id.tv_pro, "field 'tvPro'");
    // pro_main must be a ProgressBar in the layout, or castView throws with the description of
    // proMain.
    view = finder.findRequiredView(source, R.id.pro_main, "field 'proMain'");
    target.proMain = (ProgressBar) finder.castView(view, R.id.pro_main, "field 'proMain'");
  }

  @Override public void reset(T target) {
    target.ivCover = null;
    target.tvTitle = null;
    target.tvPro = null;
    target.proMain = null;
  }
}
