/*
 * Runs the sign-in screen, where a radio group switches between a login panel and a registration
 * panel. Each panel checks a trimmed mobile number and password, then passes a RegisterInfo to
 * SignCenter. Results come back later as MainEvent objects: onEventMainThread passes them to the
 * inherited dealOnEvent, and dealEvent acts on the login and captcha types. Third-party sign-in
 * goes through the UMeng social service: an OAuth check, then a profile fetch, then conversion to
 * RegisterInfo and the same SignCenter.login call. The registerInfo field is the state shared
 * between a button press and the event that later answers it.
 */
package com.sollatro.im.ace.ui.actvt.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.alert.SMsg;
import com.sollatro.im.ace.bind.BindHelper;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.center.SignCenter;
import com.sollatro.im.ace.data.sp.SpAssist;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.ui.actvt.sign.utils.RegisterInfo;
import com.sollatro.im.ace.ui.actvt.sign.utils.SdkUtils;
import com.sollatro.im.ace.ui.base.BaseActivityV1;
import com.sollatro.im.ace.uiv2.main.MainActvtV2;
import com.sollatro.im.ace.util.DealUtils;
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.NumUtils;
import com.sollatro.im.ace.util.ResUtils;
import com.sollatro.im.ace.util.ValiUtils;
import com.sollatro.im.common.interf.SignActvt;
import com.sollatro.im.common.utils.SoftUtils;
import com.sollatro.im.common.widget.ClearEditText;
import com.sollatro.im.common.widget.dialog.ActionSheetDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements SignActvt and receives MainEvent callbacks, so the screen can react to sign-in
 * results that arrive after the click handler has returned.
 */
public class LoginActvtV2 extends BaseActivityV1 implements SignActvt {

    @InjectView(R.id.iv_login_top)
    ImageView ivLoginTop;
    @InjectView(R.id.iv_login_wechat)
    ImageView ivLoginWechat;
    @InjectView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @InjectView(R.id.iv_login_sina)
    ImageView ivLoginSina;
    @InjectView(R.id.tv_login_des)
    TextView tvLoginDes;
    @InjectView(R.id.guideline)
    Guideline guideline;
    @InjectView(R.id.rg_login_tab)
    RadioGroup rgLoginTab;
    @InjectView(R.id.tv_tab_login)
    RadioButton tvTabLogin;
    @InjectView(R.id.tv_tab_register)
    RadioButton tvTabRegister;
    /**
     * Login mobile number field; it is prefilled from the stored mobile and also by event type
     * 1301.
     */
    @InjectView(R.id.et_login0)
    ClearEditText etLogin0;
    /**
     * Login password field; its text is trimmed before it is checked, so surrounding spaces are
     * never part of the password sent.
     */
    @InjectView(R.id.et_login1)
    ClearEditText etLogin1;
    @InjectView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @InjectView(R.id.btn_login_main)
    ImageView btnLoginMain;
    @InjectView(R.id.ll_login_container)
    LinearLayout llLoginContainer;
    @InjectView(R.id.et_register0)
    ClearEditText etRegister0;
    @InjectView(R.id.et_register1)
    ClearEditText etRegister1;
    /**
     * Tapping this text opens the password recovery action sheet set up in initStage.
     */
    @InjectView(R.id.tv_option1)
    TextView tvOption1;
    @InjectView(R.id.rl_pwd_register)
    RelativeLayout rlPwdRegister;
    @InjectView(R.id.btn_register_main)
    ImageView btnRegisterMain;
    @InjectView(R.id.ll_register_container)
    LinearLayout llRegisterContainer;
    @InjectView(R.id.fl_login_main)
    FrameLayout flLoginMain;

    /**
     * Holds the request built by the latest login, register or third-party attempt. The captcha
     * event handler reads it back, so that handler depends on a registration press having set it
     * first.
     */
    private RegisterInfo registerInfo;
    /**
     * Kept so that a second tap on the recovery option can dismiss the sheet that is already open
     * before a new one is built.
     */
    private ActionSheetDialog sheetDialog;

