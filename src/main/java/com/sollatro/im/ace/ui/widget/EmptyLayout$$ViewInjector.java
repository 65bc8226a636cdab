/*
 * ButterKnife injector for EmptyLayout. inject looks up the image and text views by id in the
 * given source and assigns them to the target's fields. reset sets both fields back to null.
 */
package com.sollatro.im.ace.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class EmptyLayout$$ViewInjector<T extends com.sollatro.im.ace.ui.widget.EmptyLayout> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source)
    {
        // findRequiredView fails when the id is absent, and its message names the field. castView
        // checks the type before the assignment.
        target.ivEmpty = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'"), R.id.iv_empty, "field 'ivEmpty'");
        target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
    }

    @Override
    public void reset(final T target)
    {
        target.ivEmpty = null;
        target.tvEmpty = null;
    }
}
