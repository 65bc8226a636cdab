/*
 * Binds the five views of a PaperHolder row (title, name, time, brief, cover) by looking each id
 * up in source and casting it to its field type; reset clears them.
 */
package com.sollatro.im.ace.ui.recycler.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.sollatro.hhrj.art.R;

public class PaperHolder$$ViewInjector<T extends PaperHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The one view local is reused for each lookup. Each field is assigned only after its own
        // lookup succeeds, so if tv_time is missing, tvTitle and tvName are already set and
        // tvTime, tvBrief and ivCover keep their earlier values.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
        target.tvBrief = finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    }

    @Override
    public void reset(T target) {
        // reset nulls all five fields that inject sets, so the two methods stay symmetric.
        target.tvTitle = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvBrief = null;
        target.ivCover = null;
    }
}
