/*
 * Maps one cart entry between JSON (through the Gson @SerializedName keys) and the ORMLite table
 * mycartitem. The nested shop item travels as an object in JSON, but the table stores it only as
 * the text in shopitemStr, because the shopitem field has no @DatabaseField. getShopitemObj turns
 * that text back into an object on demand and keeps it. Every other member reads or writes one
 * field.
 */
package com.sollatro.im.ace.data.table;

import com.sollatro.im.ace.data.util.JSONUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "mycartitem")
public class MyCartItem extends Base implements Serializable {
    @SerializedName("id")
    @DatabaseField(id = true)
    public long id = 0L;
    @SerializedName("shopitemid")
    @DatabaseField
    public  long shopitemid = 0L;
    @SerializedName("count")
    @DatabaseField
    public  int count = 0;
    @SerializedName("priceadd")
    @DatabaseField
    public  float priceadd = 0F;
    @SerializedName("creator")
    @DatabaseField
    public  long creator = 0L;
    @SerializedName("created")
    @DatabaseField
    public  String created = "";
    @SerializedName("removed")
    @DatabaseField
    public  String removed = "";
    @SerializedName("status")
    @DatabaseField
    public  int status = 1;

    @SerializedName("shopitem")
    public ShopItem shopitem = null;
    /**
     * Holds the shop item as JSON text for the table. Fill it in before saving, because the
     * shopitem object itself is never written.
     */
    @DatabaseField
    public String shopitemStr = "";

    public MyCartItem() {

    }

    /**
     * Returns the object already held if there is one, including one passed to setShopitem even
     * when it disagrees with shopitemStr. Otherwise it parses shopitemStr and keeps the result. A
     * null result is not cached, so the parse runs again on the next call.
     */
    public ShopItem getShopitemObj() {
        if(shopitem == null){
            shopitem = JSONUtils.fromJson(shopitemStr, ShopItem.class);
        }

        return shopitem;
    }

    public int getCount() {
        return count;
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

    public float getPriceadd() {
        return priceadd;
    }

    public String getRemoved() {
        return removed;
    }

    public ShopItem getShopitem() {
        return shopitem;
    }

    public String getShopitemStr() {
        return shopitemStr;
    }

    public long getShopitemid() {
        return shopitemid;
    }

    public int getStatus() {
        return status;
    }

    public void setCount(int count) {
        this.count = count;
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

    public void setPriceadd(float priceadd) {
        this.priceadd = priceadd;
    }

    public void setRemoved(String removed) {
        this.removed = removed;
    }

    public void setShopitem(ShopItem shopitem) {
        this.shopitem = shopitem;
    }

    public void setShopitemStr(String shopitemStr) {
        this.shopitemStr = shopitemStr;
    }

    public void setShopitemid(long shopitemid) {
        this.shopitemid = shopitemid;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
