/*
 * Maps one order between JSON and the ORMLite table myorder. It holds address and contact text,
 * delivery details, the delivery fee and paid sum, a trade status code, and a row of text fields
 * (created, paid, delivered, confirmed, reviewed, canceled) that start empty. The order items
 * arrive as a JSON list of objects but are persisted only as the JSON text in orderitemsStr,
 * because the orderitems list has no @DatabaseField. getOrderitemsObj rebuilds the list from that
 * text when it is absent and caches it in orderitems. Every other member reads or writes a single
 * field.
 */
package com.sollatro.im.ace.data.table;

import com.sollatro.im.ace.data.entity.OrderitemsEntity;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "myorder")
public class MyOrder extends Base implements Serializable {
    @SerializedName("id")
    @DatabaseField(id = true)
    public long id = 0L;
    @SerializedName("orderno")
    @DatabaseField
    public String orderno = "";
    @SerializedName("title")
    @DatabaseField
    public String title = "";
    @SerializedName("addressid")
    @DatabaseField
    public long addressid = 0L;
    @SerializedName("address")
    @DatabaseField
    public String address = "";
    @SerializedName("contact")
    @DatabaseField
    public String contact = "";
    @SerializedName("deliveryid")
    @DatabaseField
    public String deliveryid = "";
    @SerializedName("deliveryservice")
    @DatabaseField
    public String deliveryservice = "";
    @SerializedName("deliveryno")
    @DatabaseField
    public String deliveryno = "";
    /**
     * Both amounts are kept exactly as given. Nothing in this class adds the item prices and
     * deliveryfee into paysum.
     */
    @SerializedName("deliveryfee")
    @DatabaseField
    public float deliveryfee = 0F;
    @SerializedName("paysum")
    @DatabaseField
    public float paysum = 0F;
    @SerializedName("memo")
    @DatabaseField
    public String memo = "";
    @SerializedName("tradestatus")
    @DatabaseField
    public int tradestatus = 0;
    @SerializedName("creator")
    @DatabaseField
    public long creator = 0L;
    @SerializedName("created")
    @DatabaseField
    public String created = "";
    @SerializedName("paid")
    @DatabaseField
    public String paid = "";
    @SerializedName("delivered")
    @DatabaseField
    public String delivered = "";
    @SerializedName("confirmed")
    @DatabaseField
    public String confirmed = "";
    @SerializedName("reviewed")
    @DatabaseField
    public String reviewed = "";
    @SerializedName("canceled")
    @DatabaseField
    public String canceled = "";
    @SerializedName("status")
    @DatabaseField
    public int status = 1;

    /**
     * Not a table column. It is filled directly when an order is parsed from JSON, and it is null
     * after a row is read back from the database until getOrderitemsObj rebuilds it.
     */
    @SerializedName("orderitems")
    public List<OrderitemsEntity> orderitems;
    /**
     * JSON text of the item list, and the only form in which the items are persisted. Keep it in
     * step with orderitems before saving, because nothing here syncs the two.
     */
    @DatabaseField
    public String orderitemsStr = "";

    public MyOrder() {
    }

    /**
     * Returns the list already held if there is one. Otherwise it parses orderitemsStr into an
     * ArrayList of OrderitemsEntity and stores it. A null result is stored as well, so the next
     * call parses again.
     */
    public List<OrderitemsEntity> getOrderitemsObj() {
        if(orderitems != null){
            return orderitems;
        }else {
            // The anonymous TypeToken subclass captures the full generic type
            // ArrayList<OrderitemsEntity>, which a plain class literal loses to erasure, so the
            // parser knows the element type.
            Type itemListType = new TypeToken<ArrayList<OrderitemsEntity>>() {
            }.getType();
            orderitems = JSONUtils.fromJsonList(orderitemsStr, itemListType);
            return orderitems;
        }
    }

    public String getAddress() {
        return address;
    }

    public long getAddressid() {
        return addressid;
    }

    public String getCanceled() {
        return canceled;
    }

    public String getConfirmed() {
        return confirmed;
    }

    public String getContact() {
        return contact;
    }

    public String getCreated() {
        return created;
    }

    public long getCreator() {
        return creator;
    }

    public String getDelivered() {
        return delivered;
    }

    public float getDeliveryfee() {
        return deliveryfee;
    }

    public String getDeliveryid() {
        return deliveryid;
    }

    public String getDeliveryno() {
        return deliveryno;
    }

    public String getDeliveryservice() {
        return deliveryservice;
    }

    public long getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public List<OrderitemsEntity> getOrderitems() {
        return orderitems;
    }

    public String getOrderitemsStr() {
        return orderitemsStr;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getPaid() {
        return paid;
    }

    public float getPaysum() {
        return paysum;
    }

    public String getReviewed() {
        return reviewed;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getTradestatus() {
        return tradestatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressid(long addressid) {
        this.addressid = addressid;
    }

    public void setCanceled(String canceled) {
        this.canceled = canceled;
    }

    public void setConfirmed(String confirmed) {
        this.confirmed = confirmed;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

    public void setDeliveryfee(float deliveryfee) {
        this.deliveryfee = deliveryfee;
    }

    public void setDeliveryid(String deliveryid) {
        this.deliveryid = deliveryid;
    }

    public void setDeliveryno(String deliveryno) {
        this.deliveryno = deliveryno;
    }

    public void setDeliveryservice(String deliveryservice) {
        this.deliveryservice = deliveryservice;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Replaces only the cached list. orderitemsStr, and so what gets saved, is left as it was.
     */
    public void setOrderitems(List<OrderitemsEntity> orderitems) {
        this.orderitems = orderitems;
    }

    public void setOrderitemsStr(String orderitemsStr) {
        this.orderitemsStr = orderitemsStr;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setPaysum(float paysum) {
        this.paysum = paysum;
    }

    public void setReviewed(String reviewed) {
        this.reviewed = reviewed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTradestatus(int tradestatus) {
        this.tradestatus = tradestatus;
    }
}
