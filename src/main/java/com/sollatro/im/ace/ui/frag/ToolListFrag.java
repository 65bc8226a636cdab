/*
 * Shows tools in a single-column list held inside a BoxRv container. initView takes the inner
 * RecyclerView, the pull-to-refresh frame and the empty-state views out of that container. It
 * fills the list once from TradeCenter.getTools() with a ToolAdapter and calls
 * TradeCenter.isNetDown with the page counter. Both event hooks do nothing, so MainEvents never
 * update this list.
 */
package com.sollatro.im.ace.ui.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.TradeCenter;
import com.sollatro.im.ace.ui.base.BaseFragV1;
import com.sollatro.im.ace.ui.listener.SimplePtrHandlerV1;
import com.sollatro.im.ace.ui.recycler.adapter.ToolAdapter;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.common.widget.BoxRv;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ToolListFrag extends BaseFragV1 {

    @InjectView(R.id.bre_main)  BoxRv breMain;

    public RecyclerView recyclerView;
    public PtrFrameLayout ptrFrame;
    public FrameLayout emptyLayout;
    public TextView emptyText;

    private int page = 1;

    public static ToolListFrag newInstance(String title){
        ToolListFrag frag = new ToolListFrag();
        Bundle args = new Bundle();
        args.putString("title",title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public int getLayoutId(){
        return R.layout.frag_tool_list;
    }

    @Override
    public void initStage() {

    }

    @Override
    public void initView(){
        // breMain must already be bound here, because all four lookups search inside it, not in
        // the fragment's root view.
        recyclerView = ButterKnife.findById(breMain, R.id.rv_box_rv);
        ptrFrame = ButterKnife.findById(breMain, R.id.ptr_box_rv);
        emptyLayout = ButterKnife.findById(breMain, R.id.fl_empty);
        emptyText = ButterKnife.findById(breMain, R.id.tv_empty);

        List tools = TradeCenter.getTools();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(RvDHelper.createSpecialVerticalDecoration(getActivity(),true,true));
        // The adapter is built once from this snapshot and is held only by the RecyclerView, since
        // no field refers to it.
        recyclerView.setAdapter(new ToolAdapter(tools));
        ptrFrame.setPtrHandler(new SimplePtrHandlerV1(ptrFrame));
        // page is still 1 here, since no code in this class changes it.
        TradeCenter.isNetDown(page);

    }

    /**
     * Empty, like onEventMainThread below, so the list keeps the tools read in initView.
     */
    @Override
    public void dealEvent(MainEvent event) {

    }

    @Override
    public void onEventMainThread(MainEvent mainEvent) {
    }

}
