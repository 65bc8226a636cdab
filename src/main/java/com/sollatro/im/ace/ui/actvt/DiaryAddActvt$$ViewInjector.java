/*
 * Binds the views of the diary edit screen into the fields of a DiaryAddActvt and clears them
 * again. inject looks up each view by resource ID through the given Finder, casts it to the
 * field's type and stores it on the target. reset nulls the same thirteen fields. The back icon is
 * the only view that gets a click listener here, and that listener routes to the target's goBack.
 * inject has to run before the target uses any of these fields.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

/**
 * Typed on T so the same injector can serve DiaryAddActvt and any subclass of it; the fields it
 * writes have package access on the target.
 */
public class DiaryAddActvt$$ViewInjector<T extends DiaryAddActvt> implements
        ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup: each view is first fetched as a plain View and then cast, so
        // the raw reference is also there for attaching listeners.
        View findRequiredView;

        // findRequiredView fails when the view is missing, and the description names the field so
        // the failure says which binding was absent.
        findRequiredView = (View) finder.findRequiredView(source,
                R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = (ImageView) finder.castView(findRequiredView,
                R.id.iv_left, "field 'ivLeft'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap on the back icon calls goBack once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goBack(clickedView);
            }
        });

        findRequiredView = (View) finder.findRequiredView(source,
                R.id.tv_mid, "field 'tvMid'");
        target.tvMid = (TextView) finder.castView(findRequiredView,
                R.id.tv_mid, "field 'tvMid'");

        // tv_right may be absent from the layout: findOptionalView takes no description and yields
        // null instead of failing, which matches @Optional on the field.
        findRequiredView = (View) finder.findOptionalView(source,
                R.id.tv_right, null);
        target.tvRight = (TextView) finder.castView(findRequiredView,
                R.id.tv_right, "field 'tvRight'");

        findRequiredView = (View) finder.findRequiredView(source,
                R.id.tb_normal, "field 'tbNormal'");
        target.tbNormal = (RelativeLayout) finder.castView(findRequiredView,
                R.id.tb_normal, "field 'tbNormal'");

        // Optional lookup like tv_right, so a layout without iv_right still injects.
        findRequiredView = (View) finder.findOptionalView(source,
                R.id.iv_right, null);
        target.ivRight = (ImageView) finder.castView(findRequiredView,
                R.id.iv_right, "field 'ivRight'");

        findRequiredView = (View) finder.findRequiredView(source,
                R.id.et_memo, "field 'etMemo'");
        target.etMemo = (EditText) finder.castView(findRequiredView,
                R.id.et_memo, "field 'etMemo'");

        findRequiredView = (View) finder.findRequiredView(source,
                R.id.iv_cover, "field 'ivCover'");
        target.ivCover = (ImageView) finder.castView(findRequiredView,
                R.id.iv_cover, "field 'ivCover'");

        findRequiredView = (View) finder.findRequiredView(source,
                R.id.tv_date_title, "field 'tvDateTitle'");
        target.tvDateTitle = (TextView) finder.castView(findRequiredView,
                R.id.tv_date_title, "field 'tvDateTitle'");

        findRequiredView = (View) finder.findRequiredView(source,
                R.id.tv_date, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(findRequiredView,
                R.id.tv_date, "field 'tvDate'");

        findRequiredView = (View) finder.findRequiredView(source,
                R.id.ll_date, "field 'llDate'");
        target.llDate = (LinearLayout) finder.castView(findRequiredView,
                R.id.ll_date, "field 'llDate'");

        findRequiredView = (View) finder.findRequiredView(source,
                R.id.tv_time_title, "field 'tvTimeTitle'");
        target.tvTimeTitle = (TextView) finder.castView(findRequiredView,
                R.id.tv_time_title, "field 'tvTimeTitle'");

        findRequiredView = (View) finder.findRequiredView(source,
                R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(findRequiredView,
                R.id.tv_time, "field 'tvTime'");

        findRequiredView = (View) finder.findRequiredView(source,
                R.id.ll_time, "field 'llTime'");
        target.llTime = (LinearLayout) finder.castView(findRequiredView,
                R.id.ll_time, "field 'llTime'");
    }

    /**
     * Must match inject field for field, optional fields included; a field bound in inject but
     * left out here keeps its view after reset.
     */
    @Override
    public void reset(T target) {
        target.ivLeft = null;
        target.tvMid = null;
        target.tvRight = null;
        target.tbNormal = null;
        target.ivRight = null;
        target.etMemo = null;
        target.ivCover = null;
        target.tvDateTitle = null;
        target.tvDate = null;
        target.llDate = null;
        target.tvTimeTitle = null;
        target.tvTime = null;
        target.llTime = null;
    }
}
