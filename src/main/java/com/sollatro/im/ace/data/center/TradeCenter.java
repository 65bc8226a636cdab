/*
 * Coordinates shop item, cart and order data. Static methods send Volley requests (JGet, JPost,
 * JPostJson) to the paths declared here, and each listener turns the reply into a MainEvent tagged
 * with a fixed request code. The shop item, order and cart fetches also rewrite their local DAO
 * tables. Every network method checks connectivity first and posts a failure event straight away
 * when offline. Otherwise it queues the request and returns false, so results reach callers only
 * through events. The local readers (getCartItems, getMyOrders, getSortedShopItems,
 * countCartItems) return whatever the last fetch stored.
 */
package com.sollatro.im.ace.data.center;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Datas;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.dao.DAddressDao;
import com.sollatro.im.ace.data.dao.MyCartItemDao;
import com.sollatro.im.ace.data.dao.MyOrderDao;
import com.sollatro.im.ace.data.dao.SCourseDao;
import com.sollatro.im.ace.data.dao.ShopItemDao;
import com.sollatro.im.ace.data.dao.ToolDao;
import com.sollatro.im.ace.data.table.DAddress;
import com.sollatro.im.ace.data.table.MyOrder;
import com.sollatro.im.ace.data.table.SCourse;
import com.sollatro.im.ace.data.table.ShopItem;
import com.sollatro.im.ace.data.table.Tool;
import com.sollatro.im.ace.data.util.CartUtils;
import com.sollatro.im.ace.data.util.DbUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.data.util.PUtils;
import com.sollatro.im.ace.data.volley.JGet;
import com.sollatro.im.ace.data.volley.JPost;
import com.sollatro.im.ace.data.volley.JPostJson;
import com.sollatro.im.ace.dum.DumUtils;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.net.pair.ResultPair;
import com.sollatro.im.ace.util.VolleyUtils;
import com.sollatro.im.common.utils.RvHelper;
import com.android.volley.Response;
import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * The event helpers used below (isSuccess, postFailEvent, postFailEventWithRes, postResultEvent,
 * postResultEventWithData) are not declared here, so they come from DataCenter or an ancestor.
 */
public class TradeCenter extends DataCenter {
    /* 商品服务 */
    public static final String GET_ALL_SHOP_ITEM_PATH = "/GetAllShopItem";
    public static final String GET_SHOP_ITEM_PATH = "/GetShopItem";
    /* 订单服务 */
    public static final String ADD_ORDER_PATH = "/AddOrder";
    public static final String PAY_ORDER_PATH = "/PayOrder";
    public static final String GET_MY_ORDER_PATH = "/GetMyOrder";
    public static final String GET_ORDER_PATH = "/GetOrder";
    /* 购物车服务 */
    public static final String GET_MY_SHOP_CART_PATH = "/GetMyShopCart";
    public static final String ADD_CART_ITEM_PATH = "/AddCartItem";
    public static final String REMOVE_CART_ITEM_PATH = "/RemoveCartItem";
    public static final String UPDATE_CART_ITEM_PATH = "/UpdateCartItem";

    public static final int DEFAULT_PAGE_LIMIT = 10;

