/*
 * Connects the views of the fan list screen to the fields of NtfFanActvt, and clears them in
 * reset. The six toolbar views are optional and may end up null. The list view xrv_main and the
 * empty-state view el_main are required, so inject fails if either is missing. When iv_left exists
 * it gets a debouncing click listener that calls target.goBack.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.widget.EmptyLayout;
import com.sollatro.im.common.widget.BoxRv;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NtfFanActvt$$ViewInjector<T extends NtfFanActvt> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A null description makes this lookup optional; an absent id stores null in the field.
        view = (View) finder.findOptionalView(source, R.id.bre_main, null);
        target.breMain = (BoxRv) finder.castView(view, R.id.bre_main, "field 'breMain'");
        view = (View) finder.findOptionalView(source, R.id.iv_left, null);
        target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // Without this check, a layout lacking iv_left would throw a NullPointerException on
        // setOnClickListener.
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
        view = (View) finder.findOptionalView(source, R.id.tv_mid, null);
        target.tvMid = (TextView) finder.castView(view, R.id.tv_mid, "field 'tvMid'");
        view = (View) finder.findOptionalView(source, R.id.iv_right, null);
        target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = (View) finder.findOptionalView(source, R.id.tv_right, null);
        target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = (View) finder.findOptionalView(source, R.id.tb_normal, null);
        target.tbNormal = (RelativeLayout) finder.castView(view, R.id.tb_normal, "field 'tbNormal'");
        // findRequiredView throws when the id is absent and names the field from its description.
        view = (View) finder.findRequiredView(source, R.id.xrv_main, "field 'xrvMain'");
        target.xrvMain = (XRecyclerView) finder.castView(view, R.id.xrv_main, "field 'xrvMain'");
        // The field name mEmptyView differs from the id el_main; the description string carries
        // the field name used in error messages.
        view = (View) finder.findRequiredView(source, R.id.el_main, "field 'mEmptyView'");
        target.mEmptyView = (EmptyLayout) finder.castView(view, R.id.el_main, "field 'mEmptyView'");
    }

    @Override
    public void reset(T target) {
        // Every field set in inject is cleared here so the activity drops its view references.
        target.breMain = null;
        target.ivLeft = null;
        target.tvMid = null;
        target.ivRight = null;
        target.tvRight = null;
        target.tbNormal = null;
        target.xrvMain = null;
        target.mEmptyView = null;
    }
}
