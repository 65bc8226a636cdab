/*
 * Binds the comment screen's views from a view source into the activity's fields, wires up the
 * back icon, and clears those fields again on reset. inject first runs optional lookups for the
 * toolbar and header views, which a layout may lack. It then runs required lookups for the list,
 * the input row and the empty view. reset nulls exactly the twelve fields that inject sets, and
 * the activity's fields must stay non-private and keep these types for the assignments and casts
 * to work.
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
import com.sollatro.im.ace.ui.widget.EmptyLayout;
import com.sollatro.im.common.widget.BoxRv;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AlbumCmtListActvt$$ViewInjector<T extends AlbumCmtListActvt> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T actvt, Object source) {
		View view;
		// Optional lookups pass null as the description and may return null, which castView passes
		// through, so any of these six fields can be null after injection.
		view = finder.findOptionalView(source, R.id.bre_main, null);
		actvt.breMain = finder.castView(view, R.id.bre_main, "field 'breMain'");
		view = finder.findOptionalView(source, R.id.iv_left, null);
		actvt.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
		// The listener is attached only when the back icon exists; the debouncing listener drops
		// clicks that follow one another too quickly, so rapid taps do not run goBack repeatedly.
		if (view != null) {
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View view) {
					actvt.goBack(view);
				}
			});
		}
		view = finder.findOptionalView(source, R.id.tv_mid, null);
		actvt.tvMid = finder.castView(view, R.id.tv_mid, "field 'tvMid'");
		view = finder.findOptionalView(source, R.id.iv_right, null);
		actvt.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
		view = finder.findOptionalView(source, R.id.tv_right, null);
		actvt.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
		view = finder.findOptionalView(source, R.id.tb_normal, null);
		actvt.tbNormal = finder.castView(view, R.id.tb_normal, "field 'tbNormal'");
		// A required lookup throws an exception naming the field when the layout lacks the id, so
		// the activity can use these views without null checks once injection succeeds.
		view = finder.findRequiredView(source, R.id.xrv_main, "field 'xrvMain'");
		actvt.xrvMain = finder.castView(view, R.id.xrv_main, "field 'xrvMain'");
		view = finder.findRequiredView(source, R.id.et_input_inpage, "field 'etInputInpage'");
		actvt.etInputInpage = finder.castView(view, R.id.et_input_inpage, "field 'etInputInpage'");
		view = finder.findRequiredView(source, R.id.tv_send_inpage, "field 'tvSendInpage'");
		actvt.tvSendInpage = finder.castView(view, R.id.tv_send_inpage, "field 'tvSendInpage'");
		view = finder.findRequiredView(source, R.id.rl_input, "field 'rlInput'");
		actvt.rlInput = finder.castView(view, R.id.rl_input, "field 'rlInput'");
		view = finder.findRequiredView(source, R.id.ll_input_inpage, "field 'llInputInpage'");
		actvt.llInputInpage = finder.castView(view, R.id.ll_input_inpage, "field 'llInputInpage'");
		view = finder.findRequiredView(source, R.id.el_main, "field 'mEmptyView'");
		actvt.mEmptyView = finder.castView(view, R.id.el_main, "field 'mEmptyView'");
	}

	@Override
	public void reset(T actvt) {
		actvt.breMain = null;
		actvt.ivLeft = null;
		actvt.tvMid = null;
		actvt.ivRight = null;
		actvt.tvRight = null;
		actvt.tbNormal = null;
		actvt.xrvMain = null;
		actvt.etInputInpage = null;
		actvt.tvSendInpage = null;
		actvt.rlInput = null;
		actvt.llInputInpage = null;
		actvt.mEmptyView = null;
	}
}
