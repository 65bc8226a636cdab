/*
 * Recharge screen: the user enters an amount and taps the Alipay or WeChat button.
 * WalletCener.recharge is called with the matching channel while a progress indicator shows. When
 * a MainEvent with code 1802 brings a non-empty charge string, a payment activity is started for
 * result 1801. onActivityResult reads its pay_result, shows the outcome, and on success posts
 * event 1805 and closes the screen.
 */
package com.sollatro.im.ace.ui.actvt;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.DataCenter;
import com.sollatro.im.ace.data.center.WalletCener;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.NumUtils;
import com.sollatro.im.ace.util.StrUrils;
import com.sollatro.im.common.utils.SoftUtils;
import com.apkfuns.logutils.LogUtils;
import com.pingplusplus.android.PingppLog;

import info.hoang8f.widget.FButton;

/**
 * desc   : 充值
 */
public class PutonActvt extends BaseActivityV1 {

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @InjectView(R.id.iv_right)
    @Optional
    ImageView ivRight;
    @InjectView(R.id.tv_right)
    @Optional
    TextView tvRight;
    @InjectView(R.id.tb_normal)
    RelativeLayout tbNormal;
    /**
     * The screen has one input row, so its title and field are injected directly instead of being
     * looked up per row.
     */
    @InjectView(R.id.tv_line_title)
    TextView tvLineTitle;
    @InjectView(R.id.et_line_input)
    EditText etLineInput;
    @InjectView(R.id.btn_alipay)
    FButton btnAlipay;
    @InjectView(R.id.btn_wechat)
    FButton btnWechat;

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_puton;
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "充值");

        tvLineTitle.setText(StrUrils.padToDefaultWidth("充值金额"));
        etLineInput.setHint("请输入金额");
        // The amount field accepts digits with a decimal point.
        etLineInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

        //设置 Debug 模式
        PingppLog.DEBUG = true;

        // Both payment buttons share this listener. The tapped view's id picks the channel.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown before validation, with a 10000 ms limit and a timeout
                // message. That is why every early return below calls showPro(false).
                showPro(true, 10000,new Runnable() {
                    @Override
                    public void run() {
                        SMsg.show("支付超时");
                    }
                });
                if (!InputUtils.hasText(etLineInput)) {
                    SMsg.show(R.string.trade_amount_null);
                    showPro(false);
                    return;
                }

                double callMoney = NumUtils.toDouble(etLineInput.getText().toString().trim());

                // An amount of 0 or below gets a format message rather than the empty-field one.
                if (callMoney <= 0) {
                    SMsg.show(R.string.trade_amount_unformat);
                    showPro(false);
                    return;
                }

                // "alipay" for btn_alipay and "wx" for btn_wechat. Any other view id stops with an
                // unknown-channel message.
                String channel = "";
                switch (v.getId()) {
                    case R.id.btn_alipay:
                        channel = "alipay";
                        break;
                    case R.id.btn_wechat:
                        channel = "wx";
                        break;
                    default:
                        SMsg.show(getString(R.string.channel_unknown));
                        showPro(false);
                        return;
                }

                // The progress stays shown here; dealEvent hides it when code 1802 arrives.
                WalletCener.recharge(channel,callMoney);

            }
        }, btnAlipay, btnWechat);

    }


    /**
     * Disables the icon, hides the keyboard and finishes.
     */
    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View view) {
        view.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        SoftUtils.hideKeyboard(this);
        finish();
    }

    /**
     * Only request 1801 with RESULT_OK is handled. A cancelled or other result code shows nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1801) {
            if (resultCode == Activity.RESULT_OK) {
                //支付页面返回处理
                try {
                    // If data or its extras is null, the call throws and the outer catch shows the
                    // unknown-error message. "success" is tested first, so a result containing it
                    // posts 1805 and closes. A value matching none of the four shows nothing.
                    String result = data.getExtras().getString("pay_result");
                    /* 处理返回值
                     * "success" - payment succeed
                     * "fail"    - payment failed
                     * "cancel"  - user canceld
                     * "invalid" - payment plugin not installed
                     */
                    if(TextUtils.isEmpty(result)){
                        SMsg.show("获取处理结果失败");
                    } else if (result.contains("success")) {
                        SMsg.show("充值成功");
                        DataCenter.postResultEvent(1805,"SUCCESS","");
                        finish();
                    } else if (result.contains("fail")) {
                        SMsg.show("充值失败");
                    } else if (result.contains("cancel")) {
                        SMsg.show("充值取消");
                    } else if (result.contains("invalid")) {
                        SMsg.show("支付插件未安装");
                    }
                    // A separate try keeps a failure while reading or logging the error extras
                    // from triggering the outer unknown-error message.
                    try {
                        String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                        String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息扩展字段
                        LogUtils.e(errorMsg + "\n" + extraMsg);

                    } catch (Throwable e) {
                        LogUtils.e(e);
                    }
                } catch (Throwable e) {
                    LogUtils.e(e);
                    SMsg.show("未知错误");
                }

            }
        }
    }

    /**
     * Any Throwable from dealEvent is caught here, so a failure while handling one event does not
     * leave this method.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        if (canDeal(event)) {
            try {
                dealEvent(event);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Code 1802 always hides the progress first. On success an empty message means there is no
     * charge to pay, so nothing is launched.
     */
    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getCode()) {
            case 1802:
                showPro(false);
                if (event.isSuccess()) {
                    if(TextUtils.isEmpty(event.getMessage())){
                        SMsg.show("获取充值信息失败");
                        return;
                    }
                    Intent intent = new Intent();
                    String packageName = getPackageName();
                    // An explicit component under this app's own package,
                    // wxapi.WXPayEntryActivity, receives the charge string. It is started with
                    // request code 1801, which onActivityResult matches.
                    ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                    intent.setComponent(componentName);
                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", event.getMessage());
                    startActivityForResult(intent, 1801);
                } else {
                    SMsg.show(event.getMessage());
                }
                break;
        }
    }

}
