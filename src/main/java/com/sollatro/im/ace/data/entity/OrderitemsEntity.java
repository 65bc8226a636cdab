/*
 * Order line record with two mappings: Gson fills it from JSON through the SerializedName keys,
 * and ORMLite persists the same fields through DatabaseField. Each field mirrors its JSON key by
 * name. The getters and setters pass values through with no conversion or validation, and nothing
 * here ties the fields to one another.
 */
package com.sollatro.im.ace.data.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 订单内的项目详情
 */
@SuppressWarnings({"unused"})
public class OrderitemsEntity implements Serializable {

    // id carries neither id nor generatedId, so ORMLite treats it as an ordinary column.
    @SerializedName("id")
    @DatabaseField
    public long id = 0;
    @SerializedName("orderid")
    @DatabaseField
    public long orderid = 0;
    // orderno is kept as a string beside the numeric orderid; nothing here checks that they agree.
    @SerializedName("orderno")
    @DatabaseField
    public String orderno = "";
    @SerializedName("shopitemid")
    @DatabaseField
    public long shopitemid = 0;
    @SerializedName("title")
    @DatabaseField
    public String title = "";
    @SerializedName("cover")
    @DatabaseField
    public String cover = "";
    // version is an ordinary int column; it does not use ORMLite's version flag.
    @SerializedName("version")
    @DatabaseField
    public int version = 0;
    @SerializedName("count")
    @DatabaseField
    public int count = 0;
    // price and sum are floats taken as sent; sum is not derived here, so price 3.5 with count 2
    // keeps whatever sum the JSON or setSum gave, not 7.0.
    @SerializedName("price")
    @DatabaseField
    public float price = 0;
    @SerializedName("sum")
    @DatabaseField
    public float sum = 0;
    // reviewid stays 0 unless the JSON or setReviewid supplies one.
    @SerializedName("reviewid")
    @DatabaseField
    public long reviewid = 0;
    @SerializedName("creator")
    @DatabaseField
    public long creator = 0;
    // created and reviewed stay as the raw strings from JSON; no date parsing happens in this
    // class.
    @SerializedName("created")
    @DatabaseField
    public String created = "";
    @SerializedName("reviewed")
    @DatabaseField
    public String reviewed = "";
    // Because the class has a no-argument constructor, Gson runs the field initialisers, so status
    // stays 1 when the JSON has no status key.
    @SerializedName("status")
    @DatabaseField
    public int status = 1;

    public int getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }

    public String getCreated() {
        return created;
    }

    public long getCreator() {
        return creator;
    }

    public long getId() {
        return id;
    }

    public long getOrderid() {
        return orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public float getPrice() {
        return price;
    }

    public String getReviewed() {
        return reviewed;
    }

    public long getReviewid() {
        return reviewid;
    }

    public long getShopitemid() {
        return shopitemid;
    }

    public int getStatus() {
        return status;
    }

    public float getSum() {
        return sum;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setReviewed(String reviewed) {
        this.reviewed = reviewed;
    }

    public void setReviewid(long reviewid) {
        this.reviewid = reviewid;
    }

    public void setShopitemid(long shopitemid) {
        this.shopitemid = shopitemid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSum(float sum) {
        this.sum = sum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
