/*
 * Shows shop items, sorted by TradeCenter, in a pull-to-refresh, load-more XRecyclerView. initView
 * fills the list from the items already cached and requests page pageNo. Pulling down requests
 * page 1, and scrolling to the end requests page pageNo + 1. onEventMainThread passes events
 * accepted by canDeal to the base class's dealOnEvent. dealEvent handles type 2005 by stopping
 * both indicators, storing the reported page and rebinding the adapter, or by showing the error
 * text on failure.
 */
package com.sollatro.im.ace.ui.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.TradeCenter;
import com.sollatro.im.ace.ui.base.BaseFragV1;
import com.sollatro.im.ace.ui.recycler.adapter.ToolAdapter;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.ace.util.InitUtils;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class ShopItemFrag extends BaseFragV1 implements XRecyclerView.FooterAdjust {

    @InjectView(R.id.xrv_main)  XRecyclerView xrvMain;

    private List tools;
    /**
     * Highest page confirmed by a 2005 event. With pageNo at 2, the next load-more asks
     * TradeCenter for page 3.
     */
    private int pageNo = 1;
    private ToolAdapter adapter;

    public static ShopItemFrag newInstance(String title){
        ShopItemFrag frag = new ShopItemFrag();
        Bundle args = new Bundle();
        args.putString("title",title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public int getLayoutId(){
        return R.layout.frag_list;
    }

    /**
     * Rereads the sorted items. It reuses the adapter with a full notify when one exists, or
     * creates and attaches a ToolAdapter otherwise.
     */
    private void bindLongClick(){
        tools = TradeCenter.getSortedShopItems();
        if(adapter!=null){
            adapter.setData(tools);
            adapter.notifyDataSetChanged();
        }else {
            adapter = new ToolAdapter(tools);
            xrvMain.setAdapter(adapter);
        }
    }

    @Override
    public void initView(){
        InitUtils.setupRecyclerView(xrvMain);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //定义mRecyclerView的布局管理器为线性布局
        xrvMain.setLayoutManager(layoutManager);
        xrvMain.setHasFixedSize(false);
        xrvMain.addItemDecoration(RvDHelper.createSpecialVerticalDecoration(getActivity(),true,true));
        tools = TradeCenter.getSortedShopItems();
        adapter = new ToolAdapter(tools);
        xrvMain.setAdapter(adapter);
        xrvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                TradeCenter.fetchShopItems(1);
            }
            @Override
            public void onLoadMore() {
                TradeCenter.fetchShopItems(pageNo+1);
            }
        });
        // Uses pageNo rather than 1. It is 1 on first creation, but if the view is rebuilt while
        // this instance lives on, the request asks for the last confirmed page.
        TradeCenter.fetchShopItems(pageNo);

    }

    @Override
    public void initStage() {

    }

    @Override
    public void dealEvent(MainEvent mainEvent){
        switch (mainEvent.getType()){
            case 2005: // shop item page loaded
                // Stops both indicators first, on success and failure alike, so neither is left
                // running after an error.
                xrvMain.refreshComplete();
                xrvMain.loadMoreComplete();
                if(mainEvent.isOk()) {
                    if(mainEvent.getData()!=null && mainEvent.getData() instanceof Integer){
                        // Only a positive Integer payload replaces the counter. A null,
                        // non-Integer or zero payload keeps the previous value.
                        int pageNo = (Integer) mainEvent.getData();
                        if(pageNo>0){
                            this.pageNo = pageNo;
                        }
                    }
                    bindLongClick();
                }else {
                    SMsg.show(mainEvent.getMsg());
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(MainEvent mainEvent) {
        if (canDeal(mainEvent)) {
            dealOnEvent(mainEvent);
        }
    }

    @Override
    public void adjust(LoadingMoreFooter footer) {

    }
}
