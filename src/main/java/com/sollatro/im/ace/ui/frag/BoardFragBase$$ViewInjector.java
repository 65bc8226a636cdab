/*
 * Binds the five views of the board fragment's layout to BoardFragBase's fields, and nulls them
 * again, as a ButterKnife injector.
 */
package com.sollatro.im.ace.ui.frag;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BoardFragBase$$ViewInjector<T extends BoardFragBase> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView fails, naming the quoted field, if the id is absent from the source.
     * castView fails the same way if the view is not of the field's type, so every id here must
     * exist in the fragment layout with a matching view class.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
        target.rvMain = finder.castView(view, R.id.rv_main, "field 'rvMain'");
        view = finder.findRequiredView(source, R.id.et_input_inpage, "field 'etInputInpage'");
        target.etInputInpage = finder.castView(view, R.id.et_input_inpage, "field 'etInputInpage'");
        view = finder.findRequiredView(source, R.id.tv_send_inpage, "field 'tvSendInpage'");
        target.tvSendInpage = finder.castView(view, R.id.tv_send_inpage, "field 'tvSendInpage'");
        view = finder.findRequiredView(source, R.id.ll_input_inpage, "field 'llInputInpage'");
        target.llInputInpage = finder.castView(view, R.id.ll_input_inpage, "field 'llInputInpage'");
        view = finder.findRequiredView(source, R.id.el_main, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.el_main, "field 'mEmptyView'");
    }

    /**
     * Nulls exactly the five fields inject set, so the fragment keeps no view references once
     * BoardFragBase.onDestroyView calls ButterKnife.reset(this).
     */
    @Override
    public void reset(T target) {
        target.rvMain = null;
        target.etInputInpage = null;
        target.tvSendInpage = null;
        target.llInputInpage = null;
        target.mEmptyView = null;
    }
}
