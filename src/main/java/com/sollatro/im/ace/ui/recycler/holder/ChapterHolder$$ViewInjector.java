/*
 * Binds a ChapterHolder's number, title and duration views from source in one pass, and nulls all
 * three in reset. Each view is found by id, then cast to the field's declared type before
 * assignment.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class ChapterHolder$$ViewInjector<T extends ChapterHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ctv_num must be a CheckedTextView, because a plain TextView fails the cast with an exception
    // naming ctvNum. The other two ids accept any TextView subtype.
    view = finder.findRequiredView(source, R.id.ctv_num, "field 'ctvNum'");
    target.ctvNum = (CheckedTextView) finder.castView(view, R.id.ctv_num, "field 'ctvNum'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = (TextView) finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
  }

  @Override public void reset(T target) {
    target.ctvNum = null;
    target.tvTitle = null;
    target.tvDuration = null;
  }
}
