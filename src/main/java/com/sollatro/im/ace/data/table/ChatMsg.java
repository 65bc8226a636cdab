/*
 * ChatMsg maps one chat message between a sender and a receiver, read from JSON and stored in the
 * "chatmsg" table. As in BoardMsg, the nested user is not a column, and its JSON text is kept in
 * userStr. getUserObj parses it on first use and caches the result. Unlike BoardMsg, nothing here
 * catches parse errors, so anything fromJson throws reaches the caller. createTime and uid have no
 * @SerializedName and are matched by field name if the JSON carries them.
 */
package com.sollatro.im.ace.data.table;

import com.sollatro.im.ace.data.util.JSONUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "chatmsg")
public class ChatMsg extends Base implements Serializable {

    /**
     * The primary key comes from the JSON id and is not generated by the database.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    public long id = 0;

    /**
     * The key string is stored as received, and this class never reads it.
     */
    @DatabaseField
    @SerializedName("key")
    public String key = "";

    //发送者
    @DatabaseField
    @SerializedName("sender")
    public long sender = 0;

    //接受者
    @DatabaseField
    @SerializedName("receiver")
    public long receiver = 0;

    //消息
    @DatabaseField
    @SerializedName("msg")
    public String msg = "";

    @DatabaseField
    @SerializedName("created")
    public String created = "";

    /**
     * A new message starts with status 1.
     */
    @DatabaseField
    @SerializedName("status")
    public int status = 1;

    /**
     * A numeric time column alongside the created string. This class never derives one from the
     * other.
     */
    @DatabaseField
    public long createTime = 0;

    /**
     * The user is in memory only and is null after a database load until getUserObj runs.
     */
    @SerializedName("user")
    public User user = null;

    @DatabaseField
    public String userStr = "";

    /**
     * The uid is stored but has no JSON key of its own, so it is filled by a JSON key named "uid",
     * if one exists, or by setUid.
     */
    @DatabaseField
    public long uid = 0;

    public long getCreateTime() {
        return createTime;
    }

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

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    public User getUser() {
        return user;
    }

    /**
     * Parses userStr only while user is null and keeps the result in user, so later calls return
     * the same object. There is no try/catch, so a failure inside fromJson reaches the caller.
     */
    public User getUserObj() {
        if (null == user) {
            user = JSONUtils.fromJson(userStr, User.class);
        }
        return user;
    }

    public String getUserStr() {
        return userStr;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserStr(String userStr) {
        this.userStr = userStr;
    }
}
