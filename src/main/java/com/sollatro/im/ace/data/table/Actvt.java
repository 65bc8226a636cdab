/*
 * Database row for an activity entry, also filled from JSON. The user object is not a database
 * column; it is stored as the string userStr and rebuilt on demand by getUserObj.
 */
package com.sollatro.im.ace.data.table;

import com.sollatro.im.ace.data.util.JSONUtils;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "actvt")
public class Actvt extends Base implements Serializable {
    /**
     * The database assigns this id on insert; it has no JSON name.
     */
    @DatabaseField(generatedId = true)
    public long id = 0;
    @SerializedName("uid")
    @DatabaseField
    public long uid = 0;
    @SerializedName("action")
    @DatabaseField
    public String action = "做";

    @SerializedName("dowhat")
    @DatabaseField
    public String dowhat = "";

    @SerializedName("did")
    @DatabaseField
    public String did = "";

    @SerializedName("what")
    @DatabaseField
    public String what = "";

    /**
     * The only persisted form of user; rows loaded from the database have user null until
     * getUserObj parses this string.
     */
    @DatabaseField
    public String userStr = "";

    @DatabaseField
    public long pageSession = 0;

    @SerializedName("user")
    public UserBase user;

    public UserBase getUser() {
        // Returns only what JSON parsing set, without falling back to userStr.
        return user;
    }

    /**
     * Parses userStr once and keeps the result. A parse error is logged and leaves user as it was,
     * so a later call tries again.
     */
    public UserBase getUserObj() {
        try {
            if (user == null) {
                user = JSONUtils.fromJson(userStr, UserBase.class);
            }
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        return user;
    }

    public void setUserStr(String userStr) {
        this.userStr = userStr;
    }
}
