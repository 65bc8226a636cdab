/*
 * Shows one user's diaries, with the uid taken from the fragment arguments, in a vertical list
 * with pull-to-refresh and load-more. initData reads that uid and wires the swipe layout's
 * listeners to AlbumCenterV2.loadUserAlbums. Offline, it shows diaries already held; online, it
 * starts loading the first page. Page results return as 35001 bus events in handleEvent, which
 * stops the spinners, records the page and rebuilds the list through showDiaries.
 */
package com.sollatro.im.ace.uiv2.diary;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.table.UserBase;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.data.v2.net.AlbumCenterV2;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.uiv2.base.BaseFragV2;
import com.sollatro.im.ace.uiv2.widget.recycler.SwipeToLoadForMultiStateView;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class DiaryFragV2 extends BaseFragV2 {

    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;

    /**
     * Replaced as a whole by showDiaries with AlbumCenterV2's list for uid.
     */
    private List diaryList = new ArrayList<>();
    private DiaryAdapterV2 adapter;
    /**
     * Page confirmed by the last successful 35001 result; load-more requests pageNum + 1.
     */
    private int pageNum = 1;
    private long uid = 0;
    private UserBase userBase = null;

    /**
     * initData reads the uid back from the arguments under the same "uid" key.
     */
    public static DiaryFragV2 newInstance(String title, long uid, UserBase user) {
        DiaryFragV2 fragment = new DiaryFragV2();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putLong("uid", uid);
        args.putSerializable("object", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // If getArguments() returns null, the catch keeps uid at 0, and the check below treats
        // that as failure.
        try {
            uid = getArguments().getLong("uid",0);
        }catch (Throwable e) {
            LogUtils.e(e);
        }
        // With uid 0 nothing is wired, so the list stays empty and the swipe layout has no
        // listeners.
        if(uid == 0) {
            SMsg.showRes(R.string.get_user_info_fail);
        } else {
            if(uid == DrawApp.get().getUid()) {

            }
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMain.setHasFixedSize(false);

            stlMain.setRefreshEnabled(true);
            stlMain.setLoadMoreEnabled(true);

            stlMain.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh always requests page 1, so the newest diaries are fetched.
                    AlbumCenterV2.loadUserAlbums(uid, 1);
                    finishRefreshDelayed(stlMain);
                }
            });
            stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Example: after page 2 has loaded, a load-more requests page 3, and pageNum
                    // stays 2 until the result arrives.
                    AlbumCenterV2.loadUserAlbums(uid, pageNum+1);
                    finishRefreshDelayed(stlMain);
                }
            });
            // Offline, the list is filled from what AlbumCenterV2 already holds and no request is
            // sent.
            if (!NetUtils.isNetworkAvailable()) {
                showDiaries();
                SMsg.showRes(R.string.no_net);
            } else {
                showProgressWithId(true, 3000);
                AlbumCenterV2.loadUserAlbums(uid, pageNum);
            }
        }
    }

    @Override
    public void handleEvent(MainEvent busEvent) {
        switch (busEvent.type) {

            case 35001: //相册分页加载结果
                if (BusUtils.isMatch(busEvent, uid)) {
                    showProgress(false);
                    // Both swipe indicators are stopped for any matching result, success or
                    // failure, so neither keeps spinning.
                    stlMain.setLoadingMore(false);
                    stlMain.setRefreshing(false);
                    if (busEvent.isSuccess()) {
                        final int lastPage = BusUtils.getPage(busEvent);
                        // A page of 0 or less is ignored, leaving pageNum and the list as they
                        // were.
                        if (lastPage > 0) {
                            pageNum = lastPage;
                            showDiaries();
                        }
                    } else {
                        SMsg.show(busEvent.msg);
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_diaryv2;
    }

    @Override
    public void initViews() {

    }

    /**
     * Loads diaries for uid and builds the adapter on the first call, with ownerUid set to uid;
     * later calls only swap items and notify the adapter.
     */
    public void showDiaries() {
        diaryList = AlbumCenterV2.getDiariesByCreator(uid);
        if (rvMain.getAdapter() != null) {
            adapter.setItems(diaryList);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new DiaryAdapterV2();
            adapter.ownerUid = uid;
            adapter.setItems(diaryList);
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMain.setHasFixedSize(false);
            rvMain.setAdapter(adapter);
        }
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }
}
