/*
 * Binds ChatActvt's view fields to views found in a layout source through ButterKnife's Finder,
 * and clears them again in reset. The six header views, from bre_main to tb_normal, are looked up
 * as optional, so a layout without them leaves those fields null. The five list and input views
 * are looked up as required, so a layout without them fails at injection. Only the back arrow gets
 * a click handler, which is debounced and forwards to goBack.
 */
package com.sollatro.im.ace.ui.actvt;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollatro.hhrj.art.R;

public class ChatActvt$$ViewInjector<T extends ChatActvt> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
		target.breMain = finder.castView(finder.findOptionalView(source, R.id.bre_main, null), R.id.bre_main, "field 'breMain'");
		View view = finder.findOptionalView(source, R.id.iv_left, null);
		target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
		// The optional lookup can return null, so the listener is attached only when the back
		// arrow exists.
		if (view != null) {
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.goBack(v);
				}
			});
		}
		target.tvMid = finder.castView(finder.findOptionalView(source, R.id.tv_mid, null), R.id.tv_mid, "field 'tvMid'");
		target.ivRight = finder.castView(finder.findOptionalView(source, R.id.iv_right, null), R.id.iv_right, "field 'ivRight'");
		target.tvRight = finder.castView(finder.findOptionalView(source, R.id.tv_right, null), R.id.tv_right, "field 'tvRight'");
		target.tbNormal = finder.castView(finder.findOptionalView(source, R.id.tb_normal, null), R.id.tb_normal, "field 'tbNormal'");
		// Required lookups fail with the quoted field name when the id is absent, unlike the
		// optional lookups above, which pass null.
		target.xrvMain = finder.castView(finder.findRequiredView(source, R.id.xrv_main, "field 'xrvMain'"), R.id.xrv_main, "field 'xrvMain'");
		target.etInputInpage = finder.castView(finder.findRequiredView(source, R.id.et_input_inpage, "field 'etInputInpage'"), R.id.et_input_inpage, "field 'etInputInpage'");
		target.tvSendInpage = finder.castView(finder.findRequiredView(source, R.id.tv_send_inpage, "field 'tvSendInpage'"), R.id.tv_send_inpage, "field 'tvSendInpage'");
		target.rlInput = finder.castView(finder.findRequiredView(source, R.id.rl_input, "field 'rlInput'"), R.id.rl_input, "field 'rlInput'");
		target.llInputInpage = finder.castView(finder.findRequiredView(source, R.id.ll_input_inpage, "field 'llInputInpage'"), R.id.ll_input_inpage, "field 'llInputInpage'");
	}

  /**
   * Nulls all eleven fields set in inject, so the activity holds no view references after
   * unbinding.
   */
  @Override public void reset(T target) {
		target.breMain = null;
		target.ivLeft = null;
		target.tvMid = null;
		target.ivRight = null;
		target.tvRight = null;
		target.tbNormal = null;
		target.xrvMain = null;
		target.etInputInpage = null;
		target.tvSendInpage = null;
		target.rlInput = null;
		target.llInputInpage = null;
	}
}
