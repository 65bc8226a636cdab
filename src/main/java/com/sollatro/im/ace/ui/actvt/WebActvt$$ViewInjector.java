/*
 * Binds the twelve WebActvt view fields from a layout source and wires two click handlers. It
 * clears those fields again when unbinding. inject must run before any of WebActvt's code reads
 * its views. reset nulls the same set of fields, so the activity's null checks on views are needed
 * after unbinding.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * WebActvt 的视图注入
 */

public class WebActvt$$ViewInjector<T extends WebActvt>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        {
            // One reused local holds the views that need both a field and a click listener, so
            // each id is looked up only once.
            View view;
            // iv_left is looked up as required because goBack is bound to it, even though the
            // field itself is marked optional; a layout without this id fails here.
            view = finder.findRequiredView(source, R.id.iv_left, "method 'goBack'");
            target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
            // The debouncing listener drops a second tap that arrives in the same frame, so a
            // double tap does not run goBack twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.goBack(p0);
                }
            });
            // The three optional views may be absent, and then their fields are left null.
            target.tvMid = finder.castView(finder.findOptionalView(source, R.id.tv_mid, null), R.id.tv_mid, "field 'tvMid'");
            target.ivRight = finder.castView(finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");
            target.tvRight = finder.castView(finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");
            // A required view that is missing makes ButterKnife throw, naming the field in the
            // message.
            target.wvMain = finder.castView(finder.findRequiredView(source, R.id.wv_main, "field 'wvMain'"), R.id.wv_main, "field 'wvMain'");
            target.ptrMain = finder.castView(finder.findRequiredView(source, R.id.ptr_main, "field 'ptrMain'"), R.id.ptr_main, "field 'ptrMain'");
            target.llReload = finder.castView(finder.findRequiredView(source, R.id.ll_reload, "field 'llReload'"), R.id.ll_reload, "field 'llReload'");
            target.flReload = finder.castView(finder.findRequiredView(source, R.id.fl_reload, "field 'flReload'"), R.id.fl_reload, "field 'flReload'");
            target.proMain = finder.castView(finder.findRequiredView(source, R.id.pro_main, "field 'proMain'"), R.id.pro_main, "field 'proMain'");
            // The same lookup serves both the tvClose field and the closePage click binding.
            view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'closePage'");
            target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.closePage(p0);
                }
            });
            target.slFake = finder.castView(finder.findRequiredView(source, R.id.sl_fake, "field 'slFake'"), R.id.sl_fake, "field 'slFake'");
            target.ivFake = finder.castView(finder.findRequiredView(source, R.id.iv_fake, "field 'ivFake'"), R.id.iv_fake, "field 'ivFake'");
        }
    }

    @Override
    public void reset(T target) {
        // The listeners set in inject are not removed here; only the field references are dropped.
        target.ivLeft = null;
        target.tvMid = null;
        target.ivRight = null;
        target.tvRight = null;
        target.wvMain = null;
        target.ptrMain = null;
        target.llReload = null;
        target.flReload = null;
        target.proMain = null;
        target.tvClose = null;
        target.slFake = null;
        target.ivFake = null;
    }
}
