/*
 * Covers the wallet, recharge and withdrawal screens, profile editing, image cropping, keep-alive
 * components and the crash handler. Money is set up through Backend. paidRecharge makes a WeChat
 * recharge and passes its id to Backend.webhook, so funds arrive without the payment screens.
 * balance() reads the figure back from /getwallet to check what the UI changed. Activity results
 * from camera, album, crop and payment are fed back by hand through the shadow's receiveResult, so
 * those flows run without the real apps.
 */
package com.sollatro.im.ace;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pingplusplus.android.PaymentActivity;
import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.actvt.CropActvt;
import com.sollatro.im.ace.ui.actvt.InfoNameActvt;
import com.sollatro.im.ace.ui.actvt.InfoSetActvt;
import com.sollatro.im.ace.ui.actvt.InfoSignActvt;
import com.sollatro.im.ace.ui.actvt.PutoffActvt;
import com.sollatro.im.ace.ui.actvt.PutonActvt;
import com.sollatro.im.ace.ui.actvt.WHistoryListActvt;
import com.sollatro.im.ace.ui.actvt.WalletActvt;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.app.Receiver2;
import com.sollatro.im.ace.ui.app.Service1;
import com.sollatro.im.ace.ui.app.Service2;
import com.sollatro.im.ace.uiv2.main.MainActvtV2;
import com.sollatro.im.ace.util.OssUtils;
import com.sollatro.im.ace.util.SpUtils;
import com.sollatro.im.common.CrashHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.crosswall.photo.pick.PickConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletProfileTest extends AppTest {


    private static double balance() throws Exception {
        return Backend.call(me(), "/getwallet").getDouble("data");
    }

    private static void paidRecharge(String amount) throws Exception {
        Backend.webhook(Backend.call(me(), "/recharge", "channel", "wx", "amount", amount).getJSONObject("data").getString("id"));
    }

    /**
     * Several form rows reuse the et_line_input id, so the input is looked up inside the given row
     * container.
     */
    private static void line(Activity a, int row, String text) {
        ((TextView) a.findViewById(row).findViewById(R.id.et_line_input)).setText(text);
    }

    @Test
    public void walletShowsBalanceAndOpensItsScreens() throws Exception {
        signIn();
        paidRecharge("100");
        WalletActvt wallet = start(WalletActvt.class);
        assertTrue(await(6013).isSuccess());
        // The balance is shown with two decimals and a 元 suffix, so 100 becomes 100.00元.
        waitFor(() -> "100.00元".equals(((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString()));
        click(wallet, R.id.btn_puton);
        assertEquals(PutonActvt.class.getName(), next(wallet).getComponent().getClassName());
        click(wallet, R.id.btn_putoff);
        assertEquals(PutoffActvt.class.getName(), next(wallet).getComponent().getClassName());
        click(wallet, R.id.tv_right);
        assertEquals(WHistoryListActvt.class.getName(), next(wallet).getComponent().getClassName());
    }

    @Test
    public void rechargeGoesToUnpaidBilling() throws Exception {
        signIn();
        PutonActvt puton = start(PutonActvt.class);
        click(puton, R.id.btn_alipay);
        // Amount checks come first: an empty amount gives trade_amount_null, then 0 gives
        // trade_amount_unformat.
        assertEquals(puton.getString(R.string.trade_amount_null), ShadowToast.getTextOfLatestToast());
        type(puton, R.id.et_line_input, "0");
        click(puton, R.id.btn_alipay);
        assertEquals(puton.getString(R.string.trade_amount_unformat), ShadowToast.getTextOfLatestToast());
        type(puton, R.id.et_line_input, "20");
        View other = puton.findViewById(R.id.tv_line_title);
        // The alipay listener is called with a view that is neither payment button, so no channel
        // matches and channel_unknown is shown. find(1802) then confirms that no request was made.
        shadowOf((View) puton.findViewById(R.id.btn_alipay)).getOnClickListener().onClick(other);
        waitFor(() -> true);
        assertEquals(puton.getString(R.string.channel_unknown), ShadowToast.getTextOfLatestToast());
        assertTrue(find(1802) == null);

        click(puton, R.id.btn_wechat);
        assertTrue(await(1802).isSuccess());
        // The WeChat charge is addressed to WXPayEntryActivity. The test starts Ping++'s
        // PaymentActivity with a copy of that intent and hands its result back to the recharge
        // screen.
        Intent charge = next(puton);
        assertEquals("com.sollatro.hhrj.art.wxapi.WXPayEntryActivity", charge.getComponent().getClassName());
        PaymentActivity payment = start(PaymentActivity.class, new Intent(charge).setClass(DrawApp.get(), PaymentActivity.class));
        shadowOf(puton).receiveResult(charge, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        // The payment never completes, so 充值失败 is shown and the balance stays 0.
        assertEquals(0.0, balance(), 0);
    }

    @Test
    public void withdrawValidatesAndLowersBalance() throws Exception {
        signIn();
        paidRecharge("50");
        PutoffActvt putoff = start(PutoffActvt.class);
        // Each step fills the field that blocked the step before it, then expects the next
        // missing-field toast. Step 0 fills nothing and gets trade_act_null, step 1 sets the
        // account and gets trade_rname_null, and so on until a valid phone leaves only the amount
        // missing. steps[0][0] is never read.
        String[][] steps = {{"", "trade_act_null"}, {"painter@alipay", "trade_rname_null"}, {"林小画", "contact_null"},
                {"123", "contact_phone_unformat"}, {"13800003333", "trade_amount_null"}};
        // ll_contact appears twice because steps 3 and 4 both write the contact field: first the
        // too-short 123, then a valid number.
        int[] rows = {R.id.ll_act, R.id.ll_rname, R.id.ll_contact, R.id.ll_contact, R.id.ll_amount};
        for (int i = 0; i < steps.length; i++) {
            if (i > 0) {
                line(putoff, rows[i - 1], steps[i][0]);
            }
            click(putoff, R.id.btn_putoff);
            // Toast strings are resolved by resource name, so the table can hold plain names
            // instead of R ids.
            int res = putoff.getResources().getIdentifier(steps[i][1], "string", putoff.getPackageName());
            assertEquals(putoff.getString(res), ShadowToast.getTextOfLatestToast());
        }
        line(putoff, R.id.ll_amount, "12.5");
        click(putoff, R.id.btn_putoff);
        assertTrue(await(1803).isSuccess());
        // 50 recharged minus 12.5 withdrawn leaves 37.5.
        assertEquals(37.5, balance(), 0.001);

        WHistoryListActvt history = start(WHistoryListActvt.class);
        RecyclerView rv = (RecyclerView) history.findViewById(R.id.xrv_main);
        assertTrue(await(1804).isSuccess());
        // Three rows: the recharge, the withdrawal and the trailing row. The first row's type text
        // starts with 提现.
        waitFor(() -> count(rv) == 3);
        assertEquals("提现", ((TextView) row(rv, 0).findViewById(R.id.tv_type)).getText().toString().substring(0, 2));
    }

    @Test
    public void profileNameSignGenderAndAvatar() throws Exception {
        signIn();
        InfoSetActvt profile = start(InfoSetActvt.class);
        // The profile screen's load is awaited, but its result is not checked.
        await(6004);

        InfoNameActvt name = start(InfoNameActvt.class);
        type(name, R.id.et_name, "小画家");
        click(name, R.id.tv_right);
        assertTrue(await(6005).isSuccess());
        InfoSignActvt sign = start(InfoSignActvt.class);
        type(sign, R.id.et_sign, "每天一张画");
        click(sign, R.id.tv_right);
        assertTrue(await(6007).isSuccess());
        // Gender is set in the tag_gender dialog, and picking rb_girl is stored on the backend as
        // gender 0.
        click(profile, R.id.line_gender);
        DialogFragment gender = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("tag_gender");
        gender.getView().findViewById(R.id.rb_girl).performClick();
        assertTrue(await(6006).isSuccess());
        // The profile lines show the new name and sign while the screen stays open.
        assertEquals("小画家", ((TextView) profile.findViewById(R.id.line_name).findViewById(R.id.tv_value)).getText().toString());
        assertEquals("每天一张画", ((TextView) profile.findViewById(R.id.line_sign).findViewById(R.id.tv_value)).getText().toString());
        JSONObject user = Backend.call(me(), "/getuser", "uid", me()[0]).getJSONObject("data");
        assertEquals("小画家", user.getString("nickname"));
        assertEquals(0, user.getInt("gender"));

        click(profile, R.id.line_avatar);
        // The camera path only checks that an OK result leads to CropActvt. The album path then
        // goes on through cropping and upload.
        clickInDialog("拍照");
        Intent camera = next(profile);
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(CropActvt.class.getName(), next(profile).getComponent().getClassName());
        click(profile, R.id.line_avatar);
        clickInDialog("从手机相册选择");
        Intent pick = next(profile);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png(400, 300).getPath());
        // The picker's result carries the chosen file paths in PickConfig.EXTRA_STRING_ARRAYLIST.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PickConfig.EXTRA_STRING_ARRAYLIST, paths));
        Intent cropping = next(profile);
        CropActvt crop = (CropActvt) open(cropping);
        click(crop, R.id.tv_right);
        // The crop result is handed back by hand, and event 6008 must then succeed.
        shadowOf(profile).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(await(6008).isSuccess());
        String avatar = Backend.call(me(), "/getuser", "uid", me()[0]).getJSONObject("data").getString("avatar");
        // The stored avatar URL lies under Backend.base plus /image/ and matches the avatar of the
        // user the app holds.
        assertTrue(avatar.startsWith(Backend.base + "/image/"));
        assertEquals(avatar, DrawApp.get().getUser_2().getAvatar());
        // Two uploads of the same file return different values, so repeated uploads never share
        // one result.
        assertNotEquals(OssUtils.uploadImage(paths.get(0), profile), OssUtils.uploadImage(paths.get(0), profile));
    }

    @Test
    public void cropRotatesSnapsAndSaves() throws Exception {
        CropActvt crop = start(CropActvt.class, new Intent(DrawApp.get(), CropActvt.class)
                .putExtra("uristr", Uri.fromFile(png(300, 200)).toString()));
        seen(crop.findViewById(R.id.rotate_button));
        click(crop, R.id.rotate_button);
        seen(crop.findViewById(R.id.snap_button));
        click(crop, R.id.snap_button);
        click(crop, R.id.tv_right);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getData().getPath());
        assertTrue(saved.getWidth() > 0);
        // After the rotate and snap clicks, the saved crop is square, with width equal to height.
        assertEquals(saved.getWidth(), saved.getHeight());
    }

    @Test
    public void keepAliveParts() throws Exception {
        String pkg = DrawApp.get().getPackageName();
        // Service1 runs in :process1, while Service2 and Receiver2 share :process2.
        ServiceInfo s1 = DrawApp.get().getPackageManager().getServiceInfo(new android.content.ComponentName(DrawApp.get(), Service1.class), 0);
        ServiceInfo s2 = DrawApp.get().getPackageManager().getServiceInfo(new android.content.ComponentName(DrawApp.get(), Service2.class), 0);
        assertEquals(pkg + ":process1", s1.processName);
        assertEquals(pkg + ":process2", s2.processName);
        assertEquals(pkg + ":process2", DrawApp.get().getPackageManager()
                .getReceiverInfo(new android.content.ComponentName(DrawApp.get(), Receiver2.class), 0).processName);
        // mDaemonClient is private, so reflection is used to check that the application set it.
        java.lang.reflect.Field client = DrawApp.class.getDeclaredField("mDaemonClient");
        client.setAccessible(true);
        assertNotNull(client.get(DrawApp.get()));

        signIn();
        start(MainActvtV2.class);
        // Once the user is signed in, opening the main screen starts Service1.
        assertEquals(Service1.class.getName(), shadowOf(DrawApp.get()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void crashReachesDealError() {
        // ShadowDrawApp.terminated counts terminations, so the handler must end the app exactly
        // once and show its apology toast.
        int before = ShadowDrawApp.terminated;
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(before + 1, ShadowDrawApp.terminated);
        assertEquals("很抱歉，程序出现异常", ShadowToast.getTextOfLatestToast());
    }
}
