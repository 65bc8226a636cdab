/*
 * This is the second registration step. It shows the mobile number the captcha was sent to, counts
 * down until a new captcha can be requested, and on submit validates the typed captcha, registers,
 * logs in and opens the main screen. The RegisterInfo from the intent holds the mobile, code and
 * countdown length, and each step reads or updates it. Each step calls SignCenter and moves on
 * only when the call returns true. onEventMainThread reaches the same next steps from MainEvent
 * results. A Timer ticks on a background thread and posts its updates to the UI thread.
 */
package com.sollatro.im.ace.ui.actvt.sign;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.sollatro.im.ace.ui.actvt.sign.utils.SmsContent;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.uiv2.main.MainActvtV2;
import com.sollatro.im.ace.uiv2.util.RouteUtil;
import com.sollatro.im.ace.util.DealUtils;
import com.sollatro.im.ace.util.JudgeUtils;
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.NumUtils;
import com.sollatro.im.ace.util.ResUtils;
import com.sollatro.im.ace.util.ValiUtils;
import com.sollatro.im.common.interf.SignActvt;
import com.sollatro.im.common.utils.SoftUtils;
import com.apkfuns.logutils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class Register1Actvt extends BaseActivityV1 implements SignActvt {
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

    /**
     * Set from the intent in initStage. It stays null if the extra is absent or of another type,
     * and then no click handlers are bound.
     */
    private RegisterInfo info;
    /**
     * Seconds left in the countdown. The initial 10000 is replaced by the cap time before any
     * countdown starts, and only the UI-thread runnables decrement it.
     */
    private int capCount = 10000;
    /**
     * The running countdown. It is cancelled through DealUtils when the count reaches zero or the
     * activity is finishing.
     */
    private Timer timer;
    /**
     * Registered as a content observer on the SMS provider in initStage and unregistered in
     * onDestroy. It is given etLogin1.
     */
    private SmsContent smsContent;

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
        // The handler passed here only calls the default handleMessage, so the messages it gets
        // have no effect in this class.
        smsContent = new SmsContent(Register1Actvt.this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        }, etLogin1);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true,
                smsContent);

        // Without a RegisterInfo extra the method returns here, which leaves the layout's default
        // texts in place and binds no listeners.
        if (getIntent().getSerializableExtra("register_info") == null ||
                !(getIntent().getSerializableExtra("register_info") instanceof RegisterInfo)) {
            return;
        }
        info = (RegisterInfo) getIntent().getSerializableExtra("register_info");

        tvTip.setVisibility(View.VISIBLE);

        String tip = "验证码发送至 " + info.getMobile();
        SpannableString sp = new SpannableString(tip);
        // The colour runs from the character after 至 to the end, so it covers the space and the
        // mobile number. An 11-digit number gives a 12-character span.
        sp.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.v1_black)),
                tip.indexOf("至") + 1, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(sp);

        tvCap.setVisibility(View.VISIBLE);
        // A cap time of -1 starts no countdown. The button shows an ellipsis and stays disabled
        // until a 31009 event supplies a time.
        if (info.getCapTime() == -1) {
            tvCap.setText("...");
            tvCap.setEnabled(false);
        } else {
            capCount = info.getCapTime();
            tvCap.setEnabled(false);
            timer = new Timer();
            // The first tick comes after 1 ms, then one every 1000 ms. With a cap time of 60, the
            // ticks show 60s down to 1s. The 60th tick, about 59 s in, replaces 1s with the retry
            // text and re-enables tvCap.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // Runs on the Timer thread. It stops the countdown once the activity is
                        // finishing or tvCap has been cleared.
                        if (isFinishing() || tvCap == null) {
                            DealUtils.cancelTimer(timer);
                            return;
                        }

                        // Text changes must happen on the UI thread, so the count is read and
                        // decremented there as well.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                try {
                                    tvCap.setText(capCount + "s");
                                    capCount--;
                                    // A starting cap time of 0 or less stops at the first tick.
                                    if (capCount <= 0) {
                                        tvCap.setText("重新获取");
                                        tvCap.setEnabled(true);
                                        DealUtils.cancelTimer(timer);
                                    }
                                } catch (Throwable e) {
                                    LogUtils.e(e);
                                }
                            }
                        });
                    } catch (Throwable e) {
                    }

                }
            }, 1L, 1000L);
        }

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the resend call returns true, the countdown restarts at once from the
                // stored cap time. Otherwise only a later 31009 event restarts it.
                if (SignCenter.sendMobileRegCaptcha(info.getMobile(), 3)) {
                    dealReGetCapSuccess();
                }
            }
        }, tvCap);

        etLogin0.setHint("手机号码");
        // Only the captcha field is used on this step. The mobile field keeps its space in the
        // layout but is hidden.
        etLogin0.setVisibility(View.INVISIBLE);
        etLogin1.setHint("输入验证码");

        btnMain.setImageResource(R.mipmap.btn_complete_register);
        btnMain.setEnabled(true);

        tvOption0.setText("");
        tvOption0.setVisibility(View.GONE);
        tvOption1.setText("");
        tvOption1.setVisibility(View.GONE);

        {
            etLogin0.setImeOptions(EditorInfo.IME_ACTION_DONE);
            etLogin1.setImeOptions(EditorInfo.IME_ACTION_DONE);
            etLogin0.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);
            etLogin1.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);
            // Both fields submit through btnMain on the Done action. Returning true consumes every
            // editor action, whether it is Done or not.
            etLogin0.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        btnMain.performClick();
                    }
                    return true;
                }
            });
            etLogin1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        btnMain.performClick();
                    }
                    return true;
                }
            });
        }

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while the tap is handled, so a second tap cannot start
                // another validation. Both return paths re-enable it.
                v.setEnabled(false);
                String cap = InputUtils.getTrimmedText((TextView) etLogin1);
                if (JudgeUtils.isEmpty(cap)) {
                    etLogin1.setError(getString(R.string.reg_cap_null));
                    etLogin1.requestFocus();
                    v.setEnabled(true);
                    return;
                }
                showPro(true);
                // On true, the typed captcha is stored as info's code and dealEventSuccess moves
                // on to registration.
                if (SignCenter.validateMobileRegCaptcha(info.getMobile(), cap)) {
                    showPro(false);
                    info.setCode(cap);
                    dealEventSuccess();
                }
                v.setEnabled(true);
            }
        }, btnMain);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                // Disabled first so that repeated taps do not call finish again.
                finish();
            }
        }, tvOption0);

        BindHelper.bindClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the page background hides the soft keyboard.
                SoftUtils.hideKeyboard(Register1Actvt.this);
            }
        }, rlPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any error from unregistering is logged and not rethrown, so destruction still
            // completes.
            getContentResolver().unregisterContentObserver(smsContent);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    /**
     * Logs in with the registered info and opens the main screen at once on true. A 31008 event is
     * the other path that reaches dealLoginSuccess.
     */
    private void dealRegisterSuccess() {
        if (SignCenter.login(info, 3)) {
            dealLoginSuccess();
        }
    }

    private void dealLoginSuccess() {
        // Opens the main screen, passes this activity to DrawApp.closeSignExpect, then finishes
        // itself.
        RouteUtil.openActivity(this, MainActvtV2.class);
        DrawApp.get().closeSignExpect(this);
        finish();
    }

    /**
     * Restarts the countdown from info's cap time after a resend. It follows the same -1 rule and
     * tick sequence as the first countdown in initStage.
     */
    private void dealReGetCapSuccess() {
        if (info.getCapTime() == -1) {
            tvCap.setText("...");
            tvCap.setEnabled(false);
        } else {
            capCount = info.getCapTime();
            tvCap.setEnabled(false);
            // The new schedule uses the Timer returned by DealUtils.replaceTimer, because a
            // cancelled java.util.Timer cannot schedule new tasks.
            timer = DealUtils.replaceTimer(timer);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (isFinishing() || tvCap == null) {
                            DealUtils.cancelTimer(timer);
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvCap.setText(capCount + "s");
                                capCount--;
                                if (capCount <= 0) {
                                    tvCap.setText("重新获取");
                                    tvCap.setEnabled(true);
                                    DealUtils.cancelTimer(timer);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        LogUtils.e(e);
                    }
                }
            }, 1L, 1000L);
        }
    }

    private void dealEventSuccess() {
        // Registers with info, which now carries the captcha code. Login follows only when the
        // call returns true.
        if (SignCenter.register(info)) {
            dealRegisterSuccess();
        }
    }

    @Override
    public void dealEvent(final MainEvent e) {
    }

    @Override
    public void onEventMainThread(MainEvent e) {
        // Ignores null events and any event that arrives while the activity is finishing.
        if (e == null || isFinishing()) {
            return;
        }
        try {
            switch (e.getType()) {
                // On success the message carries the code. It replaces info's code and
                // registration follows, the same as after a direct validation. On failure,
                // progress is hidden and the message is shown.
                case 31003:
                    if (e.isSuccess()) {
                        String code = e.getMessage();
                        info.setCode(code);
                        dealEventSuccess();
                    } else {
                        showPro(false);
                        SMsg.show(e.getMessage());
                    }
                    break;
                // Registration result: success moves on to login, and failure hides progress and
                // shows the message.
                case 31004:
                    if (e.isSuccess()) {
                        dealRegisterSuccess();
                    } else {
                        showPro(false);
                        SMsg.show(e.getMessage());
                    }
                    break;
                // Login result: progress is hidden in both cases, before either opening the main
                // screen or showing the error.
                case 31008:
                    showPro(false);
                    if (e.isSuccess()) {
                        dealLoginSuccess();
                    } else {
                        SMsg.show(e.getMessage());
                    }
                    break;
                // A limited result is handled like success after a warning. The message is parsed
                // as the new cap time in seconds and the countdown restarts. A value of -1 keeps
                // tvCap disabled with an ellipsis.
                case 31009:
                    if (e.isSuccess() || e.isLimited()) {
                        if (e.isLimited()) {
                            SMsg.show("获取验证码过于频繁");
                        }
                        int time = NumUtils.toInt(e.getMessage());
                        info.setCapTime(time);
                        dealReGetCapSuccess();
                    } else {
                        SMsg.show(e.getMessage());
                    }
                    break;
            }
        } catch (Throwable err) {
            // Any exception from the event branches is logged here and not rethrown.
            LogUtils.e(err);
        }
    }

}
