/*
 * Database row for a comment, also filled from server JSON, with id as a server-supplied primary
 * key. The creator's User object is not a column; it is kept as userStr and rebuilt by getUserObj.
 */
package com.sollatro.im.ace.data.table;

import com.sollatro.im.ace.data.util.JSONUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 该对象与数据库有关，请不要随意修改字段
 */
@DatabaseTable(tableName = "albumcomment")
public class AlbumComment extends Base implements Serializable {
    /**
     * Not generated: the server's id is the primary key, so one comment id maps to one row.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    public long id = 0;// 评论的id
    @SerializedName("askid")
    @DatabaseField
    public long askid = 0;// 评论的问题的id，该对象只在提问下才有效
    @SerializedName("answerid")
    @DatabaseField
    public long answerid = 0;// 评论的回答的id
    @SerializedName("description")
    @DatabaseField
    public String description = "";// 评论内容
    /**
     * Kept as the server's string, not a boolean.
     */
    @SerializedName("isasker")
    @DatabaseField
    public String isasker = "";// 是否是问题作者发送
    @SerializedName("creator")
    @DatabaseField
    public long creator = 0;// 创建人 id
    @SerializedName("created")
    @DatabaseField
    public String created = "";// 创建时间
    @SerializedName("status")
    @DatabaseField
    public int status = 1;// 评论的状态
    /**
     * Filled only by JSON parsing; rows loaded from the database leave it null.
     */
    @SerializedName("user")
    public User user = null;// 创建人
    @DatabaseField
    public String userStr = "";// 用户字符串格式,用于数据库转换存储和调用

    public long getAnswerid() {
        return answerid;
    }

    public long getAskid() {
        return askid;
    }

    public String getCreated() {
        return created;
    }

    public long getCreator() {
        return creator;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getIsasker() {
        return isasker;
    }

    public int getStatus() {
        return status;
    }

    public User getUser() {
        // Returns only the parsed field, with no fallback to userStr.
        return user;
    }

    public User getUserObj() {
        // Parses userStr the first time and keeps the result; unlike Actvt.getUserObj, it has no
        // catch of its own.
        if (user == null) {
            user = JSONUtils.fromJson(userStr, User.class);
        }
        return user;
    }

    public String getUserStr() {
        return userStr;
    }

    public void setAnswerid(long answerid) {
        this.answerid = answerid;
    }

    public void setAskid(long askid) {
        this.askid = askid;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsasker(String isasker) {
        this.isasker = isasker;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser(User user) {
        // Changes only the object; userStr, the stored form, stays as it was.
        this.user = user;
    }

    public void setUserStr(String userStr) {
        this.userStr = userStr;
    }
}
