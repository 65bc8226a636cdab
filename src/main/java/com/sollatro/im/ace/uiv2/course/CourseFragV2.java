/*
 * Lists courses with pull-to-refresh and load-more. initData first shows whatever CourseCenterV2
 * already holds, then requests the current page. Results arrive as bus events of type 36001. On
 * success the page counter is updated and the whole list is reloaded from
 * CourseCenterV2.getAllCourses. Refresh asks for page 1 and load-more for the page after the last
 * one reported, with finishRefreshDelayed as a fallback to stop the spinners.
 */
package com.sollatro.im.ace.uiv2.course;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.BusUtils;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.v2.net.CourseCenterV2;
import com.sollatro.im.ace.uiv2.base.BaseFragV2;
import com.sollatro.im.ace.uiv2.widget.recycler.SwipeToLoadForMultiStateView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class CourseFragV2 extends BaseFragV2 {

    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;
    private CourseAdapterV2 adapter;

    /**
     * Last page reported by a successful reply; it starts at 1 and only positive values are
     * stored. Example: after page 3 arrives, load-more asks for 4, and a reply for page 1 after a
     * refresh sets it back to 1.
     */
    private int page = 1;

    /**
     * Replaced, not appended to, on each update; the adapter always gets the full list.
     */
    private List dataList = new ArrayList();

    public static CourseFragV2 newInstance(String title) {
        CourseFragV2 ArticleFrag = new CourseFragV2();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        ArticleFrag.setArguments(bundle);
        return ArticleFrag;
    }

    @Override
    public void initData() {

        // Shows what is already held before the network reply comes, and creates the adapter on
        // this first call.
        updateList();

        CourseCenterV2.loadCoursePage(page);
        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(true);
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Scheduled before the request, so the spinner stops after 3 s even if no reply
                // event arrives.
                finishRefreshDelayed(stlMain);
                CourseCenterV2.loadCoursePage(1);
            }
        });

        stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                finishRefreshDelayed(stlMain);
                // Uses the last reported page, so two load-mores before a reply both ask for the
                // same page.
                CourseCenterV2.loadCoursePage(page + 1);
            }
        });
    }

    @Override
    public void handleEvent(MainEvent event) {
        switch (event.type) {
            case 36001:
                // Both spinners stop on success and on failure.
                stlMain.setLoadingMore(false);
                stlMain.setRefreshing(false);
                if (event.isOk()) {
                    int p = BusUtils.getPage(event);
                    // A page of 0 or less from the event leaves the counter unchanged, but the
                    // list is still reloaded.
                    if (p > 0) {
                        page = p;
                    }
                    updateList();
                } else {
                    // On failure the list is left as it was and only the event's message is shown.
                    SMsg.show(event.msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_refresh;
    }

    @Override
    public void initViews() {

    }

    public void updateList() {

        dataList = CourseCenterV2.getAllCourses();
        // The first call creates the adapter and attaches it with a vertical linear layout. Later
        // calls reuse it and redraw every row.
        if (adapter != null) {
            adapter.setItems(dataList);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new CourseAdapterV2();
            adapter.setItems(dataList);
            rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvMain.setAdapter(adapter);
        }
    }


    @Override
    public void onEventMainThread(MainEvent event) {
        // Routed through dispatchEvent, so events that arrive after the activity finishes are
        // dropped and handler errors are logged.
        dispatchEvent(event);
    }


}