    /**
     * Reads every stored Tool. When Settings.logMode is set and RvHelper.getCount reports no rows,
     * it returns 20 Tool objects instead. DumUtils fills their fields at random and sets each link
     * from Datas.articleUrls. Nothing is written back to the table.
     */
    public static List getTools() {
        List<Tool> list = new ToolDao().getAll();
        if (Settings.logMode && RvHelper.getCount(list) <= 0) {
            list = new ArrayList<>();
            for (int i = 0; i < 20; i++) {
                Tool item = new Tool();
                DumUtils.fillRandomFields(item);
                item.setLink(DumUtils.appendRandomSuffix(Datas.articleUrls));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Follows the same fallback as getTools: with logMode on and an empty SCourse table, it builds
     * 20 courses. Their cover, title, duration text and link come from the Datas lists via
     * DumUtils.appendRandomSuffix.
     */
    public static List getCourses() {
        List<SCourse> list = new SCourseDao().getAll();
        if (Settings.logMode && RvHelper.getCount(list) <= 0) {
            list = new ArrayList<>();
            for (int i = 0; i < 20; i++) {
                SCourse item = new SCourse();
                DumUtils.fillRandomFields(item);
                item.setCover(DumUtils.appendRandomSuffix(Datas.emptyList));
                item.setTitle(DumUtils.appendRandomSuffix(Datas.courseNames));
                item.setDurationStr(DumUtils.appendRandomSuffix(Datas.courseDurations));
                item.setLink(DumUtils.appendRandomSuffix(Datas.articleUrls));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Groups the display and pricing getters that a purchasable entry exposes: cover, price,
     * delivery fee, title and link.
     */
    public interface Sellable {

        String getCover();
        float getPrice();
        float getDeliveryfee();

        String getTitle();
        String getLink();
    }

    /**
     * Sent as "pagesize" together with a 1-based "page" by fetchShopItems and fetchMyOrders.
     */
    public static final int PAGE_SIZE = 6;

    public static final String ORDER_LIST_PATH = "/user/getorderlist";

    // returns true while the network is available
    public static boolean isNetDown(int rqCode) {
        return !NetUtils.isNetworkUnavailable();
    }
    
    // returns true while the network is available
    public static boolean isNetDownForPage(int rqCode) {
        return !NetUtils.isNetworkUnavailable();
    }

    public static void buildDefaultParams() {
        List<ParamPair> paramPairs = new ArrayList<>();

        paramPairs.add(new ParamPair("catap", 1));
        paramPairs.add(new ParamPair("catas", 1));
        paramPairs.add(new ParamPair("catat", 1));
        paramPairs.add(new ParamPair("order", "normal"));
    }

    /**
     * Requests one page of shop items under request code 2005. Page 1 replaces the local ShopItem
     * table, and later pages add to it.
     */
    public static boolean fetchShopItems(final int page) {
        final int rqCode = 2005;
        if (NetUtils.isNetworkUnavailable())
            return postFailEvent(rqCode);

        List<ParamPair> paramPairs = new ArrayList<>();

        paramPairs.add(new ParamPair("page", page));
        paramPairs.add(new ParamPair("pagesize", PAGE_SIZE));

        JGet request = new JGet(GET_ALL_SHOP_ITEM_PATH,
            paramPairs, new Response.Listener<ResultPair>() {
            @Override public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();
                try {
                    // The table is cleared before the status is checked, so a failed reply to page
                    // 1 still leaves the ShopItem table empty.
                    if (page == 1) clearShopItems();
                    if (isSuccess(status)) {
                        String shopItems = JSONUtils.getJsonString(message,
                            "shopitems");
                        List<ShopItem> list = PUtils.parseShopItems(shopItems);
                        // Rows are saved, and the page number is attached to the event, only when
                        // at least one item parsed. An empty or unparsable list falls through to
                        // the plain result event below.
                        if (RvHelper.getCount(list) > 0) {
                            DbUtils.saveAll(new ShopItemDao(), list);
                            postResultEventWithData(rqCode, status, message, page);
                            return;
                        }
                    }
                } catch (Throwable e) {
                    // Parsing or saving errors are only logged. Control then reaches
                    // postResultEvent, so subscribers waiting on code 2005 always get an answer.
                    LogUtils.e(e);
                }
                postResultEvent(rqCode, status, message);
            }
        }, rqCode);

        VolleyUtils.addRequest(request);
        return false;
    }

    /**
     * Fetches a single shop item under code 2006. It is parsed from the message and passed
     * straight inside the MainEvent without touching the local table.
     */
    public static boolean fetchShopItem(final long shopItemId) {
        final int rqCode = 2006;
        if (NetUtils.isNetworkUnavailable())
            return postFailEvent(rqCode);

        List<ParamPair> paramPairs = new ArrayList<>();
        paramPairs.add(new ParamPair("shopitemid", shopItemId));

        JGet request = new JGet(GET_SHOP_ITEM_PATH,
            paramPairs, new Response.Listener<ResultPair>() {
            @Override public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();
                try {
                    if (isSuccess(status)) {
                        ShopItem item = JSONUtils.fromJson(message, ShopItem.class);
                        new MainEvent(rqCode, status, message, item).post();
                        return;
                    }
                } catch (Throwable e) {
                    LogUtils.e(e);
                }
                // Reached on a non-success status or after an exception, and then posts the event
                // without an item.
                postResultEvent(rqCode, status, message);
            }
        }, rqCode);

        VolleyUtils.addRequest(request);
        return false;
    }

    /**
     * Counts rows in the local cart table, so the figure is only as fresh as the last
     * fetchShopCart.
     */
    public static int countCartItems() {
        return new MyCartItemDao().countAll();
    }

    /**
     * Pages through the user's orders under code 2010 with the same pattern as fetchShopItems.
     */
    public static boolean fetchMyOrders(final int page) {
        final int rqCode = 2010;
        if (NetUtils.isNetworkUnavailable())
            return postFailEvent(rqCode);

        List<ParamPair> paramPairs = new ArrayList<>();
        paramPairs.add(new ParamPair("page", page));
        paramPairs.add(new ParamPair("pagesize", PAGE_SIZE));

        JGet request = new JGet(GET_MY_ORDER_PATH,
            paramPairs, new Response.Listener<ResultPair>() {
            @Override public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();
                try {
                    // As with shop items, page 1 empties MyOrder before the status check. For
                    // example, a failed page 1 leaves no orders for getMyOrders.
                    if (page == 1) clearMyOrders();
                    if (isSuccess(status)) {
                        String Orders = JSONUtils.getJsonString(message,
                            "orders");
                        List<MyOrder> list = PUtils.parseOrders(Orders);
                        if (RvHelper.getCount(list) > 0) {
                            DbUtils.saveAll(new MyOrderDao(), list);
                            postResultEventWithData(rqCode, status, message, page);
                            return;
                        }
                    }
                } catch (Throwable e) {
                    LogUtils.e(e);
                }
                postResultEvent(rqCode, status, message);
            }
        }, rqCode);

        VolleyUtils.addRequest(request);
        return false;
    }

    /**
     * Returns the cart rows saved by fetchShopCart without contacting the server.
     */
    public static List getCartItems() {
        return new MyCartItemDao().queryAll();
    }

    public static int clearShopItems() {
        return new ShopItemDao().deleteAll();
    }

    public static int clearCartItems() {
        return new MyCartItemDao().deleteAll();
    }

    public static int clearMyOrders() {
        return new MyOrderDao().deleteAll();
    }

    public static List getMyOrders() {
        return new MyOrderDao().queryAll();
    }

    /**
     * safeSave persists the address, and the same instance is returned so callers can chain on it.
     */
    public static DAddress saveAddress(final DAddress address) {
        DAddressDao dao = new DAddressDao();
        dao.safeSave(address);
        return address;
    }

    /**
     * Sorts the stored shop items in memory. The table order is unchanged.
     */
    public static List getSortedShopItems() {
        List<ShopItem> list = new ShopItemDao().queryAll();

        // items of primary category 21 first, then by creation time
        Collections.sort(list, new Comparator<ShopItem>() {

            @Override
            public int compare(ShopItem lhs, ShopItem rhs) {
                // Worked example with items A(category 21, created 5), B(category 3, created 1)
                // and C(category 21, created 2). C and A both hit the first branch and sort by
                // time, and B gets 1 against either. The result is C, A, B.
                if (lhs.cataprimaryid == 21) {
                    if (rhs.cataprimaryid == 21) {
                        // Equal timestamps compare as 0.
                        return Long.compare(lhs.appCreated, rhs.appCreated);
                    }
                    return -1;
                }
                if (rhs.cataprimaryid == 21) {
                    return 1;
                }
                return Long.compare(lhs.appCreated, rhs.appCreated);
            }
        });
        return list;
    }

    /**
     * Replaces the whole local cart with the server copy under code 2004. The request carries no
     * parameters.
     */
    public static boolean fetchShopCart() {
        final int rqCode = 2004;
        if (NetUtils.isNetworkUnavailable())
            return postFailEvent(rqCode);

        List<ParamPair> paramPairs = new ArrayList<>();

        JGet request = new JGet(GET_MY_SHOP_CART_PATH,
            new Response.Listener<ResultPair>() {
            @Override public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();
                try {
                    // The local cart table is emptied before the status check, so a failed reply
                    // leaves it empty. Only a success also resets CartUtils' cart and saves the
                    // parsed items.
                    clearCartItems();
                    if (isSuccess(status)) {
                        CartUtils.clearCart();
                        List list = PUtils.parseCartItems(message);
                        DbUtils.saveAll(new MyCartItemDao(), list);
                    }
                } catch (Throwable e) {
                    LogUtils.e(e);
                }
                // Always posts a plain result event without data. Subscribers read the refreshed
                // rows through getCartItems or countCartItems.
                postResultEvent(rqCode, status, message);
            }
        }, rqCode);

        VolleyUtils.addRequest(request);
        return false;
    }

    /**
     * Submits an order built from the given items and address as a JSON body under code 2011.
     */
    public static boolean addOrder(List list, DAddress dAddress, String remark) {
        final int rqCode = 2011;
        if (NetUtils.isNetworkUnavailable())
            return postFailEvent(rqCode);
        
        JSONObject jsonParam = CartUtils.buildOrderJson(list, dAddress, "");
        // A null result from CartUtils.buildOrderJson posts a FAIL event at once, and no request
        // is sent.
        if (jsonParam == null) {
            return postResultEvent(rqCode, "FAIL", "参数缺失");
        }
        
        JPostJson request = new JPostJson(ADD_ORDER_PATH,
            jsonParam, new Response.Listener<ResultPair>() {
            @Override public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();
                MyOrder order = null;
                try {
                    if (isSuccess(status)) {
                        order = JSONUtils.fromJson(message, MyOrder.class);
                    }
                } catch (Throwable e) {
                    LogUtils.e(e);
                }
                // The order is null unless the status succeeded and parsing did not throw, so
                // subscribers must check it before use.
                postResultEventWithData(rqCode, status, message, order);
            }
        }, rqCode);

        VolleyUtils.addRequest(request);
        return false;
    }

    /**
     * Sends the order id and payment channel under code 2013 and reports only the status and
     * message. Nothing is stored locally.
     */
    public static boolean payOrder(long orderId, String channel) {
        final int rqCode = 2013;
        if (NetUtils.isNetworkUnavailable())
            return postFailEvent(rqCode);

        List<ParamPair> paramPairs = new ArrayList<>();
        paramPairs.add(new ParamPair("orderid", orderId));
        paramPairs.add(new ParamPair("channel", channel));

        JPost request = new JPost(PAY_ORDER_PATH,
            paramPairs, new Response.Listener<ResultPair>() {
            @Override public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();
                try {
                    if (isSuccess(status)) {
                    }
                } catch (Throwable e) {
                    LogUtils.e(e);
                }
                postResultEvent(rqCode, status, message);
            }
        }, rqCode);

        VolleyUtils.addRequest(request);
        return false;
    }

