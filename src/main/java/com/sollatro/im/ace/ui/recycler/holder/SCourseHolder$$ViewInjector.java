/*
 * Binds the three views of an SCourseHolder row (square cover, title, duration) from source onto
 * the target; reset clears them. A missing id, or a view whose type does not match its field,
 * throws during inject.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class SCourseHolder$$ViewInjector<T extends SCourseHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.siv_cover, "field 'sivCover'");
        // The cast target is SquareImageView, taken from the field type, so the view at siv_cover
        // must be of that type or the cast fails.
        target.sivCover = finder.castView(view, R.id.siv_cover, "field 'sivCover'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
        target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
    }

    @Override
    public void reset(T target) {
        // Clears the same three fields that inject sets.
        target.sivCover = null;
        target.tvTitle = null;
        target.tvDuration = null;
    }
}
