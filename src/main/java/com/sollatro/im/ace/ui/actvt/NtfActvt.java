/*
 * Message list screen. initStage first shows NtcCenter's current contacts, then asks NtcCenter to
 * fetch page 1. Fetch results come back as MainEvent type 1703. Events that pass canDeal go on to
 * dealOnEvent, and dealEvent then stops the list's loading indicators, records the page number
 * reported and reloads the list from NtcCenter. Pull-to-refresh always requests page 1, and
 * load-more requests the page after the last one recorded.
 */
package com.sollatro.im.ace.ui.actvt;

import android.app.Activity;
import android.content.Intent;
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
import com.sollatro.im.ace.data.center.NtcCenter;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.recycler.adapter.NtfAdapter;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.ace.util.DensityUtils;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.MenuUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.BoxRv;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class NtfActvt extends BaseActivityV1 implements MenuUtils.MenuActvt, XRecyclerView.FooterAdjust {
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
    @InjectView(R.id.bre_main)
    @Optional
    BoxRv breMain;
    private NtfAdapter mAdapter;
    /**
     * The last page reported by a successful fetch; it starts at 1 to match the first request.
     */
    private int page = 1;
    /**
     * Raw list, replaced in full each time NtcCenter.getMsgContacts() returns.
     */
    private List mDatas = new ArrayList();

    /**
     * 外部去请求的页面
     */
    public static void openPage(Activity activity) {
        // A null activity is ignored instead of throwing.
        if (activity == null)
            return;
        activity.startActivity(new Intent(activity, NtfActvt.class));
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_list;
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        if (canDeal(event))
            dealOnEvent(event);
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getType()) {
            case 1703:
                // Both indicators are stopped because the event does not say whether it answers a
                // refresh or a load-more.
                xrvMain.refreshComplete();
                xrvMain.loadMoreComplete();
                if (event.isSuccess()) {
                    // Only a positive Integer payload changes page. For example, if page is 3 and
                    // the event carries 4, page becomes 4, while a payload of 0 or a non-Integer
                    // leaves it at 3.
                    if (event.getData() != null && event.getData() instanceof Integer) {
                        int iPage = (int) event.getData();
                        if (iPage > 0)
                            page = iPage;
                    }
                    // The list is reloaded even when the payload did not change page.
                    updateList();
                } else {
                    // On failure only a message is shown, and the list and page stay as they were.
                    SMsg.showMessage(event.getMessage());
                }
                break;
        }
    }

    /**
     * 更新列表
     */
    private void updateList() {
        // The rows come from NtcCenter's store, not from the event, so each update swaps in that
        // whole list.
        mDatas = NtcCenter.getMsgContacts();
        // The adapter is created here only if it does not exist yet; otherwise the existing one
        // receives the new list and redraws.
        if (mAdapter != null) {
            mAdapter.setData(mDatas);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new NtfAdapter(mDatas, this);
            xrvMain.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "消息");
        // The shared setup is applied before the layout manager and the no-divider decoration are
        // attached.
        InitUtils.setupRecyclerView(xrvMain);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        xrvMain.setLayoutManager(manager);
        xrvMain.addItemDecoration(RvDHelper.createNoDividerDecoration(this));
        // Whatever NtcCenter already holds is shown at once, before the network fetch below
        // returns.
        mDatas = NtcCenter.getMsgContacts();
        mAdapter = new NtfAdapter(mDatas, this);
        xrvMain.setAdapter(mAdapter);
        //刷新与加载更多
        xrvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for page 1, but page itself changes only when the result event
                // reports a number.
                NtcCenter.fetchMsgContact(0x01);
            }

            @Override
            public void onLoadMore() {
                // With page at 2 this requests page 3, and page moves to 3 only if the event
                // reports it.
                NtcCenter.fetchMsgContact(page + 1);
            }
        });
        // The first fetch is issued after the adapter and listener are in place, so its result
        // event has a list to update.
        NtcCenter.fetchMsgContact(1);
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View view) {
        // Disabling the view blocks a second tap while the activity is finishing.
        view.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before closing, and finish is called directly instead of using
        // the default back handling.
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void adjust(LoadingMoreFooter loadingMoreFooter) {
        // Both top and bottom padding of the load-more footer are set to 12dp, converted to pixels
        // for this screen.
        int pxFive = DensityUtils.dpToPx(this, 12.0F);
        loadingMoreFooter.setPadding(0, pxFive, 0, pxFive);
    }
}
