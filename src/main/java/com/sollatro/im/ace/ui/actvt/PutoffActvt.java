/*
 * Withdrawal screen that collects an Alipay account, real name, phone number and amount, then asks
 * WalletCener to withdraw. initStage finds the title and input inside each of four row layouts,
 * labels them and binds one click handler to the submit button. That handler checks the fields in
 * a fixed order and stops at the first failure. Results come back as MainEvent objects, and only
 * code 1803 closes the screen on success.
 */
package com.sollatro.im.ace.ui.actvt;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.WalletCener;
import com.sollatro.im.ace.data.entity.ActInfo;
import com.sollatro.im.ace.data.sp.SpAct;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.NumUtils;
import com.sollatro.im.ace.util.StrUrils;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.utils.VUtils;

import info.hoang8f.widget.FButton;

/**
 * desc   : 提现
 */
public class PutoffActvt extends BaseActivityV1 {

    /**
     * Injected by PutoffActvt$$ViewInjector, which fails if a non-optional id is missing from the
     * layout.
     */
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    /**
     * Marked optional, so it stays null when the toolbar layout has no right-hand icon.
     */
    @InjectView(R.id.iv_right)
    @Optional
    ImageView ivRight;
    @InjectView(R.id.tv_right)
    @Optional
    TextView tvRight;
    @InjectView(R.id.tb_normal)
    RelativeLayout tbNormal;
    @InjectView(R.id.ll_act)
    LinearLayout llAct;
    @InjectView(R.id.ll_rname)
    LinearLayout llRname;
    @InjectView(R.id.ll_contact)
    LinearLayout llContact;
    @InjectView(R.id.ll_amount)
    LinearLayout llAmount;
    @InjectView(R.id.btn_putoff)
    FButton btnPutoff;

    /**
     * These are not injected. initStage fills them from inside the four row layouts.
     */
    public TextView tvAct, tvRname, tvContact, tvAmount;
    public EditText etAct, etRname, etContact, etAmount;


    @Override
    protected int getLayoutId() {
        return R.layout.actvt_putoff;
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    /**
     * Each row layout contains its own tv_line_title and et_line_input. Searching within a row
     * keeps the four identical ids apart.
     */
    @Override
    protected void initStage() {
        setupTbA(R.mipmap.arrow_left, "提现");

        ActInfo bean = SpAct.getActInfo();

        tvAct = (TextView) ButterKnife.findById(llAct, R.id.tv_line_title);
        tvRname = (TextView) ButterKnife.findById(llRname, R.id.tv_line_title);
        tvContact = (TextView) ButterKnife.findById(llContact, R.id.tv_line_title);
        tvAmount = (TextView) ButterKnife.findById(llAmount, R.id.tv_line_title);
        etAct = (EditText) ButterKnife.findById(llAct, R.id.et_line_input);
        etRname = (EditText) ButterKnife.findById(llRname, R.id.et_line_input);
        etContact = (EditText) ButterKnife.findById(llContact, R.id.et_line_input);
        etAmount = (EditText) ButterKnife.findById(llAmount, R.id.et_line_input);

        tvAct.setText(StrUrils.padToDefaultWidth("支付宝"));
        tvRname.setText(StrUrils.padToDefaultWidth("真实姓名"));
        tvContact.setText(StrUrils.padToDefaultWidth("电话号码"));
        tvAmount.setText(StrUrils.padToDefaultWidth("提现金额"));
        etAct.setHint("请输入你的支付宝账号");
        etRname.setHint("请输入你的真实姓名");
        etContact.setHint("请输入你的电话号码");
        // The hint shows the stored balance, so SpAct must already hold an ActInfo when this
        // screen opens.
        etAmount.setHint("最多可提现金额￥" + bean.getBalanceDisplay());

        // The contact field opens a phone keypad, and the amount field allows digits with one
        // decimal point.
        etContact.setInputType(InputType.TYPE_CLASS_PHONE);
        etAmount.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

        // Each check shows its message and returns, so withdraw runs only when all fields pass.
        // The phone text is trimmed before its format check.
        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!InputUtils.hasText(etAct)) {
                    SMsg.show(R.string.trade_act_null);
                    return;
                }
                if (!InputUtils.hasText(etRname)) {
                    SMsg.show(R.string.trade_rname_null);
                    return;
                }
                if (!InputUtils.hasText(etContact)) {
                    SMsg.show(R.string.contact_null);
                    return;
                }
                if (!VUtils.isPhoneOrDashed(etContact.getText().toString().trim())) {
                    SMsg.show(R.string.contact_phone_unformat);
                    return;
                }

                if (!InputUtils.hasText(etAmount)) {
                    SMsg.show(R.string.trade_amount_null);
                    return;
                }

                // A parsed amount of 0 or below, such as "0" or "-1", gets the same message as an
                // empty field.
                double money = NumUtils.toDouble(etAmount.getText().toString().trim());
                if (money <= 0) {
                    SMsg.show(R.string.trade_amount_null);
                    return;
                }

                // The call's outcome isn't awaited here. dealEvent reacts when a MainEvent with
                // code 1803 arrives.
                WalletCener.withdraw(money, etAct.getText().toString().trim(), etRname.getText().toString().trim(),
                        etContact.getText().toString().trim());

            }
        }, btnPutoff);
    }


    /**
     * The icon is disabled first, so any tap before the activity is gone has no effect. The
     * keyboard is hidden before finishing.
     */
    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View view) {
        view.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    /**
     * Hardware back does the same as goBack, minus disabling a view.
     */
    @Override
    public void onBackPressed() {
        SoftUtils.hideKeyboard(this);
        finish();
    }

    /**
     * Only events that pass canDeal are handed on for handling.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        if (canDeal(event)) {
            dealOnEvent(event);
        }
    }

    /**
     * On success it confirms, hides the keyboard and closes. On failure it shows the event's
     * message and keeps the form open for another try.
     */
    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getCode()) {
            case 1803:
                if (event.isSuccess()) {
                    SMsg.show("提现成功");
                    SoftUtils.hideKeyboard(this);
                    finish();
                } else {
                    SMsg.show(event.getMessage());
                }
                break;
        }
    }
}
