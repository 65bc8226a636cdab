/*
 * Sends add, edit, delete and fetch operations for address records to the server and reports each
 * outcome on the EventBus under a fixed code per operation: 1001 add, 1002 edit, 1003 fetch, 1005
 * delete. Each method follows the same path. In Settings.logMode it posts a bare event and sends
 * nothing. With no network it posts a FAIL event carrying the no_net string resource. Otherwise it
 * queues a Volley request whose listener passes the server status and message to postResultEvent.
 * Only the fetch writes the local DAddress table; the other operations leave it unchanged.
 */
package com.sollatro.im.ace.data.center;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.dao.DAddressDao;
import com.sollatro.im.ace.data.table.DAddress;
import com.sollatro.im.ace.data.util.DbUtils;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.data.util.NetUtils;
import com.sollatro.im.ace.data.volley.JGet;
import com.sollatro.im.ace.data.volley.JPost;
import com.sollatro.im.ace.net.pair.ParamPair;
import com.sollatro.im.ace.net.pair.ResultPair;
import com.sollatro.im.ace.util.VolleyUtils;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressCenter extends DataCenter {

    public static final String GET_ADDRESS_URL = "/GetAddress";
    public static final String GET_MY_ADDRESS_URL = "/GetMyAddress";
    public static final String ADD_ADDRESS_URL = "/AddAddress";
    public static final String EDIT_ADDRESS_URL = "/EditAddress";
    public static final String DELETE_ADDRESS_URL = "/DeleteAddress";

    public static final int PAGE_SIZE = 10;



    /**
     * Reads every cached address row from the local table without contacting the server; in this
     * class only getMyAddresses writes that table.
     */
    public static List getAddresses() {
        return new DAddressDao().getAll();
    }

    /**
     * Returns false only when a request was queued. True means an event was already posted
     * synchronously (log mode or no network), and the result arrives only through that event.
     */
    public static boolean addAddress(DAddress address) {
        if(Settings.logMode){
            EventBus.getDefault().post(new MainEvent(1001));
        }else{
            // The network check comes before any field of address is read, so with no network a
            // null address only produces the FAIL event.
            if(NetUtils.isNetworkUnavailable()){
                EventBus.getDefault().post(new MainEvent(1001, "FAIL", R.string.no_net));
            }else{
                // The eight fields go out under these lowercase keys; editAddress sends the same
                // set plus addressid, so a field added here belongs there too.
                List<ParamPair> pairs = new ArrayList<>();
                pairs.add(new ParamPair("province", address.getProvince()));
                pairs.add(new ParamPair("city", address.getCity()));
                pairs.add(new ParamPair("area", address.getArea()));
                pairs.add(new ParamPair("postcode", address.getPostcode()));
                pairs.add(new ParamPair("street", address.getStreet()));
                pairs.add(new ParamPair("name", address.getName()));
                pairs.add(new ParamPair("mobile", address.getMobile()));
                pairs.add(new ParamPair("phone", address.getPhone()));
                VolleyUtils.addRequest(new JPost(buildUrl(ADD_ADDRESS_URL),
                        pairs, new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair result) {
                        String status = result.getStatus();
                        String message = result.getMessage();
                        if (isSuccess(status)) {
                            //nothing extra to do on success
                        }
                        postResultEvent(1001, status, message);
                    }
                }, 1001));
                return false;
            }
        }
        return true;
    }


    /**
     * Fetches the address list from GET_MY_ADDRESS_URL with no parameters, using the same return
     * convention as addAddress and posting results under 1003.
     */
    public static boolean getMyAddresses() {
        if(Settings.logMode){
            EventBus.getDefault().post(new MainEvent(1003));
        }else{
            if(NetUtils.isNetworkUnavailable()){
                EventBus.getDefault().post(new MainEvent(1003, "FAIL", R.string.no_net));
            }else{
                List<ParamPair> pairs = new ArrayList<>();
                VolleyUtils.addRequest(new JGet(buildUrl(GET_MY_ADDRESS_URL),
                        pairs, new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair result) {
                        String status = result.getStatus();
                        String message = result.getMessage();
                        if (isSuccess(status)) {
                            // On success the whole table is cleared before the parsed list is
                            // saved, so rows the server no longer returns disappear locally; the
                            // message body itself is read as a JSON array of DAddress objects.
                            new DAddressDao().deleteAll();
                            List<DAddress> addresses = JSONUtils.fromJsonList(message,
                                    new TypeToken<List<DAddress>>(){}.getType());
                            DbUtils.saveAll(new DAddressDao(),addresses);
                        }
                        postResultEvent(1003, status, message);
                    }
                }, 1003));
                return false;
            }
        }
        return true;
    }


    /**
     * Same flow as addAddress under code 1002; the record's id is sent as addressid to identify
     * which address the server overwrites.
     */
    public static boolean editAddress(DAddress address) {
        if(Settings.logMode){
            EventBus.getDefault().post(new MainEvent(1002));
        }else{
            if(NetUtils.isNetworkUnavailable()){
                EventBus.getDefault().post(new MainEvent(1002, "FAIL", R.string.no_net));
            }else{
                List<ParamPair> pairs = new ArrayList<>();
                pairs.add(new ParamPair("addressid", address.getId()));
                pairs.add(new ParamPair("province", address.getProvince()));
                pairs.add(new ParamPair("city", address.getCity()));
                pairs.add(new ParamPair("area", address.getArea()));
                pairs.add(new ParamPair("postcode", address.getPostcode()));
                pairs.add(new ParamPair("street", address.getStreet()));
                pairs.add(new ParamPair("name", address.getName()));
                pairs.add(new ParamPair("mobile", address.getMobile()));
                pairs.add(new ParamPair("phone", address.getPhone()));
                VolleyUtils.addRequest(new JPost(buildUrl(EDIT_ADDRESS_URL),
                        pairs, new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair result) {
                        String status = result.getStatus();
                        String message = result.getMessage();
                        if (isSuccess(status)) {
                            //nothing extra to do on success
                        }
                        postResultEvent(1002, status, message);
                    }
                }, 1002));
                return false;
            }
        }
        return true;
    }

    
    /**
     * Sends only the record's id as addressid. The deleted row stays in the local table until the
     * next successful getMyAddresses replaces the table.
     */
    public static boolean deleteAddress(DAddress address) {
        if(Settings.logMode){
            EventBus.getDefault().post(new MainEvent(1005));
        }else{
            if(NetUtils.isNetworkUnavailable()){
                EventBus.getDefault().post(new MainEvent(1005, "FAIL", R.string.no_net));
            }else{
                List<ParamPair> pairs = new ArrayList<>();
                pairs.add(new ParamPair("addressid", address.getId()));
                VolleyUtils.addRequest(new JPost(buildUrl(DELETE_ADDRESS_URL),
                        pairs, new Response.Listener<ResultPair>() {
                    @Override
                    public void onResponse(ResultPair result) {
                        String status = result.getStatus();
                        String message = result.getMessage();
                        if (isSuccess(status)) {
                            //nothing extra to do on success
                        }
                        postResultEvent(1005, status, message);
                    }
                }, 1005));
                return false;
            }
        }
        return true;
    }
}
