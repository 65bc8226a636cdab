/*
 * Binds the optional back arrow of an ArticleActvtV2 screen to its goBack method. A debouncing
 * click listener wraps the call, so a burst of rapid taps produces a single call. If the layout
 * has no iv_left view, nothing is bound and no error is raised.
 */
package com.sollatro.im.ace.uiv2.article;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

public class ArticleActvtV2$$ViewInjector<T extends ArticleActvtV2> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView returns null rather than throwing when the id is absent, which matches
        // the @Optional marker on goBack.
        view = finder.findOptionalView(source, R.id.iv_left, null);
        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(
                                View v
                        ) {
                            target.goBack(v);
                        }
                    }
            );
        }
    }

    @Override
    public void reset(T target) {

    }
}
