/*
 * Shows a paged, pull-to-refresh list of users from UserCenter.getLocalStarUsers, with an empty
 * layout for when there is nothing to show. initStage shows the locally held users first, then
 * calls loadFollowList for page 1; pull-to-refresh asks for page 1 again and load-more asks for
 * page + 1. Each result comes back as a MainEvent with code 6011, which stops both loading
 * indicators, saves the reported page and re-reads UserCenter's local list into StarAdapter. The
 * back arrow and the system back key both hide the keyboard and finish.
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
import com.sollatro.im.ace.ui.recycler.adapter.StarAdapter;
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

public class NtfStarActvt extends BaseActivityV1 implements EmptyDeal, MenuUtils.MenuActvt, XRecyclerView.FooterAdjust {

    /**
     * Page last confirmed by a 6011 event. Load-more always asks for the page after it.
     */
    private int page = 1;
    private StarAdapter mAdapter;
    /**
     * Holds the list last read from UserCenter, which updateEv uses for the empty state.
     */
    private List mDatas = new ArrayList();

    @InjectView(R.id.xrv_main)
    XRecyclerView xrvMain;
    @InjectView(R.id.el_main)
    EmptyLayout   mEmptyView;

    // 标准菜单
    @InjectView(R.id.bre_main)
    @Optional
    BoxRv             breMain;
    @InjectView(R.id.tb_normal)
    @Optional
    RelativeLayout    tbNormal;
    @InjectView(R.id.iv_left)
    @Optional
    ImageView         ivLeft;
    @InjectView(R.id.tv_mid)
    @Optional
    TextView          tvMid;
    @InjectView(R.id.iv_right)
    @Optional
    ImageView         ivRight;
    @InjectView(R.id.tv_right)
    @Optional
    TextView          tvRight;


    @Override
    protected int getLayoutId() {
        return R.layout.actvt_list_ev;
    }

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "关注");

        Eids.showEmptyState(mEmptyView, 3);
        InitUtils.setupRecyclerView(xrvMain);

        LinearLayoutManager llmStar = new LinearLayoutManager(this);
        xrvMain.setLayoutManager(llmStar);
        xrvMain.addItemDecoration(RvDHelper.createNoDividerDecoration(this));

        // Local users are displayed straight away, before loadFollowList below has answered.
        mDatas = UserCenter.getLocalStarUsers();
        mAdapter = new StarAdapter(mDatas, this);
        // Placed after the adapter is built because mAdapter is handed to Eids; earlier it would
        // still be null.
        bindEv();
        xrvMain.setAdapter(mAdapter);

        xrvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新时，重置页数
                UserCenter.loadFollowList(1);
            }

            @Override
            public void onLoadMore() {
                // From page 1, load-more requests page 2. page only becomes 2 when the 6011 event
                // reports it.
                UserCenter.loadFollowList(page + 1);
            }
        });

        // First load; its outcome arrives as the 6011 event in dealEvent.
        UserCenter.loadFollowList(1);
    }

    /**
     * Pulls UserCenter's local list again. An existing adapter just gets the new data, while a
     * missing one is created, bound through bindEv and attached, as in initStage.
     */
    private void updateList() {
        mDatas = UserCenter.getLocalStarUsers();
        if (mAdapter != null) {
            mAdapter.setData(mDatas);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new StarAdapter(mDatas, this);
            bindEv();
            xrvMain.setAdapter(mAdapter);
        }
    }

    @Optional
    @OnClick(R.id.iv_left)
    public void goBack(View v) {
        // The arrow is disabled so repeated taps do nothing while the activity is closing.
        v.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    public void bindEv() {
        Eids.bindEmptyDeal(this, mAdapter);
    }

    @Override
    public void updateEv() {
        // Checks mDatas, which updateList keeps pointing at the latest local list.
        Eids.updateEmptyVisibility(mDatas, mEmptyView);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Only events accepted by canDeal, from BaseActivityV1, go on to dealOnEvent.
        if (canDeal(event)) {
            dealOnEvent(event);
        }
    }

    @Override
    public void dealEvent(MainEvent event) {
        // Code 6011 is the only case; other codes pass through with no effect.
        switch (event.getCode()) {
            case 6011:
                // Stops both the refresh and the load-more indicator whatever started the request,
                // and on failure as well.
                xrvMain.refreshComplete();
                xrvMain.loadMoreComplete();
                if (event.isSuccess()) {
                    // page follows the event only for a positive Integer. For example, data 3 sets
                    // page to 3, while null, 0, a negative value or any other type keeps the
                    // previous page, and the list is still reloaded.
                    if (event.getData() != null && event.getData() instanceof Integer) {
                        int pagenum = (Integer) event.getData();
                        if (pagenum > 0) {
                            page = pagenum;
                        }
                    }
                    updateList();
                } else {
                    // On failure nothing is reloaded and the event's message is shown.
                    SMsg.show(event.getMessage());
                }
                break;
        }
    }

    @Override
    public void adjust(LoadingMoreFooter loadingMoreFooter) {
        // DensityUtils converts 12 dp to pixels, so the footer spacing stays the same physical
        // size on different screen densities.
        int padding = DensityUtils.dp2px(this, 12.0F);
        // The padding is applied to the top and bottom only; left and right are set to zero.
        loadingMoreFooter.setPadding(0, padding, 0, padding);
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard and finishes directly, the same as goBack.
        SoftUtils.hideKeyboard(this);
        finish();
    }
}
