/*
 * Runs a checkout screen that shows the items being paid for, their total and delivery fee, a
 * delivery address, and three buttons that each pick a payment channel. Items come either from an
 * order passed in the intent (to pay an existing order) or from entry 1 of the DrawApp cache (to
 * create a new order). A button tap either pays the existing order or asks TradeCenter to create
 * one; the creation event 2011 then requests payment, and the payment event 2013 either ends at
 * once for the wallet channel or launches an in-app payment activity. The result of that activity
 * comes back in onActivityResult under PAY_CODE. currentChannel, set on the tap, is read by these
 * later steps.
 */
package com.sollatro.im.ace.ui.actvt;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.AddressCenter;
import com.sollatro.im.ace.data.center.TradeCenter;
import com.sollatro.im.ace.data.table.DAddress;
import com.sollatro.im.ace.data.table.MyOrder;
import com.sollatro.im.ace.data.util.CartUtils;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.recycler.adapter.PayAdapter;
import com.sollatro.im.ace.ui.recycler.util.FullyLinearLayoutManager;
import com.sollatro.im.ace.ui.recycler.util.RvDHelper;
import com.sollatro.im.ace.util.FUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.sollatro.im.common.utils.SoftUtils;
import com.apkfuns.logutils.LogUtils;

import de.greenrobot.event.EventBus;

import info.hoang8f.widget.FButton;

import java.util.List;

