/*
 * Binds the like-list screen's views into the activity's fields, wires up its back icon, and
 * clears the fields on reset. The header and toolbar views are looked up as optional and may end
 * up null. The list and the empty view are required, so injection fails if the layout lacks them.
 * reset nulls exactly the eight fields that inject sets.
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

public class AlbumLikeListActvt$$ViewInjector<T extends AlbumLikeListActvt> implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, final T actvt, Object source) {
		View view;
		view = finder.findOptionalView(source, R.id.bre_main, null);
		actvt.breMain = finder.castView(view, R.id.bre_main, "field 'breMain'");
		view = finder.findOptionalView(source, R.id.iv_left, null);
		actvt.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
		// Only a back icon that is present gets the debounced listener, which calls goBack with
		// the clicked view and ignores taps that come too close together.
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
		// Both views must exist in the layout, since the activity uses them without null checks.
		view = finder.findRequiredView(source, R.id.xrv_main, "field 'xrvMain'");
		actvt.xrvMain = finder.castView(view, R.id.xrv_main, "field 'xrvMain'");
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
		actvt.mEmptyView = null;
	}
}
