/*
 * Shows courses in a two-column grid held inside a BoxRv container. initView takes the inner
 * RecyclerView, the pull-to-refresh frame and the empty-state views out of that container. It
 * fills the grid once from TradeCenter.getCourses() and then calls TradeCenter.isNetDownForPage
 * with the page counter. Both event hooks are empty, so bus events never rebuild the grid.
 */
package com.sollatro.im.ace.ui.frag;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.sollatro.im.ace.ui.recycler.adapter.SCourseAdapter;
import com.sollatro.im.ace.util.DensityUtils;
import com.sollatro.im.common.recyclerview.ItemOffsetDecoration;
import com.sollatro.im.common.widget.BoxRv;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class SCourseListFrag extends BaseFragV1 {

    @InjectView(R.id.bre_main)  BoxRv breMain;

    public RecyclerView recyclerView;
    public PtrFrameLayout ptrFrame;
    public FrameLayout emptyLayout;
    public TextView emptyText;

    private int page = 1;

    public static SCourseListFrag newInstance(String title){
        SCourseListFrag frag = new SCourseListFrag();
        Bundle args = new Bundle();
        args.putString("title",title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public int getLayoutId(){
        return R.layout.frag_scourse_list;
    }

    @Override
    public void initStage() {

    }

    @Override
    public void initView(){
        // breMain must already be bound when this runs, because every lookup searches inside it
        // rather than the fragment's root view.
        recyclerView = ButterKnife.findById(breMain, R.id.rv_box_rv);
        ptrFrame = ButterKnife.findById(breMain, R.id.ptr_box_rv);
        emptyLayout = ButterKnife.findById(breMain, R.id.fl_empty);
        emptyText = ButterKnife.findById(breMain, R.id.tv_empty);

        List courses = TradeCenter.getCourses();

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // Converts 7 dp to pixels for the offset applied around each grid item.
        recyclerView.addItemDecoration(new ItemOffsetDecoration(DensityUtils.dp2px(7.0F)));
        recyclerView.setAdapter(new SCourseAdapter(courses,getActivity()));
        ptrFrame.setPtrHandler(new SimplePtrHandlerV1(ptrFrame));
        // page is still 1 here, since nothing in this class changes it.
        TradeCenter.isNetDownForPage(page);

    }

    /**
     * Empty, like onEventMainThread below, so the grid keeps the course list it got in initView.
     */
    @Override
    public void dealEvent(MainEvent mainEvent){


    }

    @Override
    public void onEventMainThread(MainEvent mainEvent) {

    }

}
