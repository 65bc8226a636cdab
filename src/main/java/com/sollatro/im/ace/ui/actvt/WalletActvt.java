/*
 * Shows the account balance with links to top up, withdraw, view history and call support, and
 * keeps the balance figure current. initStage fills the toolbar, binds the click targets, draws
 * the balance stored in SpAct and asks UserCenter.loadWallet for fresh data. Pull-to-refresh and
 * bus events 1803 and 1805 ask for data again. The balance text is redrawn only in initStage and
 * in updatePage, which runs on event 6013 and rereads SpAct.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.data.sp.SpAct;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.listener.SimplePtrHandlerV1;
import com.sollatro.im.ace.util.FUtils;
import com.sollatro.im.ace.util.InitUtils;
import com.sollatro.im.ace.util.MenuUtils;
import com.sollatro.im.common.utils.SoftUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import info.hoang8f.widget.FButton;

public class WalletActvt extends BaseActivityV1 implements MenuUtils.MenuActvt {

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

    @InjectView(R.id.tv_balance)
    TextView tvBalance;

    @InjectView(R.id.btn_puton)
    FButton btnPuton;

    @InjectView(R.id.btn_putoff)
    FButton btnPutoff;

    @InjectView(R.id.tv_faq)
    TextView tvFaq;

    @InjectView(R.id.ptr_main)
    PtrFrameLayout mPtrFrameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_wallet;
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(final View view) {
        // Disabling the arrow first makes further taps do nothing while the screen closes.
        view.setEnabled(false);
        SoftUtils.hideKeyboard(WalletActvt.this);
        finish();
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "钱包", "明细");

        tvFaq.setText("联系客服：000-00000000");
        BindHelper.bind(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                finish();
            }
        }, ivLeft);

        BindHelper.bind(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WalletActvt.this, PutonActvt.class));
            }
        }, btnPuton);

        BindHelper.bind(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WalletActvt.this, PutoffActvt.class));
            }
        }, btnPutoff);

        BindHelper.bind(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WalletActvt.this, WHistoryListActvt.class));
            }
        }, tvRight);

        // The unit is appended after the formatted amount, and the span starts at the unit, so
        // only the unit shrinks to a quarter size. For example, if the amount formats as "12.50",
        // the text is "12.50元", indexOf returns 5, and the span covers index 5 to 6.
        String balance = FUtils.formatDouble(SpAct.getActInfo().getBalance()) + "元";
        SpannableString ss = new SpannableString(balance);
        ss.setSpan(new RelativeSizeSpan(0.25f), balance.indexOf("元"), balance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBalance.setText(ss);

        // Only asks for new wallet data; tvBalance keeps the value drawn above until event 6013
        // calls updatePage.
        UserCenter.loadWallet();

        InitUtils.setupPullRefresh(mPtrFrameLayout);
        // Every pull-down starts another wallet load, after the parent handler's onRefreshBegin
        // has run.
        mPtrFrameLayout.setPtrHandler(new SimplePtrHandlerV1(mPtrFrameLayout) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                super.onRefreshBegin(frame);
                UserCenter.loadWallet();
            }
        });

        BindHelper.bind(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call straight away instead of opening the dialer, and
                // Android allows this only when the app holds the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:000-00000000"));
                startActivity(intent);
            }
        }, tvFaq);
    }

    @Override
    public void onBackPressed() {
        // The back key closes the screen the same way as the arrow, hiding the keyboard before
        // finishing.
        SoftUtils.hideKeyboard(WalletActvt.this);
        finish();
    }

    private void updatePage() {
        // This repeats the balance drawing from initStage and reads SpAct again, so it shows
        // whatever balance was stored most recently.
        String balance = FUtils.formatDouble(SpAct.getActInfo().getBalance()) + "元";
        SpannableString ss = new SpannableString(balance);
        ss.setSpan(new RelativeSizeSpan(0.25f), balance.indexOf("元"), balance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBalance.setText(ss);
    }

    @Override
    public void dealEvent(MainEvent me) {
        // Types 1803 and 1805 both start a new wallet load, 6013 redraws the balance from stored
        // data, and any other type is ignored.
        switch (me.getType()) {
            case 1803:
                UserCenter.loadWallet();
                break;
            case 1805:
                UserCenter.loadWallet();
                break;
            case 6013:
                updatePage();
                break;
        }
    }

    @Override
    public void onEventMainThread(MainEvent me) {
        // Only events that canDeal accepts are handed on to dealOnEvent.
        if (canDeal(me)) {
            dealOnEvent(me);
        }
    }
}
