/*
 * Second step of the forgotten-password flow: it reads the RegisterInfo passed in, shows where the
 * captcha went, and runs a resend countdown. It then accepts the captcha and chains three steps:
 * validate the code, change the password, log in. Each step moves on either when its SignCenter
 * call returns true or when the matching MainEvent (31006, 31007, 31011) arrives in
 * onEventMainThread; 31010 restarts the countdown after a resend. The timer tasks and the UI
 * thread share capCount and timer. The SMS observer registered in initStage is unregistered in
 * onDestroy.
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
import com.sollatro.im.ace.util.InputUtils;
import com.sollatro.im.ace.util.NumUtils;
import com.sollatro.im.ace.util.ResUtils;
import com.sollatro.im.ace.util.ValiUtils;
import com.sollatro.im.common.interf.SignActvt;
import com.sollatro.im.common.utils.SoftUtils;
import com.apkfuns.logutils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记密码, 输入验证码　页面
 */
public class ForgetPwd1Actvt extends BaseActivityV1 implements SignActvt {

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
	 * Drives the once-per-second resend countdown; it is cancelled when the count runs out or the
	 * activity is finishing.
	 */
	private Timer timer;  //计时器
	private SmsContent smsContent;

	/**
	 * Stays null when the intent lacks a RegisterInfo extra, in which case initStage binds no
	 * listeners at all.
	 */
	private RegisterInfo info;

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

