/*
 * Binds NtfActvt's list screen views through ButterKnife's Finder and attaches a click handler to
 * the back icon. Only xrvMain is required. Every toolbar view and breMain is looked up as optional
 * and may end up null. Reset clears every bound field.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.common.widget.BoxRv;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NtfActvt$$ViewInjector<T extends NtfActvt> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // When the layout lacks this id the field is null, and no error is raised.
    target.breMain = finder.castView((View) finder.findOptionalView(source, R.id.bre_main, null), R.id.bre_main, "field 'breMain'");
    View view;
    view = (View) finder.findOptionalView(source, R.id.iv_left, null);
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The click handler is attached only when the optional back icon exists. The debouncing
    // listener drops rapid repeat taps, so goBack runs once per burst.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.goBack(clickedView);
        }
      });
    }
    target.tvMid = finder.castView((View) finder.findOptionalView(source, R.id.tv_mid, null), R.id.tv_mid, "field 'tvMid'");
    target.ivRight = finder.castView((View) finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");
    target.tvRight = finder.castView((View) finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");
    target.tbNormal = finder.castView((View) finder.findOptionalView(source, R.id.tb_normal, null), R.id.tb_normal, "field 'tbNormal'");
    // The list is the one view this screen cannot do without; a missing id makes findRequiredView
    // fail with the "field 'xrvMain'" label.
    target.xrvMain = finder.castView((View) finder.findRequiredView(source, R.id.xrv_main, "field 'xrvMain'"), R.id.xrv_main, "field 'xrvMain'");
  }

  /**
   * Clearing the references lets the activity stop holding views after the binding is reset.
   */
  @Override public void reset(T target) {
    target.breMain = null;
    target.ivLeft = null;
    target.tvMid = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tbNormal = null;
    target.xrvMain = null;
  }
}
