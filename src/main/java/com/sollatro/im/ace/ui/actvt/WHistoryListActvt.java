/*
 * Lists wallet history entries, with pull-to-refresh and paging. The list first shows what
 * WalletCener already holds locally, and then page 1 is requested. Each load ends in a MainEvent,
 * which dealEvent handles by updating the page counter and re-reading the local history into the
 * adapter. Loaded data never comes to this screen directly; the adapter is always refilled from
 * WalletCener's local copy.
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
import com.sollatro.im.ace.data.center.WalletCener;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.recycler.adapter.WHistoryAdapter;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.MenuUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.BoxRv;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WHistoryListActvt extends BaseActivityV1 implements MenuUtils.MenuActvt {

    @InjectView(R.id.bre_main)
    @Optional
    BoxRv breMain;
    @InjectView(R.id.xrv_main)
    XRecyclerView xrvMain;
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
    @InjectView(R.id.tb_normal)
    @Optional
    RelativeLayout tbNormal;
    /**
     * The last page reported by a successful load. Load-more requests page + 1, and this value
     * changes only when a result event carries a positive Integer.
     */
    private int page = 1;
    private WHistoryAdapter mAdapter;
    private List mDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_list;
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "明细");

        InitUtils.setupRecyclerView(xrvMain);
        LinearLayoutManager manager = new LinearLayoutManager(this);

        xrvMain.setLayoutManager(manager);
        xrvMain.addItemDecoration(RvDHelper.createSpecialVerticalDecoration(this, true, true));

        // Local data fills the list at once, before the load started below has finished.
        mDatas = WalletCener.getLocalWalletHistory();
        mAdapter = new WHistoryAdapter(mDatas, this);
        xrvMain.setAdapter(mAdapter);
        // Refresh always requests page 1 and load-more requests the page after the current one.
        // Neither changes page itself; that waits for the result event.
        xrvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                WalletCener.loadWalletHistory(1);
            }

            @Override
            public void onLoadMore() {
                WalletCener.loadWalletHistory(page + 1);
            }
        });
        WalletCener.loadWalletHistory(1);
    }

    @Override
    public void onBackPressed() {
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View v) {//点击事件
        v.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Only events accepted by canDeal reach dealEvent.
        if (canDeal(event)) {
            dealOnEvent(event);
        }
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getType()) {
            case 1804:
                // Both indicators are stopped whatever the outcome, so no spinner stays on after a
                // failed load.
                xrvMain.refreshComplete();
                xrvMain.loadMoreComplete();
                if (event.isSuccess()) {
                    if (event.getData() != null) {
                        // For example, with page at 1, load-more requests 2; an event carrying 2
                        // sets page to 2, so the next load-more requests 3. Data of 0, or data
                        // that is not an Integer, leaves page unchanged.
                        if (event.getData() instanceof Integer) {
                            int page_t = (int) event.getData();
                            page = page_t > 0 ? page_t : page;
                        }
                    }

                    updateList();
                } else {
                    SMsg.show(event.getMsg());
                }
                break;
        }
    }

    /**
     * Re-reads the local history and hands the new list to the adapter with a full
     * notifyDataSetChanged, or builds the adapter if none exists yet.
     */
    private void updateList() {
        mDatas = WalletCener.getLocalWalletHistory();
        if (mAdapter != null) {
            mAdapter.setData(mDatas);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new WHistoryAdapter(mDatas, this);
            xrvMain.setAdapter(mAdapter);
        }
    }
}
