/*
 * Checks the sign-in screens: phone login with field checks, third-party login, registration
 * confirmed by an SMS code, password reset by phone or by mail, and logout. Invalid input shows as
 * an EditText error and posts no event. Server refusals show as toasts after the event arrives.
 * Codes the server sends are read back through Backend.lastCode.
 */
package com.sollatro.im.ace;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.data.center.NtcCenter;
import com.sollatro.im.ace.data.center.SignCenter;
import com.sollatro.im.ace.ui.actvt.MoreActvt;
import com.sollatro.im.ace.ui.actvt.sign.ForgetPwd0Actvt;
import com.sollatro.im.ace.ui.actvt.sign.ForgetPwd1Actvt;
import com.sollatro.im.ace.ui.actvt.sign.FpwdMailActvt;
import com.sollatro.im.ace.ui.actvt.sign.LoginActvtV2;
import com.sollatro.im.ace.ui.actvt.sign.Register1Actvt;
import com.sollatro.im.ace.ui.actvt.sign.utils.RegisterInfo;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.uiv2.main.MainActvtV2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SignInTest extends AppTest {

    /**
     * Returns the field's error text, or null when the field has none.
     */
    private static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    @Test
    public void phoneLogin() {
        RegisterInfo info = register(newMobile(), "secret1");
        LoginActvtV2 login = start(LoginActvtV2.class);
        // Bad inputs are tried in turn: an empty mobile, a five-digit mobile, then a valid mobile
        // with a three-character password.
        type(login, R.id.et_login0, "");
        click(login, R.id.btn_login_main);
        assertEquals(login.getString(R.string.login_mobile_null), error(login, R.id.et_login0));
        type(login, R.id.et_login0, "12345");
        click(login, R.id.btn_login_main);
        assertEquals(login.getString(R.string.login_mobile_unformat), error(login, R.id.et_login0));
        type(login, R.id.et_login0, info.getMobile());
        type(login, R.id.et_login1, "123");
        click(login, R.id.btn_login_main);
        assertEquals(login.getString(R.string.login_pwd_unformat), error(login, R.id.et_login1));
        // None of the three invalid attempts may have posted an event.
        assertTrue(events.isEmpty());

        type(login, R.id.et_login1, "wrong1");
        click(login, R.id.btn_login_main);
        // The refusal's server message must appear as a toast.
        await(31001);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login1, "secret1");
        click(login, R.id.btn_login_main);
        assertEquals(MainActvtV2.class.getName(), next(login).getComponent().getClassName());
        assertTrue(DrawApp.get().authed());
        assertEquals(info.getMobile(), DrawApp.get().getUser_2().getMobile());
    }

    @Test
    public void thirdPartyLogin() {
        LoginActvtV2 login = start(LoginActvtV2.class);
        // The WeChat button must open the main screen and set the nickname checked below.
        click(login, R.id.iv_login_wechat);
        assertEquals(MainActvtV2.class.getName(), next(login).getComponent().getClassName());
        assertEquals("weixin用户", DrawApp.get().getUser_2().getNickname());
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        String mobile = newMobile();
        LoginActvtV2 login = start(LoginActvtV2.class);
        click(login, R.id.tv_tab_register);
        type(login, R.id.et_register0, mobile);
        type(login, R.id.et_register1, "secret1");
        click(login, R.id.btn_register_main);
        Intent step2 = next(login);
        assertEquals(Register1Actvt.class.getName(), step2.getComponent().getClassName());

        Activity codeScreen = open(step2);
        waitFor(() -> Backend.lastCode(mobile) != null);
        // Types a code sure to differ from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(codeScreen, R.id.et_login1, "000000".equals(Backend.lastCode(mobile)) ? "111111" : "000000");
        click(codeScreen, R.id.btn_main);
        // A wrong code posts 31003 and shows the server's message as a toast, leaving the user on
        // the code screen.
        await(31003);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        type(codeScreen, R.id.et_login1, Backend.lastCode(mobile));
        click(codeScreen, R.id.btn_main);
        assertEquals(MainActvtV2.class.getName(), next(codeScreen).getComponent().getClassName());
        assertEquals(mobile, DrawApp.get().getUser_2().getMobile());
    }

    @Test
    public void forgotPasswordByPhone() throws Exception {
        RegisterInfo info = register(newMobile(), "secret1");
        ForgetPwd0Actvt step1 = start(ForgetPwd0Actvt.class);
        type(step1, R.id.et_login0, info.getMobile());
        type(step1, R.id.et_login1, "newpass1");
        click(step1, R.id.btn_main);
        Intent step2 = next(step1);
        assertEquals(ForgetPwd1Actvt.class.getName(), step2.getComponent().getClassName());

        Activity codeScreen = open(step2);
        // Waits for both the sent code and event 31005 before typing the code.
        waitFor(() -> Backend.lastCode(info.getMobile()) != null && find(31005) != null);
        type(codeScreen, R.id.et_login1, Backend.lastCode(info.getMobile()));
        click(codeScreen, R.id.btn_main);
        assertEquals(MainActvtV2.class.getName(), next(codeScreen).getComponent().getClassName());
        assertTrue(DrawApp.get().authed());

        events.clear();
        // The old password must now fail, which shows that the reset took effect.
        info.setPwd("secret1");
        SignCenter.login(info, 0);
        assertFalse(await(31001).isSuccess());
    }

    @Test
    public void forgotPasswordByMailFillsLogin() {
        LoginActvtV2 login = start(LoginActvtV2.class);
        // The login screen is started first so that its mobile field can receive the mail address
        // when the mail step ends.
        FpwdMailActvt mail = start(FpwdMailActvt.class);
        type(mail, R.id.et_login0, "not-a-mail");
        click(mail, R.id.btn_main);
        assertEquals(mail.getString(R.string.fpwd_mail_unformat), error(mail, R.id.et_login0));
        type(mail, R.id.et_login0, "painter@example.com");
        click(mail, R.id.btn_main);
        waitFor(() -> "painter@example.com".equals(((EditText) login.findViewById(R.id.et_login0)).getText().toString()));
        assertTrue(Backend.lastCode("painter@example.com") != null);
    }

    @Test
    public void logoutAndLaterRequestAsksForLogin() {
        signIn();
        MoreActvt more = start(MoreActvt.class);
        click(more, R.id.tv_logout);
        clickInDialog("退出登录");
        assertFalse(DrawApp.get().authed());
        assertTrue(more.isFinishing());
        assertEquals(LoginActvtV2.class.getName(), next(more).getComponent().getClassName());

        // After logout, a request that needs the user must start the login screen from the
        // application and leave uid at 0.
        NtcCenter.fetchNormalNtc(1);
        assertEquals(LoginActvtV2.class.getName(), nextFromApp().getComponent().getClassName());
        assertEquals(0, DrawApp.get().getUid());
    }
}
