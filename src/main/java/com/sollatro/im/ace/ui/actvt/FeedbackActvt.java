/*
 * Collects a feedback message and contact details and submits them, with a tappable line that
 * calls a fixed phone number. initStage fills in the toolbar by hand and binds the send and call
 * handlers. The submit result comes back as bus event 6018, which closes the page on success.
 */
package com.sollatro.im.ace.ui.actvt;

import android.content.Intent;
import android.net.Uri;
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
import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.ResUtils;
import com.sollatro.im.common.utils.SoftUtils;

public class FeedbackActvt extends BaseActivityV1 {


    // inject

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.tv_mid)
    TextView tvMid;
    @Optional
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @Optional
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tb_normal)
    RelativeLayout tbNormal;

    @InjectView(R.id.et_content)
    EditText etContent;

    @InjectView(R.id.et_contact)
    EditText etContact;
    @InjectView(R.id.tv_contact)
    TextView tvContact;

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_feedback;
    }

    @Override
    protected void initStage() {

        // The shared toolbar layout's views are filled in here: the back arrow, the title and a
        // white send label.
        ivLeft.setImageResource(R.mipmap.arrow_left);
        ivLeft.setVisibility(View.VISIBLE);

        BindHelper.bind(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the arrow keeps a second tap from calling finish again.
                v.setEnabled(false);
                SoftUtils.hideKeyboard(FeedbackActvt.this);
                finish();
            }
        }, ivLeft);

        tvMid.setText("意见反馈");
        tvMid.setVisibility(View.VISIBLE);

        tvRight.setText("发送");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(ResUtils.getColorStateList2(R.color.airi_white));

        etContent.setHint("遇到顺心的不顺心的都来这里吐槽吧^_^");
        etContact.setHint("你的联系方式（QQ/微信/电话/邮箱）");
        tvContact.setText("电话吐槽 000-00000000");

        BindHelper.bind(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is checked before contact, so when both are empty only the content
                // prompt shows. Comparing with the empty string through equalsIgnoreCase is true
                // only for empty text.
                if ("".equalsIgnoreCase(InputUtils.getTrimmedText(etContent))) {
                    SMsg.show("请输入内容");
                    return;
                }
                if ("".equalsIgnoreCase(InputUtils.getTrimmedText(etContact))) {
                    SMsg.show("请输入联系方式");
                    return;
                }
                // Both values are read again in trimmed form, and nothing else on the page changes
                // until event 6018 arrives.
                UserCenter.submitFeedback(InputUtils.getTrimmedText(etContent), InputUtils.getTrimmedText(etContact));
            }
        }, tvRight);

        BindHelper.bind(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call straight away instead of opening the dialer, and
                // Android allows that only with the call-phone permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "000-00000000"));
                startActivity(intent);
            }
        }, tvContact);
    }

    @Override
    protected void initTb() {
        setToolbar(R.layout.tb_normal);
    }

    @Override
    public void dealEvent(MainEvent eve) {
        switch (eve.getCode()) {
            // On success the keyboard is hidden before the page closes; on failure the event's
            // message is shown and the entered text stays.
            case 6018:
                if (eve.isSuccess()) {
                    SMsg.show("发送反馈成功");
                    SoftUtils.hideKeyboard(FeedbackActvt.this);
                    finish();
                } else {
                    SMsg.show(eve.getMsg());
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(MainEvent eve) {
        dealOnEvent(eve);
    }

    // ......inject..................................................

    @OnClick({R.id.iv_left})
    @Optional
    public void goBack(View v) {
        v.setEnabled(false);
        SoftUtils.hideKeyboard(FeedbackActvt.this);
        finish();
    }

    /** 其他操作 **/

    @Override
    public void onBackPressed() {
        // Back finishes directly after hiding the keyboard, without calling the base
        // onBackPressed.
        SoftUtils.hideKeyboard(this);
        finish();
    }

}
