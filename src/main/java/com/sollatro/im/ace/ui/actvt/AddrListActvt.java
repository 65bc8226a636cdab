/*
 * Lists the user's saved addresses in an XRecyclerView and lets the user add, edit, delete or pick
 * one. The list lives in AddressCenter: initStage shows what getAddresses already holds, then
 * calls getMyAddresses, and event 1003 reloads the adapter from getAddresses. On success, events
 * 1001, 1002 and 1005 each request a fresh fetch. When started with "selectmode" set to true,
 * dealAddr returns the chosen address to the caller through setResult instead of opening
 * AddrEditActvt.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Eids;
import com.sollatro.im.ace.data.center.AddressCenter;
import com.sollatro.im.ace.data.table.DAddress;
import com.sollatro.im.ace.feature.interfc.AddrDeal;
import com.sollatro.im.ace.feature.interfc.EmptyDeal;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.recycler.adapter.AddressAdapter;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.ace.ui.widget.EmptyLayout;
import com.sollatro.im.ace.util.DealUtils;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.MenuUtils;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class AddrListActvt extends BaseActivityV1 implements AddrDeal, EmptyDeal, MenuUtils.MenuActvt, XRecyclerView.FooterAdjust {

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @InjectView(R.id.tb_normal)
    RelativeLayout tbNormal;

    @InjectView(R.id.xrv_main)
    @Optional
    XRecyclerView xrvMain;
    @InjectView(R.id.el_main)
    EmptyLayout mEmptyView;
    // When true, picking an address returns it to the caller instead of opening the editor
    public boolean mMode = false;
    /**
     * The list read from AddressCenter.getAddresses; it is handed to the adapter and to the
     * empty-state check.
     */
    private List mDatas;
    private AddressAdapter mAdapter;
    /**
     * Kept so that any sheet still open can be dismissed before a new one is shown.
     */
    private ActionSheetDialog sheetDialog;
    @InjectView(R.id.tv_right)
    @Optional
    TextView tvRight;
    @InjectView(R.id.iv_right)
    @Optional
    ImageView ivRight;

    /**
     * Any earlier sheet is dismissed first so only one delete prompt is visible. Only the red
     * confirm item calls deleteAddress; cancelling or touching outside just closes the sheet.
     */
    private void showDeleteDialog(final DAddress address) {
        DealUtils.dismissActionSheet(sheetDialog);
        sheetDialog = new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle("确认要删除该地址吗？")
                .addSheetItem(getString(R.string.confrim_delete), ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                AddressCenter.deleteAddress(address);
                            }
                        }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_address_list;
    }

    @Override
    protected void initStage() {
        try {
            // A missing extra falls back to false, which makes the list open addresses for
            // editing.
            mMode = getIntent().getBooleanExtra("selectmode", false);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        setupTbA(R.mipmap.arrow_left, "收货地址", "添加");
        Eids.showEmptyState(mEmptyView, 8);

        InitUtils.setupRecyclerViewRefreshOnly(xrvMain);

        BindHelper.bindListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                finish();
            }
        }, ivLeft);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        xrvMain.setLayoutManager(linearLayoutManager);
        xrvMain.addItemDecoration(RvDHelper.createSpecialVerticalDecoration(this, true, true));
        xrvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh fetches again; the spinner is stopped in the 1003 branch of
                // dealEvent.
                AddressCenter.getMyAddresses();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // The adapter is filled from the list already held so rows can show before the fetch at
        // the end of this method completes.
        mDatas = AddressCenter.getAddresses();
        mAdapter = new AddressAdapter(mDatas, this);
        xrvMain.setAdapter(mAdapter);

        // bindEv passes mAdapter to Eids, so it must run after the adapter is created.
        bindEv();

        BindHelper.bindListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                finish();
            }
        }, ivLeft);

        BindHelper.bindListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddrListActvt.this, AddrAddActvt.class));
            }
        }, tvRight);

        AddressCenter.getMyAddresses();
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getType()) {
            case 1001:
            case 1002:
                if (event.isSuccess()) {
                    AddressCenter.getMyAddresses();
                }
                break;
            case 1003:
                // refreshComplete runs whatever the outcome so the refresh spinner always stops,
                // but the list is reloaded only on success.
                xrvMain.refreshComplete();
                if (event.isSuccess()) {
                    updateList();
                }
                break;
            case 1005:
                if (event.isSuccess()) {
                    SMsg.showToast("删除成功");
                    AddressCenter.getMyAddresses();
                } else {
                    SMsg.showToast(event.getMessage());
                }
                break;
        }
    }

    /**
     * Re-reads the list from AddressCenter. The first time it builds the adapter and binds
     * empty-state handling; after that it swaps the data and redraws every row with
     * notifyDataSetChanged.
     */
    private void updateList() {
        mDatas = AddressCenter.getAddresses();
        if (mAdapter == null) {
            mAdapter = new AddressAdapter(mDatas, this);
            bindEv();
            xrvMain.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mDatas);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void adjust(LoadingMoreFooter adjust) {
    }


    @Override
    public void bindEv() {
        Eids.bindEmptyDeal(this, mAdapter);
    }

    @Override
    public void updateEv() {
        // Shows or hides the empty layout according to the current mDatas.
        Eids.updateEmptyVisibility(mDatas, mEmptyView);
    }

    @Override
    public void dealAddr(DAddress address) {
        // In select mode the address goes into this activity's own intent, which is returned as
        // the result. Otherwise it opens the editor under the "address" key, the same key that
        // AddrEditActvt reads.
        if (mMode) {
            getIntent().putExtra("address", address);
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            startActivity(new Intent(this, AddrEditActvt.class).putExtra("address", address));
        }
    }

    @Override
    public void dealRemove(DAddress bean) {
        // Removal is never immediate; it waits for confirmation in the delete sheet.
        showDeleteDialog(bean);
    }
}
