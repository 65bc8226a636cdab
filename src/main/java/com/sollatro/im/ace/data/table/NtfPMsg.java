/*
 * Maps one private message between JSON and the ORMLite table ntfpmsg. It holds sender and
 * receiver ids, a key, the message text, its creation time, and a status kept as text rather than
 * as a number. The related user is persisted only as JSON text in userStr. getUserObj turns that
 * text back into a User on demand and caches it.
 */
package com.sollatro.im.ace.data.table;

import com.sollatro.im.ace.data.util.GsonUtils;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ntfpmsg")
public class NtfPMsg extends Base implements Serializable {
    @SerializedName("id")
    @DatabaseField(id = true)
    public long id = 0L;
    @SerializedName("key")
    @DatabaseField
    public String key = "";
    @SerializedName("sender")
    @DatabaseField
    public long sender = 0L;
    @SerializedName("receiver")
    @DatabaseField
    public long receiver = 0L;
    @SerializedName("msg")
    @DatabaseField
    public String msg = "";
    @SerializedName("created")
    @DatabaseField
    public String created = "";
    @SerializedName("status")
    @DatabaseField
    public String status = "";

    @SerializedName("user")
    public User user;
    /**
     * Stored form of user. Unlike user, it survives a database round trip, so set it before
     * saving.
     */
    @DatabaseField
    public String userStr = "";


    public NtfPMsg() {

    }

    /**
     * Parses userStr only when user is null. Any Throwable from parsing is logged and the method
     * returns null. Because null is not cached, the next call tries again.
     */
    public  User getUserObj(){
        if(user == null){
            try {
                user = GsonUtils.buildDefaultGson().fromJson(userStr, User.class);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
        return user;
    }

    /*------------------------►get◄------------------------*/
    public String getCreated() {
        return created;
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getMsg() {
        return msg;
    }

    public long getReceiver() {
        return receiver;
    }

    public long getSender() {
        return sender;
    }

    public String getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public String getUserStr() {
        return userStr;
    }

    /*------------------------►set◄------------------------*/

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReceiver(long receiver) {
        this.receiver = receiver;
    }

    public void setSender(long sender) {
        this.sender = sender;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Sets only the cached object. userStr, and so the saved row, is unchanged.
     */
    public void setUser(User user) {
        this.user = user;
    }

    public void setUserStr(String userStr) {
        this.userStr = userStr;
    }
}
