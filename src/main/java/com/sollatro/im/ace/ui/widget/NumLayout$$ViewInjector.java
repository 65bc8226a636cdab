/*
 * ButterKnife injector for NumLayout. inject finds the decrease, number and increase views by id
 * in the source, checks each one is required and is a TextView, and assigns them to the target.
 * reset clears all three fields.
 */
package com.sollatro.im.ace.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class NumLayout$$ViewInjector<T extends com.sollatro.im.ace.ui.widget.NumLayout> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source)
    {
        // When an id is absent, findRequiredView throws and names the field in its message, so the
        // widget_num layout must hold all three ids.
        target.tvDecrease = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_decrease, "field 'tvDecrease'"), R.id.tv_decrease, "field 'tvDecrease'");
        target.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
        target.tvIncrease = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_increase, "field 'tvIncrease'"), R.id.tv_increase, "field 'tvIncrease'");
    }

    @Override
    public void reset(final T target)
    {
        target.tvDecrease = null;
        target.tvNum = null;
        target.tvIncrease = null;
    }
}
