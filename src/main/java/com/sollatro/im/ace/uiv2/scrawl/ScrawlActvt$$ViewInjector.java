/*
 * Binds ScrawlActvt's views for ButterKnife. tvRight is a required view cast to TextView, while
 * iv_left is optional and, when present, gets a debouncing click listener that calls goBack with
 * the tapped view.
 */
package com.sollatro.im.ace.uiv2.scrawl;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

/**
 * ButterKnife
 * for ScrawlActvt
 */
public class ScrawlActvt$$ViewInjector<T extends ScrawlActvt> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.tvRight = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"),
                R.id.tv_right, "field 'tvRight'");
        View view;
        // findOptionalView returns null when the layout lacks iv_left, and in that case no click
        // handler is attached.
        view = finder.findOptionalView(source, R.id.iv_left, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.goBack(clicked);
                }

            });
        }
    }

    @Override
    public void reset(T target) {
        // reset clears only tvRight; the listener set on iv_left stays on that view.
        target.tvRight = null;
    }
}
