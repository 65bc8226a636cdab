/*
 * Covers the shop from the shop tab to payment: the item list and detail screen, the cart with
 * selection, quantity and delete, checkout by wallet or by charge, and the address book with its
 * city picker. Addresses and cart lines are set up through Backend.call with me(), so each screen
 * starts from server state the test chose. Results are checked both in the views and by reading
 * the same data back from the server.
 */
package com.sollatro.im.ace;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pingplusplus.android.PaymentActivity;
import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.data.table.DAddress;
import com.sollatro.im.ace.ui.actvt.AddrAddActvt;
import com.sollatro.im.ace.ui.actvt.AddrEditActvt;
import com.sollatro.im.ace.ui.actvt.AddrListActvt;
import com.sollatro.im.ace.ui.actvt.CartActvt;
import com.sollatro.im.ace.ui.actvt.OrderListActvt;
import com.sollatro.im.ace.ui.actvt.PayActvt;
import com.sollatro.im.ace.ui.actvt.ToolDetailActvt;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.ui.dfrag.CitypathEditFragment;
import com.sollatro.im.ace.ui.widget.wheel.WheelView;
import com.sollatro.im.ace.uiv2.main.MainActvtV2;
import com.sollatro.im.ace.util.SpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTest {


    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Adds one address for the signed-in user with fixed province, city and area codes. The pay
     * screen later shows its contact name.
     */
    private static void address() throws Exception {
        Backend.call(me(), "/addaddress", "province", "330000", "city", "330100", "area", "330106", "street", "文三路1号",
                "name", "林小画", "mobile", "13800001111", "phone", "", "postcode", "310000");
    }

    /**
     * Puts count units of the shop item with that id into the signed-in user's cart on the server.
     */
    private static void cart(int item, int count) throws Exception {
        Backend.call(me(), "/addcartitem", "shopitemid", String.valueOf(item), "count", String.valueOf(count));
    }

    @Test
    public void shopListOpensItem() {
        signIn();
        MainActvtV2 main = start(MainActvtV2.class);
        ((android.view.ViewGroup) main.findViewById(R.id.bnavi_main)).getChildAt(2).performClick();
        Fragment shop = main.getSupportFragmentManager().findFragmentByTag("MainFragment画材");
        RecyclerView rv = (RecyclerView) shop.getView().findViewById(R.id.xrv_main);
        assertTrue(await(2005).isSuccess());
        // Waits for exactly five rows, so any extra header or footer row in this list would fail
        // here.
        waitFor(() -> count(rv) == 5);
        assertEquals("六角素描铅笔套装", text(row(rv, 0), R.id.tv_title));
        row(rv, 0).performClick();
        Intent detail = next(main);
        assertEquals(ToolDetailActvt.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void itemDetailQuantityAndCart() {
        // Opened before signIn, with use_id but no tool_id, the detail screen must show the
        // get_tool_detail_fail toast.
        ToolDetailActvt missing = start(ToolDetailActvt.class, new Intent(DrawApp.get(), ToolDetailActvt.class).putExtra("use_id", true));
        assertEquals(missing.getString(R.string.get_tool_detail_fail), ShadowToast.getTextOfLatestToast());

        signIn();
        ToolDetailActvt detail = start(ToolDetailActvt.class, new Intent(DrawApp.get(), ToolDetailActvt.class)
                .putExtra("use_id", true).putExtra("tool_id", 103L));
        assertTrue(await(2006).isSuccess());
        assertEquals("双头马克笔36色", text(detail.getWindow().getDecorView(), R.id.tv_title));
        seen(detail.findViewById(R.id.tv_decrease));
        // Decreasing from the starting count is refused with a toast, so the screen starts at its
        // minimum.
        click(detail, R.id.tv_decrease);
        assertEquals("不能再少了", ShadowToast.getTextOfLatestToast());
        seen(detail.findViewById(R.id.tv_increase));
        // Three increases from 1 go to 2, then 3, and the third is refused with a toast, so tv_num
        // ends at 3.
        click(detail, R.id.tv_increase);
        click(detail, R.id.tv_increase);
        click(detail, R.id.tv_increase);
        assertEquals("不能更多了", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(detail.getWindow().getDecorView(), R.id.tv_num));
        seen(detail.findViewById(R.id.tv_add));
        click(detail, R.id.tv_add);
        assertTrue(await(2007).isSuccess());
        seen(detail.findViewById(R.id.iv_cart));
        click(detail, R.id.iv_cart);
        assertEquals(CartActvt.class.getName(), next(detail).getComponent().getClassName());
        // iv_right opens the share dialog tagged tag_share.
        click(detail, R.id.iv_right);
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("tag_share"));
    }

    @Test
    public void cartSelectQuantityDeleteAndCheckout() throws Exception {
        signIn();
        // Item 101 with 1 unit and item 104 with 2 units: the label reads 2 with 3 units in the
        // cart, so it counts selected lines, not units.
        cart(101, 1);
        cart(104, 2);
        CartActvt cart = start(CartActvt.class);
        RecyclerView rv = (RecyclerView) cart.findViewById(R.id.rv_main);
        assertTrue(await(2004).isSuccess());
        waitFor(() -> count(rv) == 2);
        assertEquals("去付款(2)", text(cart.getWindow().getDecorView(), R.id.tv_pay));
        // Clicking a row toggles its selection. The label drops to 1, and the second click selects
        // the row again.
        row(rv, 0).performClick();
        assertEquals("去付款(1)", text(cart.getWindow().getDecorView(), R.id.tv_pay));
        row(rv, 0).performClick();

        // The quantity and delete steps run between two clicks on tv_right.
        click(cart, R.id.tv_right);
        row(rv, 1).findViewById(R.id.tv_increase).performClick();
        assertTrue(await(2009).isSuccess());
        // Row 1 is item 104. Its 2 units plus one increase give 3 on the server.
        assertEquals(3, Backend.call(me(), "/getmyshopcart").getJSONArray("data").getJSONObject(1).getInt("count"));

        // A long press asks for confirmation. Confirming deletes the line, so the server keeps one
        // line.
        row(rv, 1).performLongClick();
        clickInDialog(cart.getString(R.string.confrim_delete));
        assertTrue(await(2008).isSuccess());
        assertEquals(1, Backend.call(me(), "/getmyshopcart").getJSONArray("data").length());

        click(cart, R.id.tv_right);
        waitFor(() -> count(rv) == 1);
        click(cart, R.id.tv_pay);
        assertEquals(PayActvt.class.getName(), next(cart).getComponent().getClassName());
    }

    @Test
    public void checkoutPaysFromWalletOrStaysUnpaid() throws Exception {
        signIn();
        address();
        cart(102, 1);
        CartActvt cart = start(CartActvt.class);
        // Only the row count after this await is checked, not the event's result.
        await(2004);
        waitFor(() -> count((RecyclerView) cart.findViewById(R.id.rv_main)) == 1);
        click(cart, R.id.tv_pay);
        PayActvt pay = (PayActvt) open(next(cart));
        // Event 1003, also awaited when the address list opens in select mode, must succeed. The
        // pay screen then shows the contact added by address().
        assertTrue(await(1003).isSuccess());
        assertEquals("林小画", text(pay.getWindow().getDecorView(), R.id.tv_name));

        // Wallet payment: 2011 succeeds, 2013 fails with the balance message, and the server's
        // order keeps tradestatus 1.
        click(pay, R.id.btn_wallet);
        assertTrue(await(2011).isSuccess());
        assertEquals("余额不足", await(2013).getMessage());
        JSONObject order = Backend.call(me(), "/getmyorder").getJSONObject("data").getJSONArray("orders").getJSONObject(0);
        assertEquals(1, order.getInt("tradestatus"));

        // Cleared so the next await(2013) is met by the charge reply, not the failed wallet one.
        events.clear();
        click(pay, R.id.btn_alipay);
        assertTrue(await(2013).isSuccess());
        Intent charge = next(pay);
        assertEquals("com.sollatro.hhrj.art.wxapi.WXPayEntryActivity", charge.getComponent().getClassName());
        // The charge intent is redirected to PaymentActivity, which must return pay_result fail.
        PaymentActivity payment = (PaymentActivity) start(PaymentActivity.class, new Intent(charge).setClass(DrawApp.get(), PaymentActivity.class));
        assertEquals("fail", shadowOf(payment).getResultIntent().getStringExtra("pay_result"));

        // Recharges on the server and fires the webhook for that charge id before the unpaid order
        // is paid from the wallet.
        JSONObject recharge = Backend.call(me(), "/recharge", "channel", "wx", "amount", "100").getJSONObject("data");
        Backend.webhook(recharge.getString("id"));
        OrderListActvt orders = start(OrderListActvt.class);
        RecyclerView rv = (RecyclerView) orders.findViewById(R.id.xrv_main);
        waitFor(() -> count(rv) > 1);
        // Clicking the unpaid order offers wallet payment in a dialog. Success must raise
        // tradestatus above 1.
        row(rv, 0).performClick();
        events.clear();
        clickInDialog("钱包支付");
        assertTrue(await(2013).isSuccess());
        assertTrue(Backend.call(me(), "/getmyorder").getJSONObject("data").getJSONArray("orders").getJSONObject(0).getInt("tradestatus") > 1);
    }

    @Test
    public void addressesAddEditDeleteAndSelect() throws Exception {
        signIn();
        AddrAddActvt add = start(AddrAddActvt.class);
        View mobile = add.findViewById(R.id.ll_mobile);
        ((TextView) add.findViewById(R.id.ll_name).findViewById(R.id.et_line_input)).setText("林小画");
        click(add, R.id.tv_right);
        assertEquals(add.getString(R.string.contact_null), ShadowToast.getTextOfLatestToast());
        ((TextView) mobile.findViewById(R.id.et_line_input)).setText("12345");
        click(add, R.id.tv_right);
        assertEquals(add.getString(R.string.contact_phone_unformat), ShadowToast.getTextOfLatestToast());
        ((TextView) mobile.findViewById(R.id.et_line_input)).setText("13800002222");

        add.findViewById(R.id.ll_area).findViewById(R.id.et_line_input).performClick();
        // Runs pending main-looper work so the city dialog is attached before it is looked up by
        // tag.
        ShadowLooper.idleMainLooper();
        DialogFragment city = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("tag_city");
        WheelView provinces = (WheelView) city.getView().findViewById(R.id.country);
        // Province item 1, confirmed with the other wheels as they are, must fill the area field
        // with the three names checked below.
        provinces.setCurrentItem(1);
        city.getView().findViewById(R.id.item_positive).performClick();
        assertEquals("浙江省 杭州市 上城区", text(add.findViewById(R.id.ll_area), R.id.et_line_input));
        ((TextView) add.findViewById(R.id.ll_detail).findViewById(R.id.et_line_input)).setText("文一路2号");
        click(add, R.id.tv_right);
        assertTrue(await(1001).isSuccess());

        AddrListActvt list = start(AddrListActvt.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.xrv_main);
        waitFor(() -> count(rv) == 2);
        row(rv, 0).performClick();
        AddrEditActvt edit = (AddrEditActvt) open(next(list));
        ((TextView) edit.findViewById(R.id.ll_name).findViewById(R.id.et_line_input)).setText("林大画");
        click(edit, R.id.tv_right);
        assertTrue(await(1002).isSuccess());
        assertEquals("林大画", Backend.call(me(), "/getmyaddress").getJSONArray("data").getJSONObject(0).getString("name"));

        events.clear();
        // In select mode a row click sets the activity result to the DAddress under the address
        // extra.
        AddrListActvt select = start(AddrListActvt.class, new Intent(DrawApp.get(), AddrListActvt.class).putExtra("selectmode", true));
        RecyclerView picks = (RecyclerView) select.findViewById(R.id.xrv_main);
        assertTrue(await(1003).isSuccess());
        row(picks, 0).performClick();
        assertEquals("林大画", ((DAddress) shadowOf(select).getResultIntent().getSerializableExtra("address")).getName());

        // rv is still the first list. After this delete the server holds no address, so one of the
        // two rows counted earlier was not an address.
        row(rv, 0).performLongClick();
        clickInDialog(list.getString(R.string.confrim_delete));
        assertTrue(await(1005).isSuccess());
        assertEquals(0, Backend.call(me(), "/getmyaddress").getJSONArray("data").length());

        // Shown directly, so that the fragment is seen to build its country wheel on its own.
        CitypathEditFragment path = new CitypathEditFragment();
        path.show(list.getSupportFragmentManager(), "path");
        ShadowLooper.idleMainLooper();
        assertNotNull(path.getView().findViewById(R.id.country));
    }
}
