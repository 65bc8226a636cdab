/*
 * Binds PaperFrag's list: inject finds the required xrv_main view in the source, casts it to
 * XRecyclerView and stores it in xrvMain, and reset clears that reference again.
 */
package com.sollatro.im.ace.ui.frag;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PaperFrag$$ViewInjector<T extends PaperFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.xrvMain = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrv_main, "field 'xrvMain'"), R.id.xrv_main, "field 'xrvMain'");
    }

    @Override
    public void reset(T target) {
        target.xrvMain = null;
    }
}