    /**
     * Wires all listeners for both panels and the third-party buttons. It uses the injected
     * fields, so it depends on the views already being bound.
     */
    @Override
    protected void initStage() {
        // Any checked id other than the login tab shows the registration panel, so with exactly
        // two radio buttons one panel is always visible and the other is GONE.
        rgLoginTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.tv_tab_login) {
                    llLoginContainer.setVisibility(View.VISIBLE);
                    llRegisterContainer.setVisibility(View.GONE);
                } else {
                    llLoginContainer.setVisibility(View.GONE);
                    llRegisterContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        // 软件许可及用户协议
        String text = "登录或注册代表您同意涂鸦的软件许可及用户协议";
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(ResUtils.getColor2(R.color.airi_green));
        String keyword = "软件许可及用户协议";
        // indexOf finds the first occurrence of the keyword. The span covers exactly its
        // characters, colouring only the agreement phrase at the end of the sentence. If the
        // keyword were missing, indexOf would return -1 and setSpan would throw.
        ss.setSpan(fcs1, text.indexOf(keyword), text.indexOf(keyword) + keyword.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLoginDes.setText(ss);


        // for login
        etLogin0.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Both fields show a Done action, so finishing either one submits the form rather than
        // moving focus.
        etLogin1.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etLogin0.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);
        etLogin1.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);

