/*
 * Shows a form for editing one saved address, prefilled from the DAddress passed in the intent
 * under "address", and saves it through AddressCenter.editAddress. initStage finds the label and
 * input of each row inside the injected row layouts, then wires the area picker, a text watcher
 * that gates the save button, and the save click handler. Results arrive as MainEvent objects:
 * type 1004 replaces the held address and shows its namepath, and type 1002 ends the progress
 * indicator and closes the screen on success.
 */
package com.sollatro.im.ace.ui.actvt;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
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
import com.sollatro.im.ace.data.center.AddressCenter;
import com.sollatro.im.ace.data.entity.ProvinceBean;
import com.sollatro.im.ace.data.table.DAddress;
import com.sollatro.im.ace.data.zone.DataManager;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.ui.dfrag.CityDFrag;
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.ResUtils;
import com.sollatro.im.ace.util.StrUrils;
import com.sollatro.im.common.listener.SimpleTextWatcher;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.utils.VUtils;
import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AddrEditActvt extends BaseActivityV1 {
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @InjectView(R.id.tb_normal)
    RelativeLayout     tbNormal;
    @InjectView(R.id.ll_mobile)
    LinearLayout llMobile;
    @InjectView(R.id.ll_name)
    LinearLayout llName;
    @InjectView(R.id.ll_area)
    LinearLayout llArea;
    @InjectView(R.id.ll_detail)
    LinearLayout llDetail;
    @InjectView(R.id.ll_postcode)
    LinearLayout llPostcode;
    public EditText etDetail;


    /**
     * The address being edited; it is mutated in place on save and replaced wholesale by event
     * 1004.
     */
    private DAddress mDAddress;
    private DataManager dbHelper;
    private List<Object> zoneList;
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    public EditText etPostcode;
    public EditText etName;
    public EditText etMobile;
    public TextView etArea;
    public TextView tvName;
    public TextView tvMobile;
    public TextView tvArea;
    public TextView tvDetail;
    public TextView tvPostCode;
    @InjectView(R.id.tv_right)
    @Optional
    TextView tvRight;
    @InjectView(R.id.iv_right)
    @Optional
    ImageView ivRight;

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_addr_add;
    }

    @OnClick(R.id.iv_left)
    @Optional
    public void goBack(View view) {
        // Disabling the view first keeps a quick second tap from running this again while the
        // activity finishes.
        view.setEnabled(false);
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    protected void initStage() {
        try {
            // A malformed or wrongly typed extra can throw here; it is swallowed so the null check
            // below handles every failure the same way.
            mDAddress = (DAddress) getIntent().getSerializableExtra("address");
        } catch (Throwable ignored) {
        }
        // Without an address there is nothing to edit, so the screen closes, and the return keeps
        // the view setup below from running.
        if (mDAddress == null) {
            SMsg.showToast("获取地址详情失败");
            finish();
            return;
        }
        setupTbA(R.mipmap.arrow_left, "修改地址", "保存", 0);
        tvRight.setTextColor(ResUtils.getColorStateList2(R.color.airi_white));
        // Save starts disabled. The setText calls at the end of this method run after the watcher
        // is bound, so an address whose fields are all filled enables it straight away.
        tvRight.setEnabled(false);

        // Every row layout reuses the same child ids, so each lookup is scoped to its own row
        // rather than the whole window.
        tvName = ButterKnife.findById(llName, R.id.tv_line_title);
        etName = ButterKnife.findById(llName, R.id.et_line_input);
        tvMobile = ButterKnife.findById(llMobile, R.id.tv_line_title);
        etMobile = ButterKnife.findById(llMobile, R.id.et_line_input);
        tvArea = ButterKnife.findById(llArea, R.id.tv_line_title);
        etArea = ButterKnife.findById(llArea, R.id.et_line_input);
        tvDetail = ButterKnife.findById(llDetail, R.id.tv_line_title);
        etDetail = ButterKnife.findById(llDetail, R.id.et_line_input);
        tvPostCode = ButterKnife.findById(llPostcode, R.id.tv_line_title);
        etPostcode = ButterKnife.findById(llPostcode, R.id.et_line_input);
        tvName.setText(StrUrils.padToDefaultWidth("收货人"));
        tvMobile.setText(StrUrils.padToDefaultWidth("电话号码"));
        tvArea.setText(StrUrils.padToDefaultWidth("选择地区"));
        tvDetail.setText(StrUrils.padToDefaultWidth("详细地址"));
        tvPostCode.setText(StrUrils.padToDefaultWidth("邮政编码"));
        etName.setHint("名字");
        etMobile.setHint("输入手机号码");
        etDetail.setHint("街道门牌号");
        etPostcode.setHint("邮政编码");

        // The area field is a TextView and cannot be typed into; a click hides the keyboard and
        // opens CityDFrag with the current address.
        BindHelper.bindListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftUtils.hideKeyboard(AddrEditActvt.this);
                CityDFrag.newInstance(mDAddress)
                        .show(getSupportFragmentManager(), "tag_city");
            }
        }, etArea);

        etPostcode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etMobile.setInputType(InputType.TYPE_CLASS_PHONE);

        // The save button is enabled only while every field holds non-blank text
        BindHelper.bindListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each value is trimmed before the check, so a field holding only spaces counts as
                // blank; for example, a postcode of "  " keeps save disabled.
                if (etPostcode.getText() != null &&
                        !TextUtils.isEmpty(etPostcode.getText().toString().trim()) &&

                        etName.getText() != null &&
                        !TextUtils.isEmpty(etName.getText().toString().trim()) &&

                        etMobile.getText() != null &&
                        !TextUtils.isEmpty(etMobile.getText().toString().trim()) &&

                        etArea.getText() != null &&
                        !TextUtils.isEmpty(etArea.getText().toString().trim()) &&

                        etDetail.getText() != null &&
                        !TextUtils.isEmpty(etDetail.getText().toString().trim())) {
                    tvRight.setEnabled(true);
                } else {
                    tvRight.setEnabled(false);
                }
            }
        }, etName, etMobile, etArea, etDetail, etPostcode);

        BindHelper.bindListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked again at click time: an empty value shows contact_null, and
                // a value failing VUtils.isPhoneOrDashed shows contact_phone_unformat. Other
                // fields are not rechecked here and rely on the button's enabled state.
                String phone = InputUtils.getTrimmedText(etMobile);
                if (TextUtils.isEmpty(phone)) {
                    SMsg.showToast(R.string.contact_null);
                } else if (!VUtils.isPhoneOrDashed(phone)) {
                    SMsg.showToast(R.string.contact_phone_unformat);
                } else {
                    // All inputs are trimmed before being written onto mDAddress, so the saved
                    // values carry no leading or trailing spaces.
                    mDAddress.setName(InputUtils.getTrimmedText(etName));
                    mDAddress.setContact(phone);
                    mDAddress.setNamepath(InputUtils.getTrimmedText(etArea));

                    mDAddress.setStreet(InputUtils.getTrimmedText(etDetail));

                    mDAddress.setPostcode(InputUtils.getTrimmedText(etPostcode));

                    mDAddress.setProvince(mDAddress.getProvince());
                    mDAddress.setCity(mDAddress.getCity());
                    mDAddress.setArea(mDAddress.getArea());

                    // The progress indicator shown here is hidden again only when event 1002
                    // arrives.
                    showPro(true);
                    AddressCenter.editAddress(mDAddress);
                }
            }
        }, tvRight);

        // These values come from the passed address, and each setText fires the text watcher bound
        // above.
        etMobile.setText(mDAddress.getContact());
        etArea.setText(mDAddress.getNamepath());
        etArea.setTextColor(ResUtils.getColor2(R.color.v1_black));
        etDetail.setText(mDAddress.getStreet());
        etPostcode.setText(mDAddress.getPostcode());
        etName.setText(mDAddress.getName());

        SoftUtils.moveCursorToEnd(etName);
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    public void onBackPressed() {
        SoftUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void onEventMainThread(MainEvent event) {
        // Only events accepted by canDeal are handled; any exception from dealEvent is logged
        // instead of crashing the screen.
        if (canDeal(event)) {
            try {
                dealEvent(event);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
    }

    @Override
    public void dealEvent(MainEvent event) {
        switch (event.getType()) {
            case 1004:
                // The event's address replaces mDAddress entirely, so a later save writes onto
                // this new object, not the one from the intent.
                mDAddress = (DAddress) event.getData();
                etArea.setText(mDAddress.getNamepath());
                etArea.setTextColor(ResUtils.getColor2(R.color.v1_black));

                break;

            case 1002:
                // Progress is hidden on both outcomes. On failure the form stays open and shows
                // the event's message so the user can retry.
                showPro(false);
                if (event.isSuccess()) {
                    SMsg.showToast("保存地址成功");

                    finish();
                } else {
                    SMsg.showToast(event.getMessage());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dbHelper != null) {
            dbHelper.close();
        }
    }
}