public class PayActvt extends BaseActivityV1 {

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @Optional
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tb_normal)
    RelativeLayout tbNormal;
    @Optional
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.iv_marker)
    ImageView ivMarker;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.iv_arrow)
    ImageView ivArrow;
    @InjectView(R.id.rl_address)
    RelativeLayout rlAddress;
    @InjectView(R.id.tv_addaddress)
    TextView tvAddaddress;
    @InjectView(R.id.fl_address)
    FrameLayout flAddress;
    @InjectView(R.id.rv_main)
    RecyclerView rvMain;
    @InjectView(R.id.tv_sum_name)
    TextView tvSumName;
    @InjectView(R.id.tv_sum_value)
    TextView tvSumValue;
    @InjectView(R.id.tv_delivery_value)
    TextView tvDeliveryValue;
    @InjectView(R.id.rl_sum)
    RelativeLayout rlSum;
    @InjectView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @InjectView(R.id.btn_wallet)
    FButton btnWallet;
    @InjectView(R.id.btn_alipay)
    FButton btnAlipay;
    @InjectView(R.id.btn_wechat)
    FButton btnWechat;
    @InjectView(R.id.ll_main)
    LinearLayout llMain;
    @InjectView(R.id.sv_main)
    ScrollView svMain;

    /**
     * Holds the order's items or the cached list. If it has no entries, setup ends the screen, and
     * a payment tap is refused.
     */
    private List cartItems = null;
    /**
     * Set on every payment button tap and read again by events 2011 and 2013, so order creation
     * and payment use the channel the user picked. It is null for an unrecognised button.
     */
    private String currentChannel = null;
    /**
     * While this is null, the add-address panel is shown and payment is refused.
     */
    private DAddress mAddress = null;

    /**
     * 0 means there is no existing order, so a tap creates one; any other value is paid directly
     * with payOrder.
     */
    private long mOrderId = 0;
    /**
     * When this is null at payment success, the order list is opened before the screen finishes.
     */
    private MyOrder mOrder = null;


    /**
     * Shows an address returned from the selection screen. A null address clears mAddress and
     * shows the add panel, so exactly one of rlAddress and flAddress is visible afterwards.
     */
    private void updateAddr(DAddress address) {
        if (address != null) {
            mAddress = address;
            rlAddress.setVisibility(View.VISIBLE);
            tvName.setText(mAddress.getName());
            tvMobile.setText(mAddress.getContact());
            tvAddress.setText(mAddress.getCompleteAddress());
            flAddress.setVisibility(View.GONE);
        } else {
            mAddress = null;
            rlAddress.setVisibility(View.GONE);
            flAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the first address from AddressCenter's list as the delivery address. Example: with two
     * saved addresses, the first one is shown; with none, the add panel is shown and mAddress is
     * cleared.
     */
    private void updateAddrList() {
        List<DAddress> addresses = AddressCenter.getAddresses();
        if (RvHelper.getCount(addresses) != 0) {
            mAddress = addresses.get(0);
            rlAddress.setVisibility(View.VISIBLE);
            tvName.setText(mAddress.getName());
            tvMobile.setText(mAddress.getContact());
            tvAddress.setText(mAddress.getCompleteAddress());
            flAddress.setVisibility(View.GONE);
        } else {
            mAddress = null;
            rlAddress.setVisibility(View.GONE);
            flAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_pay;
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @OnClick({R.id.iv_left})
    @Optional
    public void goBack(View view) {
        // Disabling the icon blocks further taps while the activity is finishing.
        view.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "付款");

        // The cached list is shown at once; getMyAddresses then asks for a refresh.
        updateAddrList();
        AddressCenter.getMyAddresses();
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2103: select an existing address
                startActivityForResult(new Intent(PayActvt.this, AddrListActvt.class).putExtra("selectmode", true), 2103);
            }
        }, rlAddress);
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2101: add a new address
                startActivityForResult(new Intent(PayActvt.this, AddrAddActvt.class), 2101);
            }
        }, flAddress);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this, 1.0F);
        rvMain.setLayoutManager(fullyLinearLayoutManager);
        rvMain.addItemDecoration(RvDHelper.createSpecialDividerDecoration(this, true, true));
        // Each extra is read in its own try block, so a failure reading one does not skip the
        // other. The default of 0 keeps the new-order path.
        try {
            mOrderId = getIntent().getLongExtra("orderid", 0);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        try {
            mOrder = (MyOrder) getIntent().getSerializableExtra("order");
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        // Example: when orderid is 57 and an order extra is present, the items and "￥" total come
        // from that order. When orderid is 57 but the order extra is missing, a failure message is
        // shown and the screen closes. Without orderid, the cached list is used.
        if (mOrderId != 0) {
            if (mOrder != null) {
                cartItems = mOrder.getOrderitemsObj();
                rvMain.setAdapter(new PayAdapter(cartItems, this));
                tvSumValue.setText("￥" + FUtils.formatFloat(mOrder.getPaysum()));
                tvDeliveryValue.setText(CartUtils.formatDeliveryFee(mOrder.getDeliveryfee()));
            } else {
                SMsg.show("获取商品信息失败");
                finish();
                // Returning here stops setup, so no payment handler is attached to a closing
                // screen.
                return;
            }
        } else {
            cartItems = (List) DrawApp.get().caches.get(1);
            rvMain.setAdapter(new PayAdapter(cartItems, this));
            tvSumValue.setText(CartUtils.formatSumAll(cartItems));
            tvDeliveryValue.setText(CartUtils.formatDeliveryFeeText(cartItems));
        }
        // Also catches an existing order that has no items, or an empty or missing cache entry.
        if (RvHelper.getCount(cartItems) == 0) {
            SMsg.show("获取商品信息失败");
            finish();
            return;
        }
        // One listener serves all three buttons and tells them apart by view id.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_wallet:
                        currentChannel = "wallet";
                        break;
                    case R.id.btn_alipay:
                        currentChannel = "alipay";
                        break;
                    case R.id.btn_wechat:
                        currentChannel = "wx";
                        break;
                    default:
                        currentChannel = null;
                        break;
                }
                // Checks run in this order: items, then address, then channel, and only the first
                // failure is reported. The progress indicator shown before the request is hidden
                // later by the event handling.
                if (RvHelper.getCount(cartItems) == 0) {
                    SMsg.show("请先选择商品");
                } else if (mAddress == null) {
                    SMsg.show("请先选择地址");
                } else if (currentChannel == null) {
                    SMsg.show("未知的支付方式");
                } else {
                    showPro(true);
                    if (mOrderId != 0) {
                        TradeCenter.payOrder(mOrderId, currentChannel);
                    } else {
                        TradeCenter.addOrder(cartItems, mAddress, currentChannel);
                    }
                }
            }
        }, btnWallet, btnAlipay, btnWechat);
    }

    /**
     * Each case handles one event type; any other type is ignored.
     */
    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getType()) {
            case 1003:
                // address list changed
                updateAddrList();
                break;
            case 2011:
                // order created
                if (event.isSuccess()) {
                    // A success event that carries no order is still treated as a failed creation.
                    MyOrder myOrder = (MyOrder) event.getData();
                    if (myOrder == null) {
                        SMsg.show("创建订单失败");
                        showPro(false);
                    } else {
                        // Payment for the newly created order uses the channel saved at the tap,
                        // and its result arrives as event 2013.
                        TradeCenter.payOrder(myOrder.getId(), currentChannel);
                    }
                } else {
                    showPro(false);
                    SMsg.show(event.getMessage());
                }
                break;
            case 2013:
                // payment requested; the message holds the charge for non-wallet channels
                if (event.isSuccess()) {
                    // For the wallet channel there is no external step, so success here counts as
                    // paid: the cart is fetched again, event 2014 is posted, and the order list
                    // opens only when no existing order was passed in.
                    if ("wallet".equalsIgnoreCase(currentChannel)) {
                        showPro(false);
                        SMsg.show("支付成功");
                        TradeCenter.fetchShopCart();
                        EventBus.getDefault().post(new MainEvent(2014));
                        if (mOrder == null) {
                            startActivity(new Intent(PayActvt.this, OrderListActvt.class));
                        }
                        finish();
                    } else {
                        // The other channels start an activity in this app's own package by
                        // explicit component name. The event message is passed as the charge
                        // extra, and the progress indicator stays visible until the result returns
                        // under PAY_CODE.
                        Intent in = new Intent();
                        String packageName = getPackageName();
                        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                        in.setComponent(componentName);
                        in.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", event.getMessage());
                        startActivityForResult(in, PAY_CODE);
                    }
                } else {
                    showPro(false);
                    SMsg.show(event.getMessage());
                }
                break;
        }
    }

    /**
     * Kept distinct from request codes 2101 and 2103 so that onActivityResult can tell the three
     * requests apart.
     */
    private final static int PAY_CODE = 2102;

    @Override
    public void onBackPressed() {
        // Hides the keyboard and finishes, like goBack, but without disabling any view.
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void onEventMainThread(MainEvent pEvent) {
        // EventBus calls this method on the main thread, so the view updates in dealEvent happen
        // on the UI thread.
        dealOnEvent(pEvent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        switch (requestCode) {
            case PAY_CODE:
                // The progress indicator is hidden for any result, including cancellation; only
                // RESULT_OK goes on to read the payment outcome.
                showPro(false);
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        /* 处理返回值  "success" - 支付成功  "fail"    - 支付失败  "cancel"  - 取消支付  "invalid" - 支付插件未安装 */
                        String result = data.getExtras().getString("pay_result");
                        // The checks use contains, in the order success, fail, cancel, invalid. A
                        // non-empty value that matches none of them shows no message.
                        if (TextUtils.isEmpty(result)) {
                            SMsg.show("获取处理结果失败");
                        } else if (result.contains("success")) {
                            SMsg.show("支付成功");
                            TradeCenter.fetchShopCart();
                            EventBus.getDefault().post(new MainEvent(2014));
                            if (mOrder == null) {
                                startActivity(new Intent(PayActvt.this, OrderListActvt.class));
                            }
                            finish();
                        } else if (result.contains("fail")) {
                            SMsg.show("支付失败");
                        } else if (result.contains("cancel")) {
                            SMsg.show("支付取消");
                        } else if (result.contains("invalid")) {
                            SMsg.show("支付插件未安装");
                        }
                        // A separate try block means a failure while logging the error details
                        // cannot also show the unknown-error message.
                        try {
                            String error_msg = data.getExtras().getString("error_msg"); // 错误信息
                            String extra_msg = data.getExtras().getString("extra_msg");
                            LogUtils.e(error_msg + "\n" + extra_msg);
                        } catch (Throwable e) {
                            LogUtils.e(e);
                        }
                    } catch (Throwable e) {
                        LogUtils.e(e);
                        SMsg.show("未知错误");
                    }
                }
                break;
            case 2101:
                // A newly added address is not taken from the result; instead the address list is
                // requested again.
                if (resultCode == Activity.RESULT_OK) {
                    //更新地址列表
                    AddressCenter.getMyAddresses();
                }
                break;
            case 2103:
                // The chosen address comes from the "address" extra. If that extra is null, the
                // current address is kept.
                if (resultCode == Activity.RESULT_OK) {
                    DAddress address = (DAddress) data.getSerializableExtra("address");
                    if (address != null) {
                        updateAddr(address);
                    }
                }
                break;
        }
    }

}
