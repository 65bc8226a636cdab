/*
 * CartItem is one locally stored line in the "cartitem" table. The type field decides which class
 * the JSON text in dbStr holds: 0 means Tool and 1 means SCourse. setObj writes that JSON with
 * Gson, and getObj reads it back. Both check type, so type must be set before setObj is called, or
 * the payload is silently dropped.
 */
package com.sollatro.im.ace.data.table;

import com.sollatro.im.ace.data.util.GsonUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "cartitem")
public class CartItem extends Base implements Serializable {

    /**
     * The database generates this key on insert, so it stays 0 on an item that has not been saved.
     */
    @DatabaseField(generatedId = true)
    public long id = 0;

    @DatabaseField
    public long tid = 0;

    /**
     * Any value other than 0 or 1 makes getObj return null and setObj do nothing.
     */
    @DatabaseField
    public int type = 0; // 0 Tool 1 SCourse


    /**
     * Serialized JSON of the Tool or SCourse chosen by type.
     */
    @DatabaseField
    public String dbStr = "";

    /**
     * The quantity defaults to 0, and this class neither checks nor limits it.
     */
    @DatabaseField
    public int num = 0;

    @DatabaseField
    public String title = "";

    @DatabaseField
    public String cover = "";

    @DatabaseField
    public String link = "";

    /**
     * Price and delivery fee are floats, so sums over many items carry binary rounding error.
     */
    @DatabaseField
    public float price = 0;

    @DatabaseField
    public float deliveryfee = 0;


    public String getCover() {
        return cover;
    }

    public String getDbStr() {
        return dbStr;
    }

    public float getDeliveryfee() {
        return deliveryfee;
    }

    public long getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public int getNum() {
        return num;
    }

    /**
     * Builds a fresh Gson and a fresh object on every call, so changing the returned object does
     * not change dbStr until setObj is called again. For example, type 1 with dbStr holding an
     * SCourse's JSON returns a new SCourse.
     */
    public Object getObj() {
        if (type == 0) {
            return GsonUtils.buildDefaultGson().fromJson(dbStr, Tool.class);
        } else if (type == 1) {
            return GsonUtils.buildDefaultGson().fromJson(dbStr, SCourse.class);
        }
        return null;
    }

    public float getPrice() {
        return price;
    }

    public long getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDbStr(String dbStr) {
        this.dbStr = dbStr;
    }

    public void setDeliveryfee(float deliveryfee) {
        this.deliveryfee = deliveryfee;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * The object has to match the current type. With type 0 and an SCourse argument, dbStr is left
     * unchanged and no error is raised.
     */
    public void setObj(Object object) {
        if (type == 0) {
            if (object instanceof Tool) {
                dbStr = GsonUtils.buildDefaultGson().toJson(object, Tool.class);
            }
        } else if (type == 1) {
            if (object instanceof SCourse) {
                dbStr = GsonUtils.buildDefaultGson().toJson(object, SCourse.class);
            }
        }
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
