/*
 * Computes cart prices and delivery fees, formats them as labels, and builds the JSON body for
 * placing an order. The price helpers walk a MyCartItem list, skipping null entries and entries
 * without a ShopItem. They apply one rule: the delivery fee is the largest single-item fee,
 * charged only while the goods subtotal is below 99. buildOrderJson chains addressToJson,
 * itemsToJson, getDeliveryFee and getTotalPrice, and returns null unless every part succeeds. Cart
 * membership combines the static cartItemIds list with lookups through MyCartItemDao.
 */
package com.sollatro.im.ace.data.util;

import com.sollatro.im.ace.data.center.TradeCenter;
import com.sollatro.im.ace.data.dao.MyCartItemDao;
import com.sollatro.im.ace.data.entity.CartShopItem;
import com.sollatro.im.ace.data.table.DAddress;
import com.sollatro.im.ace.data.table.MyCartItem;
import com.sollatro.im.ace.data.table.ShopItem;
import com.sollatro.im.ace.util.FUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartUtils {

    /**
     * Example: 2 × 30 with delivery 8, plus 1 × 20 with delivery 10, gives a subtotal of 80. That
     * is below 99, so the total is 80 + 10 = 90. At a subtotal of 99 or more no fee is added. The
     * result is rounded to two decimals.
     */
    public static float getTotalPrice(List<MyCartItem> mItems) {
        float itemSubtotal = 0, maxDeliveryFee = 0;

        for (int i = 0, count = RvHelper.getCount(mItems); i < count; i++) {
            MyCartItem cartItem = mItems.get(i);
            if (cartItem == null) {
                continue;
            }

            ShopItem shopItem = cartItem.getShopitemObj();
            if (shopItem == null) {
                continue;
            }

            itemSubtotal +=cartItem.getCount() * shopItem.getPrice();
            maxDeliveryFee = shopItem.getDelivery() > maxDeliveryFee ? shopItem.getDelivery() : maxDeliveryFee;
        }

        float order_total = itemSubtotal < 99 ? itemSubtotal + maxDeliveryFee : itemSubtotal;
        return FUtils.roundTwoDecimals(order_total);
    }

    public static String formatDeliveryFee(float fDeliveryFee) {
        // A zero fee shows the free-delivery-over-99 label instead of a price.
        return fDeliveryFee == 0 ? "满99包邮" : "￥" + FUtils.formatPrice(fDeliveryFee);
    }

    public static String buildOrderSummary(List items, DAddress mAddress) {
        return null;
    }

    /**
     * Returns null for a null address. If a put fails, the error is printed and the partly filled
     * object is still returned.
     */
    private static JSONObject addressToJson(DAddress mAddress) {
        JSONObject addressJsonObject = null;
        if (mAddress == null) return addressJsonObject;

        addressJsonObject = new JSONObject();
        try {
            addressJsonObject.put("id", mAddress.getId());
            addressJsonObject.put("path", mAddress.getCompleteAddress());
            addressJsonObject.put("contact", mAddress.getContact());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressJsonObject;
    }

    /**
     * The raw list must hold MyCartItem objects, since it is passed on to the typed helpers.
     * Returns null when the address is null or when no entry has a ShopItem.
     */
    public static JSONObject buildOrderJson(List items, DAddress address, String memo) {
        JSONObject params = null;

        params = new JSONObject();
        new TypeToken<ArrayList<CartShopItem>>() {
        }.getType();

        try {

            JSONObject addressJson = addressToJson(address);
            if (addressJson == null) {
                params = null;
                return params;
            }

            params.put("address", addressJson);

            JSONObject shopItemJson = CartUtils.itemsToJson(items);
            if (shopItemJson == null) {
                params = null;
                return params;
            }

            params.put("shopitems", shopItemJson);
            params.put("memo", memo);
            // Delivery and total are sent as strings. Both are computed from the same list as the
            // shopitems entry, so the three stay consistent.
            params.put("delivery", String.valueOf(FUtils.formatFloat(getDeliveryFee(items))));
            params.put("sumall", String.valueOf(FUtils.formatFloat(getTotalPrice(items))));

        } catch (Throwable tx) {
            LogUtils.e(tx);
        }

        // A complete object has five keys: address, shopitems, memo, delivery and sumall. An
        // exception partway leaves fewer keys, and so does a null memo, which org.json does not
        // store. Either case returns null.
        if (params.length() < 5) {
            params = null;
        }

        return params;
    }


    /**
     * Clears only the in-memory id list; rows stored through MyCartItemDao stay. Always returns
     * true.
     */
    public static boolean clearCart(){
        cartItemIds.clear();
        return true;
    }

    /**
     * Ids added during this process, kept only in memory and shared by every caller of this class.
     */
    public static List<Long> cartItemIds = new ArrayList<>();


    /**
     * Returns false without adding when isInCart already finds the id, so the list never gains a
     * duplicate.
     */
    public static boolean addToCart(long cartItemId) {
        if (isInCart(cartItemId)) {
            return false;
        } else {
            cartItemIds.add(cartItemId);
            return true;
        }
    }

    /**
     * Adds the in-memory list size to the count reported by TradeCenter.
     */
    public static int getCartCount() {
        return RvHelper.getCount(cartItemIds) + TradeCenter.countCartItems();
    }

    public static String getCartCountLabel() {
        int count = getCartCount();
        // Counts above 9 show " … " instead of the number, so 9 shows "9" and 10 shows the
        // ellipsis.
        if(count > 9){
            return " … ";
        }
        return String.valueOf(count);
    }


    /**
     * Same label as formatDeliveryFee, with the fee computed from the list.
     */
    public static String formatDeliveryFeeText(List<MyCartItem> mItems){
        float deliveryFee = getDeliveryFee(mItems);
        return deliveryFee == 0 ? "满99包邮":"￥" + FUtils.formatPrice(deliveryFee);
    }


    /**
     * Parenthesized variant: zero shows the free-delivery note, and any other fee shows an
     * includes-shipping note with the price.
     */
    public static String formatDeliveryHint(float deliveryFee){
        return deliveryFee == 0 ? "(满99包邮)" : "(含运费￥" + FUtils.formatPrice(deliveryFee) +")";
    }

    /**
     * Uses getTotalPrice, so the shown sum includes delivery when the subtotal is under 99.
     */
    public static String formatSumAll(List<MyCartItem> mItems){
        return "￥" + FUtils.formatFloat(getTotalPrice(mItems));
    }


    /**
     * Creates a new MyCartItemDao on each call and matches the given id against the "shopitemid"
     * column. Only when no stored row matches does it check the in-memory list.
     */
    public static boolean isInCart(long cartItemId) {
        MyCartItemDao itemDao  = new MyCartItemDao();
        MyCartItem existCartItem = itemDao.queryOneByAttr("shopitemid",cartItemId);
        if(existCartItem != null){
            return true;
        }
        return cartItemIds.contains(cartItemId);
    }

    /**
     * Same loop and threshold as getTotalPrice, but returns only the fee, unrounded. A subtotal of
     * 80 with a largest fee of 10 gives 10; a subtotal of 120 gives 0.
     */
    public static float getDeliveryFee(List<MyCartItem> mItems){
        float itemSubtotal = 0, maxDeliveryFee = 0;
        for (int i = 0, count = RvHelper.getCount(mItems); i < count; i++) {
            MyCartItem cartItem = mItems.get(i);
            if (cartItem == null) {
                continue;
            }

            ShopItem shopItem = cartItem.getShopitemObj();
            if (shopItem == null) {
                continue;
            }

            itemSubtotal +=cartItem.getCount() * shopItem.getPrice();
            maxDeliveryFee = shopItem.getDelivery() > maxDeliveryFee ? shopItem.getDelivery() : maxDeliveryFee;

        }
        return itemSubtotal < 99 ? maxDeliveryFee : 0;
    }

    /**
     * Produces one CartShopItem per usable entry, with sum set to count × price and not rounded.
     */
    public static List<CartShopItem> toCartShopItems(List<MyCartItem> mItems) {
        List<CartShopItem> cartShopItems = new ArrayList<>();
        float itemSubtotal = 0, maxDeliveryFee = 0;
        for (int i = 0, count = RvHelper.getCount(mItems); i < count; i++) {

            MyCartItem cartItem = mItems.get(i);
            if (cartItem == null) {
                continue;
            }

            ShopItem shopItem = cartItem.getShopitemObj();
            if (shopItem == null) {
                continue;
            }

            itemSubtotal +=cartItem.getCount() * shopItem.getPrice();
            maxDeliveryFee = shopItem.getDelivery() > maxDeliveryFee ? shopItem.getDelivery() : maxDeliveryFee;

            CartShopItem cartShopItem = new CartShopItem();
            cartShopItem.setCartitemid(cartItem.getId());
            cartShopItem.setShopitemid(shopItem.getId());
            cartShopItem.setPrice(shopItem.getPrice());
            cartShopItem.setCount(cartItem.getCount());
            cartShopItem.setSum(cartItem.getCount() * shopItem.getPrice() );
            cartShopItems.add(cartShopItem);

        }

        return cartShopItems;
    }

    /**
     * Returns null for a null or empty list, and also when every entry is skipped.
     */
    private static JSONObject itemsToJson(List<MyCartItem> mItems) {

        JSONObject json = null;
        if (RvHelper.getCount(mItems) == 0) {
            return null;
        }

        json = new JSONObject();
        for (int i = 0, count = RvHelper.getCount(mItems); i < count; i++) {

            MyCartItem cartItem = mItems.get(i);
            if (cartItem == null) {
                continue;
            }

            ShopItem shopItem = cartItem.getShopitemObj();
            if (shopItem == null) {
                continue;
            }

            JSONObject itemJsonObject = new JSONObject();

            try {
                itemJsonObject.put("cartitemid", cartItem.getId());
                itemJsonObject.put("shopitemid", shopItem.getId());
                itemJsonObject.put("price",String.valueOf(shopItem.getPrice()));
                itemJsonObject.put("count",cartItem.getCount());
                itemJsonObject.put("sum",String.valueOf(FUtils.formatFloat(cartItem.getCount() * shopItem.getPrice())));
            } catch (JSONException e) {
                LogUtils.e(e);
            }

            try {
                // Entries are keyed by shop item id, so two cart rows for the same shop item leave
                // only the later one. If an item put fails, the partial object is still stored
                // under its key.
                json.put(String.valueOf(shopItem.getId()), itemJsonObject);
            } catch (JSONException e) {
                LogUtils.e(e);
            }

        }

        if (json.length() == 0) {
            json = null;
        }
        return json;
    }

}
