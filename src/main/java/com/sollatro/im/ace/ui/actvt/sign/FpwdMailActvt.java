/*
 * Runs a forgot-password screen that reuses the login layout, hides what it does not need, and
 * sends a reset email for an entered address. The main button checks the address, stores it in
 * info and calls SignCenter.sendForgetEmail. A true result closes the screen at once. A 31012
 * MainEvent handled in onEventMainThread hides the progress and shows the outcome; on success it
 * also posts a 1301 event carrying the address and closes the screen.
 */
package com.sollatro.im.ace.ui.actvt.sign;

import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.SignCenter;
import com.sollatro.im.ace.ui.actvt.sign.utils.RegisterInfo;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.ValiUtils;
import com.sollatro.im.common.interf.SignActvt;
import com.sollatro.im.common.utils.SoftUtils;

import de.greenrobot.event.EventBus;

/**
 * 忘记密码
 */
public class FpwdMailActvt extends BaseActivityV1 implements SignActvt {

    @InjectView(R.id.logo_title)
    ImageView logoTitle;

    @InjectView(R.id.et_login0)
    EditText etLogin0;

    @InjectView(R.id.et_login1)
    EditText etLogin1;

    @InjectView(R.id.btn_main)
    ImageView btnMain;

    @InjectView(R.id.tv_option0)
    TextView tvOption0;

    @InjectView(R.id.tv_option1)
    TextView tvOption1;

    @InjectView(R.id.ll_form)
    LinearLayout llForm;

    @InjectView(R.id.tv_tip)
    TextView tvTip;

    @InjectView(R.id.tv_cap)
    TextView tvCap;

    @InjectView(R.id.rl_page)
    RelativeLayout rlPage;

    @InjectView(R.id.rl_pwd)
    RelativeLayout rlPwd;

    @InjectView(com.like.view.R.id.line1)
    View line1;


    /**
     * Set by the main button handler before the send; onEventMainThread reads the address back
     * through getMobile, so setMobile carries the email here.
     */
    RegisterInfo info;

    @Override
    protected int getLayoutId() {
        return R.layout.actvt_login;
    }

    @Override
    protected void initTb() {
        setToolbar(0);
    }

    @Override
    protected void initStage() {

        tvTip.setVisibility(View.GONE);
        tvCap.setVisibility(View.GONE);

        etLogin0.setHint("请输入邮箱");
        etLogin1.setHint("设置密码");
        etLogin0.setInputType(InputType.TYPE_CLASS_TEXT);

        btnMain.setEnabled(true);
        btnMain.setImageResource(R.mipmap.btn_reset_pwd);

        tvOption0.setText("返回登录");
        tvOption0.setVisibility(View.VISIBLE);

        tvOption1.setText("");
        tvOption1.setVisibility(View.GONE);

        rlPwd.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);

        etLogin0.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etLogin1.setImeOptions(EditorInfo.IME_ACTION_DONE);

        etLogin0.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);
        etLogin1.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);

        etLogin0.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action, so DONE acts as a tap on the main
                // button and any other action is swallowed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnMain.performClick();
                }
                return true;
            }
        });

        etLogin1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnMain.performClick();
                }
                return true;
            }
        });

        BindHelper.bindClick(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // The button stays disabled while the input is checked and the send runs; each of
                // the three paths below re-enables it.
                v.setEnabled(false);

                String mail = InputUtils.getTrimmedText(etLogin0);

                // Empty input gets the missing-address error and input failing ValiUtils.isEmail
                // gets the format error; both put focus back on the field.
                if (TextUtils.isEmpty(mail)) {
                    etLogin0.setError(getString(R.string.fpwd_mail_null));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                } else if (!ValiUtils.isEmail(mail)) {
                    etLogin0.setError(getString(R.string.fpwd_mail_unformat));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                } else {
                    info = new RegisterInfo();
                    info.setMobile(mail);

                    showPro(true);
                    // Only a true result hides the progress and closes the screen here; on false
                    // the progress stays up until onEventMainThread handles a 31012 event.
                    if (SignCenter.sendForgetEmail(mail)) {
                        showPro(false);

                        info.setCapTime(12);

                        dealEventSuccess();
                    }
                    v.setEnabled(true);
                }
            }
        }, btnMain);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                v.setEnabled(false);

                finish();
            }
        }, tvOption0);


        BindHelper.bindClick(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                SoftUtils.hideKeyboard(FpwdMailActvt.this);

            }
        }, rlPage);

    }

    /**
     * Shared end of both success paths: the send returning true, and a successful 31012 event.
     */
    private void dealEventSuccess() {

        SoftUtils.hideKeyboard(this);

        finish();


    }

    @Override
    public void onEventMainThread(MainEvent event) {
        if (event == null)
            return;
        // Events that arrive after finish has been called are ignored, so a late result cannot
        // show a message or finish a second time.
        if (isFinishing())
            return;

        switch (event.getType()) {
            case 31012:
                showPro(false);

                // Both empty branches fall through to the success message below; only when neither
                // isSuccess nor isOk holds is the event's own message shown and the case left.
                if (event.isSuccess()) {
                } else if (event.isOk()) {
                } else {
                    SMsg.show(event.getMsg());
                    break;
                }

                SMsg.show("邮件已发送至您的邮箱\n请前往邮箱重置密码");

                // Passes the entered address on in a 1301 event before closing; info is set by the
                // main button, which must have run first.
                EventBus.getDefault().post(new MainEvent(1301, info.getMobile()));

                dealEventSuccess();

                break;

            default:
                break;
        }
    }

    @Override
    public void dealEvent(MainEvent event) {

    }

}
