/*
 * Shows the article list in a pull-to-refresh, load-more XRecyclerView. initView fills the list
 * from the articles ArticleCenter already holds and requests page 1. Pulling down requests page 1
 * again, and scrolling to the end requests page pageNo + 1. Results come back as MainEvents;
 * onEventMainThread passes those accepted by canDeal to the base class's dealOnEvent. dealEvent
 * handles type 1501 by stopping the loading indicators, storing the page number and rebinding the
 * list, or by showing the error text.
 */
package com.sollatro.im.ace.ui.frag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.ArticleCenter;
import com.sollatro.im.ace.ui.base.BaseFragV1;
import com.sollatro.im.ace.ui.recycler.PaperAdapter;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.ace.util.InitUtils;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class PaperFrag extends BaseFragV1 implements XRecyclerView.FooterAdjust {

    @InjectView(R.id.xrv_main)  XRecyclerView xrvMain;

    private List articles;
    /**
     * Last page reported by a successful 1501 event. Load-more asks for the page after it, so once
     * page 3 has arrived the next scroll requests page 4.
     */
    private int pageNo = 1;
    private PaperAdapter adapter;

    public static PaperFrag newInstance(String title){
        PaperFrag frag = new PaperFrag();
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
     * Rereads all articles from ArticleCenter. It swaps them into the existing adapter with a full
     * notify, or creates and attaches a new adapter if none exists yet.
     */
    private void bindLongClick(){
        articles = ArticleCenter.getAllArticles();
        if(adapter!=null){
            adapter.setData(articles);
            adapter.notifyDataSetChanged();
        }else {
            adapter = new PaperAdapter(articles,getActivity());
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
        articles = ArticleCenter.getAllArticles();
        adapter = new PaperAdapter(articles,getActivity());
        xrvMain.setAdapter(adapter);
        xrvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ArticleCenter.fetchArticlePage(1);
            }
            @Override
            public void onLoadMore() {
                ArticleCenter.fetchArticlePage(pageNo+1);
            }
        });
        // First request. Until its 1501 result arrives, the list shows only what getAllArticles()
        // returned above.
        ArticleCenter.fetchArticlePage(1);
    }

    @Override
    public void initStage() {

    }

    @Override
    public void dealEvent(MainEvent mainEvent){
        switch (mainEvent.getType()){
            case 1501: // article page loaded
                // Both indicators stop on success and failure alike, so neither keeps spinning
                // after an error.
                xrvMain.refreshComplete();
                xrvMain.loadMoreComplete();
                if(mainEvent.isOk()) {
                    if(mainEvent.getData()!=null && mainEvent.getData() instanceof Integer){
                        // Only a positive Integer payload moves the page counter. A null,
                        // non-Integer or zero payload leaves it unchanged, so data 0 keeps pageNo
                        // at, say, 2.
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
