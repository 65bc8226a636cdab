/*
 * First step of the forgotten-password flow: it collects a mobile number and a new password on the
 * shared login layout, validates both, and requests a reset captcha. Once the request succeeds it
 * opens ForgetPwd1Actvt, passing the collected data in a RegisterInfo. Success can arrive in one
 * of two ways. Either SignCenter.sendMobileForgetCaptcha returns true during the click, or a
 * MainEvent with code 31005 reaches onEventMainThread. Both routes store a countdown in info
 * before navigating.
 */
package com.sollatro.im.ace.ui.actvt.sign;

import android.content.Intent;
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
import com.sollatro.im.ace.util.NumUtils;
import com.sollatro.im.ace.util.ValiUtils;
import com.sollatro.im.common.interf.SignActvt;
import com.sollatro.im.common.utils.SoftUtils;

/**
 * 忘记密码, 输入手机号和新密码　页面
 */
public class ForgetPwd0Actvt extends BaseActivityV1 implements SignActvt {

	/**
	 * Bound by ForgetPwd0Actvt$$ViewInjector; the layout actvt_login is shared with
	 * ForgetPwd1Actvt, so initStage relabels and hides parts of it for this step.
	 */
	@InjectView(R.id.logo_title) ImageView logoTitle;
	@InjectView(R.id.et_login0) EditText etLogin0;
	@InjectView(R.id.et_login1) EditText etLogin1;
	@InjectView(R.id.btn_main) ImageView btnMain;
	@InjectView(R.id.tv_option0) TextView tvOption0;
	@InjectView(R.id.tv_option1) TextView tvOption1;
	@InjectView(R.id.ll_form) LinearLayout llForm;
	@InjectView(R.id.tv_tip) TextView tvTip;
	@InjectView(R.id.tv_cap) TextView tvCap;
	@InjectView(R.id.rl_page) RelativeLayout rlPage;

	/**
	 * Carries the mobile, the password and the captcha countdown to the next page as the
	 * "register_info" extra.
	 */
	RegisterInfo info = new RegisterInfo();

	@Override
	protected void initTb() {
		setToolbar(0);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.actvt_login;
	}

	@Override
	protected void initStage() {

		// The tip and captcha views belong to the next step, so they are hidden here.
		tvTip.setVisibility(View.GONE);
		tvCap.setVisibility(View.GONE);

		etLogin0.setHint("手机号码");
		etLogin1.setHint("设置密码");
		btnMain.setImageResource(R.mipmap.btn_reset_pwd);
		btnMain.setEnabled(true);
		tvOption0.setText("返回登录");
		tvOption0.setVisibility(View.VISIBLE);
		tvOption1.setText("");
		tvOption1.setVisibility(View.GONE);

		etLogin0.setImeOptions(EditorInfo.IME_ACTION_DONE);
		etLogin1.setImeOptions(EditorInfo.IME_ACTION_DONE);
		etLogin0.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);
		etLogin1.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);

		// Pressing Done on the keyboard acts like tapping the main button; returning true consumes
		// every editor action, not only Done.
		etLogin0.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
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

		//校验输入并请求重置密码验证码
		BindHelper.bindClick(new View.OnClickListener() {
			@Override
			public void onClick(View v2) {
				// The button is disabled while input is checked, and every branch turns it back
				// on. Checks run in order (empty mobile, bad mobile, empty password, bad
				// password), and only the first failure is shown, with focus moved to that field.
				v2.setEnabled(false);

				String mobile = InputUtils.getTrimmedText(etLogin0);
				String pwd = InputUtils.getTrimmedText(etLogin1);

				if (TextUtils.isEmpty(mobile)) {
					etLogin0.setError(getString(R.string.fpwd_mobile_null));
					etLogin0.requestFocus();
					v2.setEnabled(true);
				}else if (ValiUtils.isInvalidMobile(mobile)) {
					etLogin0.setError(getString(R.string.fpwd_mobile_unformat));
					etLogin0.requestFocus();
					v2.setEnabled(true);
				}else if (TextUtils.isEmpty(pwd)) {
					etLogin1.setError(getString(R.string.fpwd_pwd_null));
					etLogin1.requestFocus();
					v2.setEnabled(true);
				}else if (ValiUtils.isInvalidPassword(pwd)) {
					etLogin1.setError(getString(R.string.fpwd_pwd_unformat));
					etLogin1.requestFocus();
					v2.setEnabled(true);
				}else {
					info.setMobile(mobile);
					info.setPwd(pwd);

					// If the send call returns true, the progress indicator is hidden and the next
					// page opens with a countdown of 12. Otherwise the indicator stays shown here,
					// and the 31005 branch of onEventMainThread hides it.
					showPro(true);
					if (SignCenter.sendMobileForgetCaptcha(mobile, 4)) {
						showPro(false);

						//进入验证码输入界面
						info.setCapTime(12);
						dealGetCapSuccess(-1);
					}

					v2.setEnabled(true);
				}
			}
		}, btnMain);

		//返回登录
		BindHelper.bindClick(new View.OnClickListener() {
			@Override
			public void onClick(View v2) {
				v2.setEnabled(false);
				finish();
			}
		}, tvOption0);

		//点击布局空白处, 隐藏键盘
		BindHelper.bindClick(new View.OnClickListener() {
			@Override
			public void onClick(View v2) {
				SoftUtils.hideKeyboard(ForgetPwd0Actvt.this);
			}
		}, rlPage);

	}

	/**
	 * Opens the captcha page with info attached and hides the keyboard; the countdown reaches that
	 * page through info, which callers set first.
	 */
	private void dealGetCapSuccess(int capTime) {

		startActivity(new Intent(this, ForgetPwd1Actvt.class).putExtra("register_info", info));

		SoftUtils.hideKeyboard(this);
	}

	@Override
	public void dealEvent(MainEvent event) {
	}

	@Override
	public void onEventMainThread(MainEvent event) {
		// Events are ignored once the activity is finishing, so a late reply cannot open the next
		// page.
		if (event == null || isFinishing())
			return;

		switch (event.getCode()) {
			case 31005: {
				showPro(false);
				// A too-frequent reply still advances to the captcha page, after a toast.
				if (event.isSuccess() || event.isTooFrequent()) {

					if (event.isTooFrequent()) {
						SMsg.show("获取验证码过于频繁");
					}

					// The message is read as countdown seconds; 0 becomes -1, which the next page
					// shows as "..." with resend disabled. Example: "60" gives capTime 60, "0"
					// gives -1.
					int countBack = NumUtils.toInt(event.getMessage());
					if (countBack == 0) {
						countBack = -1;
					}
					info.setCapTime(countBack);
					dealGetCapSuccess(countBack);

				} else {
					SMsg.show(event.getMessage());
				}
			}
			break;
		}

	}

}