        // Routes the keyboard Done action to the same click handler as the login button, so
        // validation runs in one place.
        etLogin0.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    btnLoginMain.performClick();
                // Returns true for every action, which consumes it even when it is not Done.
                return true;
            }
        });
        etLogin1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    btnLoginMain.performClick();
                return true;
            }
        });


        // Prefills the last stored mobile number and puts the cursor at its end so the user can
        // edit it straight away.
        String hisPhone = SpAssist.getAssistInfo().getMobile();
        etLogin0.setText(hisPhone);
        SoftUtils.moveCursorToEnd(etLogin0);


        BindHelper.bind(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables the button while the input is checked. Every early return below turns
                // it back on, so a failed check never leaves it disabled.
                v.setEnabled(false);
                String mobile = InputUtils.getTrimmedText((TextView) etLogin0);
                String pwd = InputUtils.getTrimmedText((TextView) etLogin1);

                if (TextUtils.isEmpty(mobile)) {
                    etLogin0.setError(getString(R.string.login_mobile_null));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                    return;
                }
                // Checks run in order: mobile empty, mobile format, password empty, password
                // format. Only the first failure is shown, with focus moved to the field at fault.
                if (ValiUtils.isInvalidLoginMobile(mobile)) {
                    etLogin0.setError(getString(R.string.login_mobile_unformat));
                    etLogin0.requestFocus();
                    v.setEnabled(true);
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    etLogin1.setError(getString(R.string.login_pwd_null));
                    etLogin1.requestFocus();
                    v.setEnabled(true);
                    return;
                }
                if (ValiUtils.isInvalidPwd(pwd)) {
                    etLogin1.setError(getString(R.string.login_pwd_unformat));
                    etLogin1.requestFocus();
                    v.setEnabled(true);
                    return;
                }
                // The progress indicator stays up until dealEvent handles the login result event
                // and hides it.
                showPro(true);

                registerInfo = new RegisterInfo();
                registerInfo.setMobile(mobile);
                registerInfo.setPwd(pwd);
                // Sends the request; success or failure arrives later as the login result event,
                // not as a return value here.
                SignCenter.login(registerInfo, 1);
                if (Settings.logMode) {
                }
                v.setEnabled(true);

            }
        }, btnLoginMain);

        // Builds a fresh action sheet with two recovery routes, by phone or by e-mail, each
        // opening its own activity.
        BindHelper.bind(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses any sheet left from an earlier tap so two sheets never stack.
                DealUtils.dismissActionSheet(sheetDialog);
                sheetDialog = new ActionSheetDialog(LoginActvtV2.this)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("手机找回密码", ActionSheetDialog.SheetItemColor
                            .Normal,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startActivity(new Intent(LoginActvtV2.this, ForgetPwd0Actvt.class));
                            }
                        })
                    .addSheetItem("邮箱找回密码", ActionSheetDialog.SheetItemColor
                            .Normal,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startActivity(new Intent(LoginActvtV2.this, FpwdMailActvt.class));
                            }
                        })
                    .show();


            }
        }, tvOption1);

        // Tapping the top image only hides the soft keyboard.
        BindHelper.bind(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftUtils.hideKeyboard(LoginActvtV2.this);
            }
        }, ivLoginTop);

        // Sets up the third-party sign-in buttons. It runs after the login wiring and before the
        // registration wiring, but nothing in it depends on either.
        initLogin();


        // for register
        etRegister0.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Same Done-key pattern as the login panel, here routed to the register button.
        etRegister1.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etRegister0.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);
        etRegister1.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);

        etRegister0.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    btnRegisterMain.performClick();
                return true;
            }
        });
        etRegister1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE)
                    btnRegisterMain.performClick();
                return true;
            }
        });


        // Mirrors the login checks but uses the registration messages and isInvalidRegMobile. A
        // valid form asks for a registration captcha instead of logging in.
        BindHelper.bind(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                String mobile = InputUtils.getTrimmedText((TextView) etRegister0);
                String pwd = InputUtils.getTrimmedText((TextView) etRegister1);

                if (TextUtils.isEmpty(mobile)) {
                    etRegister0.setError(getString(R.string.reg_mobile_null));
                    etRegister0.requestFocus();
                    v.setEnabled(true);
                    return;
                }
                if (ValiUtils.isInvalidRegMobile(mobile)) {
                    etRegister0.setError(getString(R.string.reg_mobile_unformat));
                    etRegister0.requestFocus();
                    v.setEnabled(true);
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    etRegister1.setError(getString(R.string.reg_pwd_null));
                    etRegister1.requestFocus();
                    v.setEnabled(true);
                    return;
                }
                if (ValiUtils.isInvalidPwd(pwd)) {
                    etRegister1.setError(getString(R.string.reg_pwd_unformat));
                    etRegister1.requestFocus();
                    v.setEnabled(true);
                    return;
                }

                // Built before the captcha request so that the captcha event handler can set its
                // time on this object.
                registerInfo = new RegisterInfo();
                registerInfo.setMobile(mobile);
                registerInfo.setPwd(pwd);

                showPro(true);
                // A true return moves on at once: it hides the progress indicator, sets the fixed
                // capTime 12 and opens the next registration step without waiting for the event.
                // On false, the progress indicator stays until the captcha event arrives.
                if (SignCenter.sendRegCaptcha(mobile)) {
                    showPro(false);
                    registerInfo.setCapTime(12);
                    dealEventSuccess(-1);
                }

                v.setEnabled(true);

            }
        }, btnRegisterMain);
    }


    /**
     * Handles only the event types listed and ignores the rest.
     */
    @Override
    public void dealEvent(MainEvent mainEvent) {
        switch (mainEvent.type) {
            case 31001: // login result
                showPro(false);
                if (mainEvent.isSuccess())
                    dealLoginSuccess();
                else SMsg.show(mainEvent.getMsg());
                break;

            case 31002: // register captcha result

                showPro(false);
                // A too-frequent answer is treated like success: the user sees a warning, but the
                // flow still moves on with the time carried in the message.
                if (mainEvent.isSuccess() || mainEvent.isTooFrequent()) {
                    if (mainEvent.isTooFrequent())
                        SMsg.show("获取验证码过于频繁");
                    // Reads the time from the event message; a message "60" gives 60. A result of
                    // 0 is stored as -1, so capTime is never 0 after this step.
                    int s = NumUtils.toInt(mainEvent.getMsg());
                    if (s == 0)
                        s = -1;
                    registerInfo.setCapTime(s);
                    dealEventSuccess(s);
                } else SMsg.show(mainEvent.getMsg());

                break;

            // Prefills the login mobile field with the event's data, which must be a String or the
            // cast fails.
            case 1301: // mobile number to prefill
                etLogin0.setText((String) mainEvent.getData());
                break;

        }


    }


    /**
     * Layout that the base activity inflates; it must contain every id bound by the view injector.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.actvt_loginv2;
    }

    /**
     * Passes 0 to the base toolbar setup.
     */
    @Override
    protected void initTb() {
        setToolbar(0);

    }


    /**
     * Passes the shared registerInfo to the next registration activity as the extra register_info.
     * The capTime argument is not read here; the time goes along inside registerInfo.
     */
    private void dealEventSuccess(int capTime) {

        startActivity(new Intent(this, Register1Actvt.class).putExtra("register_info",
            registerInfo));
        SoftUtils.hideKeyboard(this);

    }


    /**
     * Opens the main screen and finishes this activity so the back button does not return to
     * sign-in.
     */
    private void dealLoginSuccess() {
        startActivity(new Intent(this, MainActvtV2.class));
        SoftUtils.hideKeyboard(this);
        finish();
    }

    /**
     * A single UMeng service instance, keyed by the given descriptor, used both to start OAuth and
     * to look up SSO handlers in onActivityResult.
     */
    private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
    /**
     * Position matters: entry n is the platform for button n in initLogin.
     */
    private SHARE_MEDIA[] mPlatformsMap;

    private void initPlatformMap() {
        mPlatformsMap = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.SINA};
    }

    /**
     * Registers the WeChat, QQ and Sina SSO handlers with the social SDK, then binds one click
     * listener per platform button.
     */
    private void initLogin() {

        // Must run before the loop below, which indexes mPlatformsMap.
        initPlatformMap();
        // 参数1为当前Activity， 参数2为开发者在微信开放平台注册的appId， 参数3为开发者在微信开放平台注册的appKey.
        UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        wxHandler.addToSocialSDK();

        mController.getConfig().setSsoHandler(new SinaSsoHandler());

        // 参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID， 参数3为开发者在QQ互联申请的APP kEY.
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();

        SinaSsoHandler sinaHandler = new SinaSsoHandler(this);
        sinaHandler.addToSocialSDK();


        // Listed in the same order as mPlatformsMap, which gives index 0 WEIXIN, 1 QQ and 2 SINA.
        // Reordering either list sends a button to the wrong platform.
        List<ImageView> ivs = new ArrayList<>();
        ivs.add(ivLoginWechat);
        ivs.add(ivLoginQq);
        ivs.add(ivLoginSina);

        int ivSize = ivs.size();
        for (int index = 0; index < ivSize; index++) {
            ImageView iv = ivs.get(index);
            // Copied into final locals so the anonymous listeners capture this iteration's
            // platform and index rather than the loop variable.
            final SHARE_MEDIA platform = mPlatformsMap[index];
            final int i = index;
            BindHelper.bind(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network, it shows a message and starts no OAuth call.
                    if (NetUtils.isNetworkUnavailable())
                        SMsg.showRes(R.string.no_net);
                    else {
                        // Every path through the callbacks below that stops the flow turns off
                        // this progress indicator. A successful path leaves it to the login result
                        // event.
                        showPro(true, 20000);
                        mController.doOauthVerify(LoginActvtV2.this, platform, new SocializeListeners.UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onComplete(final Bundle bundle, SHARE_MEDIA share_media) {
                                // A missing bundle or an empty uid counts as failed authorisation,
                                // and the profile fetch is skipped.
                                if (bundle == null || TextUtils.isEmpty(bundle.getString("uid"))) {
                                    showPro(false);
                                    SMsg.show("授权失败，请稍后重试");
                                } else
                                    mController.getPlatformInfo(LoginActvtV2.this, platform, new SocializeListeners.UMDataListener() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onComplete(int status, Map<String, Object> info) {
                                            // Only status 200 with a non-null map goes on.
                                            // Anything else hides the progress indicator without a
                                            // message.
                                            if (status != 200 || info == null) {
                                                showPro(false);
                                                return;
                                            }
                                            try {
                                                // Picks the converter by button index. QQ also needs
                                                // the uid from the OAuth bundle, which it uses as
                                                // the open id.
                                                switch (i) {
                                                    case 0:
                                                        registerInfo = SdkUtils.fromWechat(info);
                                                        break;

                                                    case 1:
                                                        String openId = bundle.getString("uid");
                                                        registerInfo = SdkUtils.fromQq(info, openId);
                                                        break;

                                                    case 2:
                                                        registerInfo = SdkUtils.fromWeibo(info);
                                                        break;
                                                }
                                                // Third-party sign-in ends in the same login call as
                                                // the form, so the same result event finishes both
                                                // paths.
                                                SignCenter.login(registerInfo, 1);
                                            } catch (NullPointerException e) {
                                                // A NullPointerException from conversion or login
                                                // only hides the progress indicator; the user sees
                                                // no message.
                                                showPro(false);
                                            }
                                        }
                                    });
                            }

                            // Errors and cancellation both just hide the progress indicator.
                            @Override
                            public void onError(SocializeException e, SHARE_MEDIA share_media) {
                                showPro(false);
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                showPro(false);
                            }
                        });
                    }
                }
            }, iv);
        }


        // 关注
        mController.getConfig().addFollow(SHARE_MEDIA.SINA, "YOUR_WEIBO_UID");
    }

    /**
     * Passes every received event to the inherited dealOnEvent.
     */
    @Override
    public void onEventMainThread(MainEvent event) {
        dealOnEvent(event);
    }

    /**
     * SSO flows return through activity results; the UMeng config looks up the handler registered
     * for this request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null handler means the result was not for a registered SSO flow, and it is ignored
        // here.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }


    }
}
