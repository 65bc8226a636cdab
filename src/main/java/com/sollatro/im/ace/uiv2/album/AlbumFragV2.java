/*
 * Shows the album feed split into category tabs, using AlbumAdapterV2 inside a pull-to-refresh,
 * load-more layout. Albums on screen are always read locally through AlbumCenter.getAlbumsByTag
 * for the current cataId. Network page loads are started with AlbumCenter.loadAlbums, and their
 * results arrive as MainEvents. handleEvent reacts to those events by reloading the local list,
 * tracking the last page for load-more, rebuilding tabs or showing messages. cataId and
 * currentPage are the shared state that tab selection, paging and event handling all read and
 * write.
 */
package com.sollatro.im.ace.uiv2.album;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.AlbumCenter;
import com.sollatro.im.ace.data.table.Album;
import com.sollatro.im.ace.data.table.Cata;
import com.sollatro.im.ace.ui.dfrag.CataDFrag;
import com.sollatro.im.ace.uiv2.base.BaseFragV2;
import com.sollatro.im.ace.uiv2.widget.recycler.SwipeToLoadForMultiStateView;
import com.sollatro.im.common.listener.SimpleTabLayoutListener;
import com.apkfuns.logutils.LogUtils;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragV2 extends BaseFragV2{
    @InjectView(R.id.tbl_main)
    TabLayout tblMain;
    @InjectView(R.id.iv_arrow_cata)
    ImageView ivArrowCata;

    private AlbumAdapterV2 adapter;
    /**
     * Last page number reported by a successful 5006 event; load-more requests the page after it.
     */
    private int currentPage = 1;
    private List<Album> albums = new ArrayList<>();
    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    /**
     * Id of the category being shown. It starts at 0 and changes only when a tab is picked or when
     * event 5011 finds a different selected tab.
     */
    private int cataId = 0;
    @InjectView(R.id.swipe_target)
    MultiStateView swipeTarget;
    @InjectView(R.id.stl_main)
    SwipeToLoadForMultiStateView stlMain;

    @Override
    public int getLayoutId() {
        return R.layout.frag_albumv2;
    }


    private void initTabs(){
        // Tabs are rebuilt only when at least one category is stored; otherwise the existing tabs
        // stay.
        final List<Cata> cataList = AlbumCenter.loadCatas();
        final int size = cataList.size();
        if(size >= 1){
            // The listener is removed before the tabs are rebuilt. Adding the first tab as
            // selected then triggers no load, and cataId is not changed by the rebuild.
            tblMain.setOnTabSelectedListener(null);
            tblMain.removeAllTabs();
            for (int i = 0; i < size; i++) {
                TabLayout.Tab tab = tblMain.newTab();
                tab.setText(cataList.get(i).getName());
                tab.setTag(cataList.get(i));
                try {
                    tblMain.addTab(tab, i == 0);
                } catch (Throwable e) {
                    LogUtils.e(e);
                }
                tblMain.scrollTo(0, 0);
            }

            tblMain.setOnTabSelectedListener(new SimpleTabLayoutListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    LogUtils.e("tab select" + tab.getPosition());
                    int current = tab.getPosition();
                    // This guard ignores positions beyond the category list the listener captured
                    // when the tabs were built.
                    if (current < size) {
                        Cata cata = cataList.get(current);
                        cataId = (int) cata.getId();
                        // The local albums for the new category are shown at once, then page 1 is
                        // requested from the server.
                        loadAlbums();
                        AlbumCenter.loadAlbums(1, cataId);  //刷新对应接口
                    }
                }
            });
        }
    }

    private void loadAlbums(){
        // Every call replaces the list with the stored albums for cataId.
        albums = AlbumCenter.getAlbumsByTag(this.cataId);
        if(adapter!=null){
            // The adapter is reused, which keeps its height cache. viewType and the header must be
            // reset on each load.
            adapter.viewType = cataId;
            adapter.setHeader("anc");
            adapter.setItems(this.albums);
            adapter.notifyDataSetChanged();
        }else{
            // On the first call the adapter is created and attached. This needs rvMain to have its
            // layout manager already, which initData sets first.
            adapter = new AlbumAdapterV2();
            adapter.viewType = cataId;
            adapter.setItems(this.albums);
            adapter.setHeader("anc");
            rvMain.setAdapter(adapter);
        }

    }

    @Override
    public void initData() {
        // Tabs are built from the stored categories before the first load. The tag sync runs
        // afterwards; event 5011 then rebuilds the tabs.
        initTabs();
        AlbumCenter.syncTags();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvMain.setLayoutManager(layoutManager);
        rvMain.setHasFixedSize(false);
        loadAlbums();
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category picker is opened at the currently selected tab position.
                CataDFrag.newInstance(tblMain.getSelectedTabPosition()).show(getFragmentManager(), "tag_cata");
            }
        }, ivArrowCata);

        LogUtils.e("tab first");
        // The first request uses cataId as it stands, which is 0 unless a tab has already been
        // picked.
        AlbumCenter.loadAlbums(1, cataId); //默认加载第一页
        stlMain.setRefreshEnabled(true);
        stlMain.setLoadMoreEnabled(true);
        stlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                AlbumCenter.loadAlbums(1, cataId); //默认加载第一页
            }
        });
        stlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one confirmed by a 5006 event. If no 5006 has
                // arrived yet, this is page 2.
                AlbumCenter.loadAlbums(currentPage+1,cataId);
            }
        });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dispatchEvent(event);
    }

    @Override
    public void handleEvent(MainEvent event) {
        switch (event.getAction()){
            case 5011:
                // After the tabs are rebuilt, the selected tab's category is compared with cataId.
                // Both the list and the server refresh are reloaded only when the category
                // changed.
                initTabs();
                int selectedPos = tblMain.getSelectedTabPosition();
                if(selectedPos >= 0 && tblMain.getTabAt(selectedPos).getTag() instanceof Cata){
                    int selectedId = (int) ((Cata) tblMain.getTabAt(selectedPos).getTag()).getId();
                    if(selectedId != cataId){
                        cataId = selectedId;
                        loadAlbums();
                        AlbumCenter.loadAlbums(1, cataId);
                    }
                }
                break;
            case 5006:
                // Both spinners are stopped whether the request succeeded or failed.
                stlMain.setLoadingMore(false);
                stlMain.setRefreshing(false);
                if(event.isSuccess()){
                    if(event.getData()!=null && event.getData() instanceof Integer){
                        int p = (Integer)event.getData();
                        // Only a positive Integer payload moves currentPage; any other payload
                        // keeps the old page but still reloads the list.
                        if(p > 0){
                            currentPage = p;
                        }
                    }
                    loadAlbums();
                }else{
                    SMsg.show(event.getMsg());
                }
                break;
            case 1201:
                // The payload is a tab index. Selecting that tab runs the tab listener, which
                // loads that category.
                int cataIndex = (Integer)event.getData();
                LogUtils.e("current id " + cataIndex);
                tblMain.getTabAt(cataIndex).select();
                break;
            case 5004:
                if(!event.isSuccess()){
                    SMsg.show(event.getMsg());
                }
                break;
            case 9007:
                if(event.isSuccess()){
                    SMsg.show("删除成功");
                    // After a successful delete, the list is re-read from local storage without a
                    // server request.
                    loadAlbums();
                }else{
                    SMsg.show(event.getMsg());
                }
                break;
            // 6015 is the code the adapter sends with its follow request.
            case 6015:
                if(event.isSuccess()){
                    SMsg.show("关注成功");
                }else{
                    SMsg.show(event.getMsg());
                }
                break;
            case 2201:
                LogUtils.e("test-tab%s", "31");
                // Scrolls back to the top only when the event tag is "0".
                if(String.valueOf(0).equalsIgnoreCase(event.getTag())){
                    this.rvMain.scrollToPosition(0);//回到顶部
                }
        }

    }

    public static AlbumFragV2 newInstance(String title) {
        AlbumFragV2 fragment = new AlbumFragV2();
        Bundle args = new Bundle();
        // Stores the title in the arguments under the key "title".
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

}