		// handleMessage only calls super, so messages sent to this handler have no extra effect
		// here.
		smsContent = new SmsContent(this, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
		}, etLogin1);
		//注册ContentObserver
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);

		// The instanceof test alone already rejects null; without a valid extra the page keeps the
		// raw layout and nothing is clickable.
		if (getIntent().getSerializableExtra("register_info") != null && getIntent().getSerializableExtra("register_info") instanceof RegisterInfo) {

			info = (RegisterInfo)getIntent().getSerializableExtra("register_info");

			tvTip.setVisibility(View.VISIBLE);
			String tipText = "验证码发送至 " + info.getMobile();
			SpannableString tipSpan = new SpannableString(tipText);
			// The span starts right after "至", so the space and the mobile number that follow are
			// colored black.
			tipSpan.setSpan(new ForegroundColorSpan(ResUtils.getColor2(R.color.v1_black)), tipText.indexOf("至") + 1, tipText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvTip.setText(tipSpan);

			tvCap.setVisibility(View.VISIBLE);
			// A capTime of -1 means no countdown: the button shows "..." and stays disabled.
			if (info.getCapTime() == -1) {
				tvCap.setText("...");
				tvCap.setEnabled(false);
			} else {
				// The first tick comes after 1 ms, then one every 1000 ms. With capTime 12 the
				// text goes "12s", "11s", down to "2s". On the tick that writes "1s", capCount
				// drops to 0, so "重新获取" replaces it at once and resend is enabled.
				capCount = info.getCapTime();
				tvCap.setEnabled(false);
				timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {

						try {
							// TimerTask runs off the main thread, so view changes are posted with
							// runOnUiThread. capCount is read and decremented only inside that
							// posted runnable. If the activity is finishing, the timer cancels
							// itself.
							if (!isFinishing() && tvCap != null) {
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
							} else {
								DealUtils.cancelTimer(timer);
							}
						} catch (Throwable e) {
							LogUtils.e(e);
						}
					}
				}, 1, 1000);
			}

			BindHelper.bindClick(new View.OnClickListener() {
				@Override
				public void onClick(View v2) {
					//重新获取验证码
					if (SignCenter.sendMobileForgetCaptcha(info.getMobile(), 5)) {

						dealReGetCapSuccess();

					}
				}
			}, tvCap);

			etLogin0.setHint("手机号码");
			// INVISIBLE keeps the number field's space in the layout while hiding it; etLogin1 is
			// reused for the captcha.
			etLogin0.setVisibility(View.INVISIBLE);
			etLogin1.setHint("输入验证码");
			btnMain.setImageResource(R.mipmap.btn_complete_reset);
			btnMain.setEnabled(true);
			tvOption0.setText("");
			tvOption0.setVisibility(View.GONE);
			tvOption1.setText("");
			tvOption1.setVisibility(View.GONE);

			etLogin0.setImeOptions(EditorInfo.IME_ACTION_DONE);
			etLogin1.setImeOptions(EditorInfo.IME_ACTION_DONE);
			etLogin0.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);
			etLogin1.setImeActionLabel("确认", EditorInfo.IME_ACTION_DONE);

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

			//验证验证码
			BindHelper.bindClick(new View.OnClickListener() {
				@Override
				public void onClick(View v2) {
					// Blocks repeat taps while checking; an empty code shows an error and
					// refocuses the field.
					v2.setEnabled(false);

					String code = InputUtils.getTrimmedText(etLogin1);

					if (ValiUtils.isEmptyCode(code)) {
						etLogin1.setError(getString(R.string.fpwd_cap_null));
						etLogin1.requestFocus();
						v2.setEnabled(true);
					}else {
						showPro(true);
						// On true the code is stored and the chain continues; otherwise progress
						// stays shown until the 31006 event.
						if (SignCenter.validateMobileForgetCaptcha(info.getMobile(), code)) {
							showPro(false);
							info.setCode(code);

							dealValiFPwdSuccess();

						}
						v2.setEnabled(true);
					}
				}
			}, btnMain);

			//放弃输入验证码, 返回上一界面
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
					SoftUtils.hideKeyboard(ForgetPwd1Actvt.this);
				}
			}, rlPage);

		}
	}

	/**
	 * The initial value is never displayed, because both countdown paths assign it from capTime
	 * before scheduling.
	 */
	private int capCount = 10000;

	/**
	 * Same countdown as initStage, but the timer comes from DealUtils.replaceTimer given the
	 * current one. That one is null if the first capTime was -1.
	 */
	private void dealReGetCapSuccess() {
		if (info.getCapTime() == -1) {
			tvCap.setText("...");
			tvCap.setEnabled(false);
		} else {
			capCount = info.getCapTime();
			tvCap.setEnabled(false);
			timer = DealUtils.replaceTimer(timer);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {

					try {
						if (!isFinishing() && tvCap != null) {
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
						} else {
							DealUtils.cancelTimer(timer);
						}
					} catch (Throwable e) {
						LogUtils.e(e);
					}
				}
			}, 1, 1000);
		}
	}

	/**
	 * Changes the password with info's mobile, password and code; on false the 31007 event
	 * continues the chain.
	 */
	private void dealValiFPwdSuccess() {
		if (SignCenter.editForgetPassword(info)) {
			dealFPwdChangeSuccess();
		}
	}

	/**
	 * Logs in with the new credentials; on false the 31011 event continues.
	 */
	private void dealFPwdChangeSuccess() {
		if (SignCenter.login(info, 5)) {
			dealLoginSuccess();
		}
	}

	/**
	 * Opens the main screen, calls DrawApp's closeSignExpect with this page, then finishes.
	 */
	private void dealLoginSuccess() {
		//登录成功
		RouteUtil.openActivity(ForgetPwd1Actvt.this, MainActvtV2.class);
		DrawApp.get().closeSignExpect(this);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Errors while unregistering are logged rather than thrown from onDestroy; the countdown
		// timer stops itself on its next tick, once isFinishing is true.
		try {
			getContentResolver().unregisterContentObserver(smsContent);
		}catch (Throwable e) {
			LogUtils.e(e);
		}
	}

	@Override
	public void dealEvent(MainEvent event) {
	}

	@Override
	public void onEventMainThread(MainEvent event) {
		if (event == null || isFinishing())
			return;

		switch (event.getCode()) {

			// On success the message carries the captcha code, which is stored before the password
			// change.
			case 31006: {
				if (!event.isSuccess()) {
					showPro(false);
					SMsg.show(event.getMessage());
				} else {
					String code = event.getMessage();
					info.setCode(code);

					dealValiFPwdSuccess();
				}
			}
			break;

			// Success moves on to login; failure hides progress and shows the server message.
			case 31007: {
				if (!event.isSuccess()) {
					showPro(false);
					SMsg.show(event.getMessage());
				} else {
					dealFPwdChangeSuccess();
				}
			}
			break;

			//验证码 => 重新获取
			case 31010: {
				// Unlike the first page, 0 is not mapped to -1. A count of 0 shows "0s", drops to
				// -1, and immediately switches to "重新获取" with resend enabled.
				if (event.isSuccess() || event.isTooFrequent()) {

					if (event.isTooFrequent()) {
						SMsg.show("获取验证码过于频繁");
					}

					int countBack = NumUtils.toInt(event.getMessage());

					info.setCapTime(countBack);

					dealReGetCapSuccess();

				} else {
					SMsg.show(event.getMessage());
				}
			}
			break;

			// Final step: success opens the main screen, failure shows the message.
			case 31011: {
				showPro(false);
				if (event.isSuccess()) {
					dealLoginSuccess();
				}else {
					SMsg.show(event.getMessage());
				}
			}
			break;
		}
	}

}
