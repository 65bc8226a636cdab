/*
 * Shows the comments on one album, passed in the intent under the key "album", in a
 * pull-to-refresh list with a text box for posting a new comment. initStage reads the album, fills
 * the list from AlbumCenter's current comments and requests page 1. Results arrive as MainEvent
 * objects in dealEvent, which records the last loaded page and rebuilds the list from AlbumCenter.
 * Sending disables the send button until the post result arrives, and a successful post requests
 * page 1 again. If the album cannot be read, the screen finishes at once.
 */
package com.sollatro.im.ace.ui.actvt;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Eids;
import com.sollatro.im.ace.data.center.AlbumCenter;
import com.sollatro.im.ace.data.table.AlbumBase;
import com.sollatro.im.ace.feature.interfc.EmptyDeal;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.recycler.adapter.AlbumCmtAdapter;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.ace.ui.widget.EmptyLayout;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.MenuUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.BoxRv;
import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示所有评论意见
 */
public class AlbumCmtListActvt extends BaseActivityV1 implements EmptyDeal, MenuUtils.MenuActvt, XRecyclerView.FooterAdjust {


	/**
	 * Set once in initStage; updateList and the loading callbacks use its askid without a null
	 * check, relying on initStage finishing the screen when it is null.
	 */
	private AlbumBase mAlbum;

	private AlbumCmtAdapter mAdapter;
	/**
	 * Last page number reported by a successful load event; onLoadMore asks for page + 1, so once
	 * page 3 has loaded the next request is for page 4.
	 */
	private int page = 1;
	/**
	 * Replaced by the list AlbumCenter returns on each update; updateEv reads it to decide whether
	 * the empty view shows.
	 */
	private List mDatas = new ArrayList();
	@InjectView(R.id.tb_normal)
	@Optional
	RelativeLayout tbNormal;
	@InjectView(R.id.bre_main)
	@Optional
	BoxRv breMain;
	@InjectView(R.id.iv_left)
	@Optional
	ImageView ivLeft;
	@InjectView(R.id.tv_mid)
	@Optional
	TextView tvMid;
	@InjectView(R.id.iv_right)
	@Optional
	ImageView ivRight;
	@InjectView(R.id.tv_right)
	@Optional
	TextView tvRight;
	@InjectView(R.id.xrv_main)
	XRecyclerView xrvMain;
	@InjectView(R.id.el_main)
	EmptyLayout mEmptyView;

	//输入窗
	@InjectView(R.id.et_input_inpage)
	EditText etInputInpage;
	@InjectView(R.id.tv_send_inpage)
	TextView tvSendInpage;
	@InjectView(R.id.rl_input)
	RelativeLayout rlInput;
	@InjectView(R.id.ll_input_inpage)
	LinearLayout llInputInpage;

