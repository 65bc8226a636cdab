/*
 * Shows the users who liked one album, passed in the intent under the key "album", in a list that
 * refreshes on pull and loads further pages at the end. initStage reads the album, fills the
 * adapter from AlbumCenter's current likers and requests page 1 of likes. Event 5014 then stops
 * the list spinners, stores the reported page and rebuilds the list. If the album cannot be read,
 * the screen finishes straight away.
 */
package com.sollatro.im.ace.ui.actvt;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Eids;
import com.sollatro.im.ace.data.center.AlbumCenter;
import com.sollatro.im.ace.data.table.AlbumBase;
import com.sollatro.im.ace.feature.interfc.EmptyDeal;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.recycler.adapter.AlbumUpAdapter;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.ace.ui.widget.EmptyLayout;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.MenuUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.BoxRv;
import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示作品的所有点赞
 */
public class AlbumLikeListActvt extends BaseActivityV1 implements EmptyDeal, MenuUtils.MenuActvt, XRecyclerView.FooterAdjust {


    /**
     * Set once in initStage; updateList and the loading callbacks use its id without a null check,
     * relying on the screen finishing when it is null.
     */
    private AlbumBase mAlbum;

    private AlbumUpAdapter mAdapter;

    /**
     * Last page reported by a successful event 5014; onLoadMore requests page + 1, so with page 2
     * loaded the next request is for page 3.
     */
    private int page = 1;
    /**
     * Replaced wholesale by updateList; updateEv reads it to show or hide the empty view.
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

    /**
     * Fetches the likers by the album id rather than its askid, and reuses the adapter when one
     * exists, creating and attaching it otherwise.
     */
    private void updateList() {
        mDatas = AlbumCenter.getAlbumLikers(mAlbum.getId());

        if (mAdapter != null) {
            mAdapter.setData(mDatas);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new AlbumUpAdapter(mDatas, this);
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
            case 5014: {
                // Both spinners stop first, so neither stays visible after a failed load.
                xrvMain.refreshComplete();
                xrvMain.loadMoreComplete();
                if (ev.isSuccess()) {
                    try {
                        // A null or non-Integer value throws inside the try and is ignored, and
                        // zero or below keeps page as it is, so data 4 sets page to 4 while data 0
                        // changes nothing.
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
        return R.layout.actvt_list_ev;
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View view) {
        // Disabling the icon blocks a second tap while the activity finishes.
        view.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    protected void initStage() {

        setupTbA(R.mipmap.arrow_left, "\u8d5e");

        // Puts the empty view into state 5 before any data arrives; updateEv later toggles it.
        Eids.showEmptyState(mEmptyView, 5);

        // A wrongly typed extra throws and is logged, while a missing one gives null; both leave
        // mAlbum null and lead to the finish below.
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


        AlbumCenter.loadAlbumComments(page, mAlbum.getAskid());

        InitUtils.setupRecyclerView(xrvMain);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        xrvMain.setLayoutManager(layoutManager);


        xrvMain.addItemDecoration(RvDHelper.createNoDividerDecoration(this));

        // Shows the likers AlbumCenter already holds right away, before the page 1 request below
        // completes.
        mDatas = AlbumCenter.getAlbumLikers(mAlbum.getId());
        mAdapter = new AlbumUpAdapter(mDatas, this);
        bindEv();
        xrvMain.setAdapter(mAdapter);


        // Refresh restarts from page 1, while load more continues from the last page stored by
        // dealEvent.
        xrvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新
                AlbumCenter.loadAlbumLikes(1, mAlbum.getId());
            }

            @Override
            public void onLoadMore() {
                //加载
                AlbumCenter.loadAlbumLikes(page + 1, mAlbum.getId());
            }
        });
        //默认加载
        AlbumCenter.loadAlbumLikes(1, mAlbum.getId());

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
