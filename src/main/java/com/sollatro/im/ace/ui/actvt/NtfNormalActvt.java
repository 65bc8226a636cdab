/*
 * Shows a paged, pull-to-refresh list of the items returned by NtcCenter.getNormalNtcs, with an
 * empty layout for when there is nothing to show. initStage shows whatever NtcCenter already
 * holds, then requests page 1; refresh asks again for page 1 and load-more asks for page + 1. Each
 * reply is a MainEvent with code 1701: it stops both loading indicators, records the page it
 * reports and re-reads NtcCenter's list into the adapter. Both the back arrow and the system back
 * key hide the keyboard and finish.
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
import com.sollatro.im.ace.data.center.NtcCenter;
import com.sollatro.im.ace.feature.interfc.EmptyDeal;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.recycler.adapter.NtfNormalAdapter;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.ace.ui.widget.EmptyLayout;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.MenuUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.BoxRv;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NtfNormalActvt extends BaseActivityV1 implements EmptyDeal, MenuUtils.MenuActvt, XRecyclerView.FooterAdjust {

    /**
     * Page most recently loaded. Load-more requests the next one, and only a successful 1701 event
     * updates it.
     */
    private int page = 1;
    private NtfNormalAdapter mAdapter;
    /**
     * Read by updateEv for the empty state. updateList swaps in NtcCenter's current list reference
     * rather than appending to it.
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
        setupTbA(R.mipmap.arrow_left, "通知");

        Eids.showEmptyState(mEmptyView, 4);
        InitUtils.setupRecyclerView(xrvMain);

        LinearLayoutManager llmLike = new LinearLayoutManager(this);
        xrvMain.setLayoutManager(llmLike);
        // Uses a vertical decoration from RvDHelper, with both flags set to true.
        xrvMain.addItemDecoration(RvDHelper.createSpecialVerticalDecoration(this, true, true));

        // Cached notices appear immediately; the fetch below replaces them once its event arrives.
        mDatas = NtcCenter.getNormalNtcs();
        mAdapter = new NtfNormalAdapter(mDatas, this);
        // Must follow the adapter's creation because mAdapter is passed on to Eids; before that it
        // would be null.
        bindEv();
        xrvMain.setAdapter(mAdapter);

        xrvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新时，重置页数
                NtcCenter.fetchNormalNtc(1);
            }

            @Override
            public void onLoadMore() {
                // If page is 2, this requests page 3. page stays 2 until the 1701 event confirms a
                // positive page number.
                NtcCenter.fetchNormalNtc(page + 1);
            }
        });

        // First request; the reply is handled by the 1701 case in dealEvent.
        NtcCenter.fetchNormalNtc(1);
    }

    /**
     * Refreshes from NtcCenter's list. It reuses the adapter when one exists and otherwise creates
     * and binds a new one in the same order as initStage.
     */
    private void updateList() {
        mDatas = NtcCenter.getNormalNtcs();
        if (mAdapter != null) {
            mAdapter.setData(mDatas);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new NtfNormalAdapter(mDatas, this);
            bindEv();
            xrvMain.setAdapter(mAdapter);
        }
    }

    @Optional
    @OnClick(R.id.iv_left)
    public void goBack(View v) {
        // Disabling the arrow keeps extra taps from reaching it while the activity closes.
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
        // Passes mDatas, so the result follows the last list stored by updateList.
        Eids.updateEmptyVisibility(mDatas, mEmptyView);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // canDeal, inherited from BaseActivityV1, decides which events are passed on to
        // dealOnEvent.
        if (canDeal(event)) {
            dealOnEvent(event);
        }
    }

    @Override
    public void dealEvent(MainEvent event) {
        // Only code 1701 has a case; every other event code is ignored.
        switch (event.getCode()) {
            case 1701:
                // Both indicators are stopped whichever one was running, and on failure too, so
                // neither spinner is left turning.
                xrvMain.refreshComplete();
                xrvMain.loadMoreComplete();
                if (event.isSuccess()) {
                    // Only a positive Integer moves page. For example, data 5 sets page to 5,
                    // while null, a negative value, 0 or another type leaves page unchanged, and
                    // the list is still re-read.
                    if (event.getData() != null && event.getData() instanceof Integer) {
                        int pagenum = (Integer) event.getData();
                        if (pagenum > 0) {
                            page = pagenum;
                        }
                    }
                    updateList();
                } else {
                    // A failed event leaves page and the list unchanged and shows its message
                    // instead.
                    SMsg.show(event.getMessage());
                }
                break;
        }
    }

    /**
     * Makes no change to the load-more footer.
     */
    @Override
    public void adjust(LoadingMoreFooter loadingMoreFooter) {
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard and finishes, matching goBack.
        SoftUtils.hideKeyboard(this);
        finish();
    }
}
