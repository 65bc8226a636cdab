/*
 * Binds ToolListFrag's container: inject finds the required bre_main view in the source, casts it
 * to BoxRv and stores it in breMain, and reset clears that reference again.
 */
package com.sollatro.im.ace.ui.frag;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.widget.BoxRv;

public class ToolListFrag$$ViewInjector<T extends ToolListFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.breMain = (BoxRv) finder.castView((View) finder.findRequiredView(source, R.id.bre_main, "field 'breMain'"), R.id.bre_main, "field 'breMain'");
    }

    @Override
    public void reset(T target) {
        target.breMain = null;
    }
}
