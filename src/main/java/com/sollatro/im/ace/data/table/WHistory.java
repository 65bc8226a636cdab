/*
 * Holds one history entry tied to a wallet id, read from JSON through Gson names and stored by
 * ORMLite in the whistory table. The JSON data key is kept as a raw Object that is not stored.
 * dataStr is a stored column with no JSON name, and nothing in this class converts between the
 * two. Display getters turn amount, created, status and type into text.
 */
package com.sollatro.im.ace.data.table;

import android.text.TextUtils;

import com.sollatro.im.ace.constant.Extras;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.util.FUtils;
import com.sollatro.im.common.utils.ArrayUtils;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

@DatabaseTable(tableName = "whistory")
public class WHistory extends Base implements Serializable {

    @SerializedName("id")
    @DatabaseField(id = true)
    public long id = 0;

    @SerializedName("walletid")
    @DatabaseField
    public long walletid = 0;

    @SerializedName("type")
    @DatabaseField
    public int type = 0;

    @SerializedName("amount")
    @DatabaseField
    public float amount = 0;

    @SerializedName("excode")
    @DatabaseField
    public String excode = "";

    @DatabaseField
    public String dataStr = "";

    @SerializedName("data")
    public Object data = null;

    @SerializedName("created")
    @DatabaseField
    public String created = "";

    @SerializedName("creator")
    @DatabaseField
    public long creator = 0;

    @SerializedName("status")
    @DatabaseField
    public int status = 1;

    public float getAmount() {
        return amount;
    }

    /**
     * Adds a + prefix for zero and positive amounts and nothing for negative ones, leaving the
     * sign to FUtils.formatFloat. For 5, the result is + followed by formatFloat(5).
     */
    public String getAmountDisplay() {
        StringBuilder shower = new StringBuilder();
        if (amount >= 0) {
            shower.append("+");
        }
        shower.append(FUtils.formatFloat(amount));
        return shower.toString();
    }

    public String getCreated() {
        return created;
    }

    /**
     * Parses created with Settings.dateTimeFormat and reformats it with Settings.dateFormat. It
     * returns - when created is null or empty, and also when parsing fails, after logging the
     * ParseException.
     */
    public String getCreatedDisplay() {
        if (TextUtils.isEmpty(created)) {
            return "-";
        }

        String timedisplay = "-";
        try {
            Date tempDate = Settings.dateTimeFormat.parse(created);
            timedisplay = Settings.dateFormat.format(tempDate);
        } catch (ParseException e) {
            LogUtils.e(e);
        }

        return timedisplay;
    }

    public long getCreator() {
        return creator;
    }

    public Object getData() {
        return data;
    }

    public Object getDataObj() {
        if (data == null) {
        }
        return data;
    }

    public String getDataStr() {
        return dataStr;
    }

    public String getExcode() {
        return excode;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Empty for status 1, which is the default, and 失败 for any other value.
     */
    public String getStatusString() {
        return (1 == status) ? "" : "失败";
    }

    public int getType() {
        return type;
    }

    /**
     * Uses type as an index into Extras.tradeTypes through ArrayUtils.safeStringAt, so the order
     * of that array must follow the type codes.
     */
    public String getTypeCh() {
        return ArrayUtils.safeStringAt(Extras.tradeTypes, type);
    }

    public long getWalletid() {
        return walletid;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public void setData(Object dataObj) {
        data = dataObj;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public void setExcode(String excode) {
        this.excode = excode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWalletid(long walletid) {
        this.walletid = walletid;
    }
}
