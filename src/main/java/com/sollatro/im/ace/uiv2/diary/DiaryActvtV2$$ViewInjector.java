/*
 * Wires the optional iv_left view of a DiaryActvtV2 to its goBack method through a debouncing
 * click listener; a layout without that view gets no binding, and reset has nothing to clear
 * because no fields are injected.
 */
package com.sollatro.im.ace.uiv2.diary;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

public class DiaryActvtV2$$ViewInjector<T extends DiaryActvtV2> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
    }
}