	/**
	 * Returns early when the album or its user object is missing, which leaves the send button
	 * with no handler at all.
	 */
	private void bindSend() {
		if (mAlbum == null || mAlbum.getUsero() == null)
			return;


		etInputInpage.setHint("\u7ed9\u4f5c\u8005\u7559\u4e2a\u8a00\u9f13\u52b1\u4e0b\u2026");
		BindHelper.bindClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Disabling first blocks repeated posts; the button is enabled again below on
				// empty input, or in dealEvent once the post result arrives.
				view.setEnabled(false);

				String msg = InputUtils.getTrimmedText(etInputInpage);
				if (TextUtils.isEmpty(msg)) {
					SMsg.show(getString(R.string.msg_noinput));
					view.setEnabled(true);
					return;
				}

				// Only the trimmed text is sent; the input box is cleared later in dealEvent, not
				// here.
				AlbumCenter.addComment(msg, mAlbum.getAskid());
			}
		}, tvSendInpage);
	}

	/**
	 * Reloads the comments from AlbumCenter and pushes them into the adapter, creating the
	 * adapter, its empty-view binding and its attachment to the list only if no adapter exists
	 * yet.
	 */
	private void updateList() {
		mDatas = AlbumCenter.getComments(mAlbum.getAskid());

		if (mAdapter != null) {
			mAdapter.setData(mDatas);
			mAdapter.notifyDataSetChanged();
		} else {
			mAdapter = new AlbumCmtAdapter(mDatas, this);
			bindEv();
			xrvMain.setAdapter(mAdapter);
		}

	}

	@Override
	public void adjust(LoadingMoreFooter footerView) {
		InitUtils.setFooterPadding(footerView, this);
	}

	@Override
	public void bindEv() {
		Eids.bindEmptyDeal(this, mAdapter);
	}

	@Override
	public void dealEvent(MainEvent ev) {
		switch (ev.getEventId()) {
			// Re-enables send and clears the box and keyboard whether or not the post worked; on
			// success it requests page 1 so the new comment shows.
			case 5015: {
				//添加
				tvSendInpage.setEnabled(true);

				etInputInpage.setText("");
				SoftUtils.hideKeyboardFor(etInputInpage, this);
				if (ev.isSuccess()) {
					AlbumCenter.loadAlbumComments(1, mAlbum.getAskid());
				} else {
					SMsg.show(ev.getMsg());
				}
				// falls through to finish loading and refresh the list
			}

			// Both spinners stop before success is checked, so a failed load never leaves them
			// running; a post event reaching here also drives this update with its own success
			// flag and data.
			case 5013: {
				xrvMain.refreshComplete();
				xrvMain.loadMoreComplete();
				if (ev.isSuccess()) {
					try {
						// The data is read as the loaded page number: a null or non-Integer value
						// throws inside the try and is ignored, and zero or below leaves page
						// unchanged, so data 2 sets page to 2 while data 0 keeps the old value.
						Integer pageTag = (Integer) ev.getData();
						if (pageTag > 0)
							page = pageTag;
					} catch (Throwable e) {
						//do nothing
					}

					updateList();
				} else {
					SMsg.show(ev.getMsg());
				}
			}
			break;
			default:
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.actvt_album_cmt_list;
	}

	@OnClick(R.id.iv_left)
	@Optional
	public void goBack(View view) {
		view.setEnabled(false);
		SoftUtils.hideKeyboard(this);
		finish();
	}

	@Override
	protected void initStage() {

		setupTbA(R.mipmap.arrow_left, "\u7559\u8a00");

		// Puts the empty view into state 7 before any data exists; updateEv later shows or hides
		// it.
		Eids.showEmptyState(mEmptyView, 7);

		// A wrongly typed extra throws and is logged, while a missing one yields null; either way
		// mAlbum stays null and the check below finishes the screen.
		try {
			mAlbum = (AlbumBase) getIntent().getSerializableExtra("album");
		} catch (Throwable ex) {
			LogUtils.e(ex);
		}

		if (mAlbum == null) {
			//通知退出
			SMsg.show("\u83b7\u53d6\u4f5c\u54c1\u4fe1\u606f\u5931\u8d25");
			finish();
			return;
		}


		InitUtils.setupRecyclerView(xrvMain);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		xrvMain.setLayoutManager(layoutManager);


		xrvMain.addItemDecoration(RvDHelper.createNoDividerDecoration(this));

		// Shows whatever comments AlbumCenter already holds for this album straight away, before
		// the page 1 request below completes.
		mDatas = AlbumCenter.getComments(mAlbum.getAskid());
		mAdapter = new AlbumCmtAdapter(mDatas, this);
		bindEv();
		xrvMain.setAdapter(mAdapter);


		// Refresh restarts from page 1, while load more asks for the page after the last one
		// recorded in dealEvent.
		xrvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				//刷新
				AlbumCenter.loadAlbumComments(1, mAlbum.getAskid());
			}

			@Override
			public void onLoadMore() {
				//加载
				AlbumCenter.loadAlbumComments(page + 1, mAlbum.getAskid());
			}
		});
		//默认加载
		AlbumCenter.loadAlbumComments(1, mAlbum.getAskid());

		// Bound last, after the album check, because the send handler reads mAlbum.
		bindSend();

	}

	@Override
	protected void initTb() {
		setToolbar(R.layout.tb_normal);
	}

	@Override
	public void onBackPressed() {
		SoftUtils.hideKeyboard(this);
		finish();
	}

	@Override
	public void onEventMainThread(MainEvent ev) {
		if (canDeal(ev))
			dealOnEvent(ev);
	}

	@Override
	public void updateEv() {
		Eids.updateEmptyVisibility(mDatas, mEmptyView);
	}

}