    /**
     * Deletes one cart entry on the server under code 2008. When offline, the failure event
     * carries the R.string.no_net resource instead of the plain postFailEvent.
     */
    public static boolean removeCartItem(long cartItemId) {
        final int rqCode = 2008;
        if (NetUtils.isNetworkUnavailable())
            return postFailEventWithRes(rqCode, "FAIL", R.string.no_net);

        List<ParamPair> paramPairs = new ArrayList<>();
        paramPairs.add(new ParamPair("cartitemid", cartItemId));

        JPost request = new JPost(REMOVE_CART_ITEM_PATH,
            paramPairs, new Response.Listener<ResultPair>() {
            @Override public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();
                if (isSuccess(status)) {
                }
                // The local cart table is not touched here. It reflects the removal only after a
                // later fetchShopCart.
                postResultEvent(rqCode, status, message);
            }
        }, rqCode);

        VolleyUtils.addRequest(request);
        return false;
    }

    /**
     * Adds count units of a shop item to the server cart under code 2007. As with removal, the
     * local table changes only on the next fetchShopCart.
     */
    public static boolean addCartItem(long shopItemId, int count) {
        final int rqCode = 2007;
        if (NetUtils.isNetworkUnavailable())
            return postFailEventWithRes(rqCode, "FAIL", R.string.no_net);

        List<ParamPair> paramPairs = new ArrayList<>();
        paramPairs.add(new ParamPair("shopitemid", shopItemId));
        paramPairs.add(new ParamPair("count", count));

        JPost request = new JPost(ADD_CART_ITEM_PATH,
            paramPairs, new Response.Listener<ResultPair>() {
            @Override public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();
                if (isSuccess(status)) {
                }
                postResultEvent(rqCode, status, message);
            }
        }, rqCode);

        VolleyUtils.addRequest(request);
        return false;
    }

    /**
     * Sets the quantity of an existing cart entry under code 2009. The reply is reported as a
     * plain result event and the local cart is left as it is.
     */
    public static boolean updateCartItem(long cartItemId, int count) {
        final int rqCode = 2009;
        if (NetUtils.isNetworkUnavailable())
            return postFailEventWithRes(rqCode, "FAIL", R.string.no_net);

        List<ParamPair> paramPairs = new ArrayList<>();
        paramPairs.add(new ParamPair("cartitemid", cartItemId));
        paramPairs.add(new ParamPair("count", count));

        JPost request = new JPost(UPDATE_CART_ITEM_PATH,
            paramPairs, new Response.Listener<ResultPair>() {
            @Override public void onResponse(ResultPair response) {
                String status = response.getStatus();
                String message = response.getMessage();
                if (isSuccess(status)) {
                }
                postResultEvent(rqCode, status, message);
            }
        }, rqCode);

        VolleyUtils.addRequest(request);
        return false;
    }
}
