/*
 * Shows the user's orders in a pull-to-refresh, load-more list and lets the user pay an order.
 * initStage builds the list from TradeCenter's current orders and requests page 1. Results return
 * as MainEvent objects on the EventBus main thread and are filtered by canDeal. Tapping an order
 * leads through dealOrder to a channel sheet, and the chosen channel is stored in mChannel. When
 * the payment event arrives, mChannel decides whether payment is finished in place or handed to a
 * payment activity, whose result comes back in onActivityResult. A successful payment posts event
 * 2014, which reloads page 1.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.sollatro.im.ace.data.center.TradeCenter;
import com.sollatro.im.ace.data.table.MyOrder;
import com.sollatro.im.ace.feature.interfc.EmptyDeal;
import com.sollatro.im.ace.feature.interfc.OrderDeal;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.recycler.adapter.OrderAdapter;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.ace.ui.widget.EmptyLayout;
import com.sollatro.im.ace.util.DealUtils;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.MenuUtils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OrderListActvt extends BaseActivityV1 implements
        EmptyDeal,
        OrderDeal,
        MenuUtils.MenuActvt {

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @InjectView(R.id.tv_right)
    @Optional
    TextView tvRight;
    @InjectView(R.id.iv_right)
    @Optional
    ImageView ivRight;
    @InjectView(R.id.tb_normal)
    RelativeLayout tbNormal;
    @InjectView(R.id.xrv_main)
    XRecyclerView xrvMain;
    @InjectView(R.id.el_main)
    EmptyLayout mEmptyView;
    /**
     * The latest order snapshot from TradeCenter; the adapter is given this list, and updateEv
     * uses it to decide whether the empty view shows.
     */
    public List mDatas;
    private OrderAdapter mAdapter;
    /**
     * The last page number reported by a successful list event; load-more asks for page + 1, so
     * after page 3 the next load-more requests 4.
     */
    private int page = 1;
    private ActionSheetDialog sheetDialog;
    /**
     * The channel of the payment in progress. Each channel click overwrites it, and the payment
     * event reads it later to choose the wallet or external flow.
     */
    private String mChannel;

    /**
     * An empty channel only shows a message and no spinner. Otherwise the progress indicator stays
     * up until the payment event or the activity result hides it.
     */
    private void dealPayClick(MyOrder order, String channel) {
        mChannel = channel;
        if (TextUtils.isEmpty(mChannel)) {
            SMsg.showMsg("未知的支付方式");
        } else {
            showPro(true);
            TradeCenter.payOrder(order.getId(), channel);
        }
    }

    private void showChannelDialog(final MyOrder order) {
        // Closes any sheet left open so repeated taps do not stack dialogs.
        DealUtils.dismissActionSheet(sheetDialog);
        sheetDialog = new ActionSheetDialog(this).init()
                .setCancelable(true).setCanceledOnTouchOutside(true);
        sheetDialog.addSheetItem("钱包支付",
                ActionSheetDialog.SheetItemColor.Normal,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        dealPayClick(order, "wallet");
                    }
                });
        sheetDialog.addSheetItem("支付宝支付",
                ActionSheetDialog.SheetItemColor.Normal,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        dealPayClick(order, "alipay");
                    }
                });
        sheetDialog.addSheetItem("微信支付",
                ActionSheetDialog.SheetItemColor.Normal,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        dealPayClick(order, "wx");
                    }
                });
        sheetDialog.show();
    }

    /**
     * Re-reads the orders and reuses the existing adapter when there is one; otherwise it creates
     * and binds one the same way initStage does.
     */
    private void updateList() {
        mDatas = TradeCenter.getMyOrders();
        if (mAdapter != null) {
            mAdapter.setData(mDatas);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new OrderAdapter(mDatas, this);
            bindEv();
            xrvMain.setAdapter(mAdapter);
        }
    }

    @Override
    public void bindEv() {
        Eids.bindEmptyDeal(this, mAdapter);
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getCode()) {
            case 2010:
                // Both indicators are stopped whatever the outcome, because either a refresh or a
                // load-more may have started this request.
                xrvMain.refreshComplete();
                xrvMain.loadMoreComplete();
                if (event.isSuccess()) {
                    if (event.getData() != null
                            && event.getData() instanceof Integer) {
                        int data = (Integer) (event.getData());
                        // Only a positive Integer moves the page. With data 0 or no Integer, page
                        // keeps its value, so the next load-more asks for the same page + 1 again.
                        if (data > 0) {
                            page = data;
                        }
                    }
                    updateList();
                } else {
                    SMsg.showMsg(event.getMessage());
                }
                break;
            case 2013:
                if (event.isSuccess()) {
                    // A wallet payment is complete at this point. The spinner is cleared, the cart
                    // is refetched and 2014 is posted, which this activity also receives and uses
                    // to reload page 1.
                    if ("wallet".equalsIgnoreCase(mChannel)) {
                        showPro(false);
                        SMsg.showMsg("支付成功");
                        TradeCenter.fetchShopCart();
                        EventBus.getDefault().post(new MainEvent(2014));
                    } else {
                        // Other channels pass the event message as the charge to the app package's
                        // wxapi.WXPayEntryActivity; for example, package a.b gives
                        // a.b.wxapi.WXPayEntryActivity. The outcome returns under request 2102
                        // with the spinner still showing.
                        Intent intent = new Intent();
                        String packageName = getPackageName();
                        ComponentName componentName = new ComponentName(
                                packageName, packageName
                                + ".wxapi.WXPayEntryActivity");
                        intent.setComponent(componentName);
                        intent.putExtra(
                                "com.pingplusplus.android.PaymentActivity.CHARGE",
                                event.getMessage());
                        startActivityForResult(intent,
                                2102);
                    }
                } else {
                    showPro(false);
                    SMsg.showMsg(event.getMessage());
                }
                break;
            case 2014:
                // Always restarts from page 1, discarding the load-more position until the next
                // page event updates page.
                TradeCenter.fetchMyOrders(1);
                break;
        }
    }

    @Override
    public void dealOrder(MyOrder order) {
        showChannelDialog(order);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_list_ev;
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View view) {
        // Disabling the icon blocks a second tap while the activity finishes.
        view.setEnabled(false);
        SoftUtils.hideSoftInput(this);
        finish();
    }

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "订单");
        // Sets the empty layout's state before any data arrives; updateEv later toggles its
        // visibility.
        Eids.showEmptyState(mEmptyView, 6);
        // init content view: xrecyclerview
        InitUtils.setupRecyclerView(xrvMain);
        // Starts from whatever orders TradeCenter already holds, so the list is filled before the
        // fetch below answers.
        mDatas = TradeCenter.getMyOrders();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        xrvMain.setLayoutManager(layoutManager);
        xrvMain.addItemDecoration(RvDHelper.createSpecialVerticalDecoration(
                this, true, true));
        mAdapter = new OrderAdapter(mDatas, this);
        bindEv();
        xrvMain.setAdapter(mAdapter);
        xrvMain.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                TradeCenter.fetchMyOrders(1);
            }

            @Override
            public void onLoadMore() {
                TradeCenter.fetchMyOrders(page + 1);
            }
        });
        TradeCenter.fetchMyOrders(1);
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2102:
                // The spinner is hidden for any result code, but only RESULT_OK shows a message.
                showPro(false);
                if (resultCode == RESULT_OK) {
                    // A null intent or null extras throws here; the outer catch logs it and shows
                    // a generic error.
                    try {
                        String result = data.getExtras().getString(
                                "pay_result");
                        if (TextUtils.isEmpty(result)) {
                            SMsg.showMsg("获取处理结果失败");
                        } else {
                            // The substrings are checked in order and the first match wins; a
                            // result matching none shows no message.
                            if (result
                                    .contains("success")) {
                                SMsg.showMsg("支付成功");
                                TradeCenter.fetchShopCart();
                                EventBus.getDefault().post(new MainEvent(2014));
                            } else if (result
                                    .contains("fail")) {
                                SMsg.showMsg("支付失败");
                            } else if (result
                                    .contains("cancel")) {
                                SMsg.showMsg("支付取消");
                            } else if (result
                                    .contains("invalid")) {
                                SMsg.showMsg("支付插件未安装");
                            }
                        }
                        // Logging has its own try, so a logging failure after a result message
                        // cannot also trigger the generic error.
                        try {
                            String errormsg = data.getExtras().getString(
                                    "error_msg");
                            String extraMsg = data.getExtras().getString(
                                    "extra_msg");
                            LogUtils.e(errormsg + "\n" + extraMsg);
                        } catch (Throwable e) {
                            LogUtils.e(e);
                        }
                    } catch (Throwable t) {
                        LogUtils.e(t);
                        SMsg.showMsg("未知错误");
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        SoftUtils.hideSoftInput(this);
        finish();
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Only events that canDeal accepts are forwarded.
        if (canDeal(event)) {
            dealOnEvent(event);
        }
    }

    @Override
    public void updateEv() {
        Eids.updateEmptyVisibility(mDatas, mEmptyView);
    }
}
