/*
 * Lists fans in a pull-to-refresh, load-more list with an empty-state view. initStage first fills
 * the adapter from UserCenter.getLocalFans, then requests page 1 through UserCenter.loadFanList.
 * Each result arrives as bus event 6012, after which updateList re-reads the local fans and
 * refreshes the adapter. The page field holds the last page the event reported, and load-more asks
 * for the page after it. The EmptyDeal methods pass the adapter and the list to Eids so the empty
 * view follows the list's contents.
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
import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.feature.interfc.EmptyDeal;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.recycler.adapter.FanAdapter;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.ace.ui.widget.EmptyLayout;
import com.sollatro.im.ace.util.DensityUtils;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.MenuUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.BoxRv;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NtfFanActvt extends BaseActivityV1 implements EmptyDeal, MenuUtils.MenuActvt, XRecyclerView.FooterAdjust {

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

    @InjectView(R.id.tb_normal)
    @Optional
    RelativeLayout tbNormal;

    @InjectView(R.id.xrv_main)
    XRecyclerView xrvMain;

    @InjectView(R.id.el_main)
    EmptyLayout mEmptyView;

    /**
     * Each getLocalFans call replaces this list rather than appending to it; updateEv reads this
     * field, so it must point at the list the adapter shows.
     */
    private List mDatas = new ArrayList();
    private FanAdapter mAdapter;
    /**
     * Last page reported by a successful 6012 event; it starts at 1 to match the first request.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_list_ev;
    }

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "粉丝");
        Eids.showEmptyState(mEmptyView, 2);

        InitUtils.setupRecyclerView(xrvMain);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        xrvMain.setLayoutManager(llm);

        xrvMain.addItemDecoration(RvDHelper.createSpecialDividerDecoration(this, false, false));
        mDatas = UserCenter.getLocalFans();
        mAdapter = new FanAdapter(mDatas, this);
        bindEv();
        xrvMain.setAdapter(mAdapter);
        // Pull-to-refresh always asks for page 1 and load-more for page + 1; with page at 2,
        // load-more requests page 3.
        xrvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                UserCenter.loadFanList(1);
            }

            @Override
            public void onLoadMore() {
                UserCenter.loadFanList(page + 1);
            }
        });

        // Local data is shown first, and the 6012 event from this request replaces it.
        UserCenter.loadFanList(1);
    }

    private void updateList() {
        mDatas = UserCenter.getLocalFans();
        // The adapter normally exists because initStage creates it; the else branch builds one and
        // binds the empty-state handling before attaching it.
        if (mAdapter != null) {
            mAdapter.setData(mDatas);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new FanAdapter(mDatas, this);
            bindEv();
            xrvMain.setAdapter(mAdapter);
        }
    }

    @Override
    public void adjust(LoadingMoreFooter footer) {
        // 12 dp, converted to pixels for this screen, becomes the footer's top and bottom padding.
        int padding = DensityUtils.dip2px(this, 12.0F);
        footer.setPadding(0, padding, 0, padding);
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        if (canDeal(event)) {
            dealOnEvent(event);
        }
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getEventId()) {
            // fan list page loaded
            case 6012:
                if (event.isSuccess()) {
                    // The page is taken from the event only when it is a positive Integer; with no
                    // data or 0 the old value stays, so the next load-more asks for the same page
                    // again.
                    if (event.getData() != null && event.getData() instanceof Integer) {
                        int pageTar = (int) event.getData();
                        if (pageTar > 0) {
                            page = pageTar;
                        }
                    }

                    updateList();
                } else {
                    SMsg.show(event.getMsg());
                }
                // Both completion calls run after success and failure alike, so whichever of the
                // refresh or load-more indicators is active stops.
                xrvMain.refreshComplete();
                xrvMain.loadMoreComplete();
                xrvMain.clearAnimation();
                xrvMain.invalidate();
                break;
            // Only the outcome is shown here; the list is not reloaded.
            case 6016:
                if (event.isSuccess()) {
                    SMsg.show("点赞成功");
                } else {
                    SMsg.show(event.getMsg());
                }
                break;

        }
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View v) {
        v.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void bindEv() {
        // Called each time a new adapter is created, before the adapter is attached to the list.
        Eids.bindEmptyDeal(this, mAdapter);
    }

    @Override
    public void updateEv() {
        Eids.updateEmptyVisibility(mDatas, mEmptyView);
    }

}
