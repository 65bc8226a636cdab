/*
 * BoardMsg maps one board message from JSON and into the "boardmsg" table. The nested user and
 * replybm objects are not columns. Their JSON text is stored in userStr and replybmStr instead.
 * getUserObj and getReplybmObj rebuild the objects on first use when the in-memory field is null
 * and cache the result in that field. A parse failure is logged and yields null, so callers must
 * handle a missing user or reply. This class never writes the string columns from the objects, so
 * whoever saves a message has to set them.
 */
package com.sollatro.im.ace.data.table;

import com.sollatro.im.ace.data.util.JSONUtils;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "boardmsg")
public class BoardMsg extends Base implements Serializable {

    @DatabaseField(id = true)
    public long id = 0;

    @DatabaseField
    @SerializedName("uid")
    public long uid = 0;

    @DatabaseField
    @SerializedName("content")
    public String content = "";

    //图片
    @DatabaseField
    @SerializedName("cover")
    public String cover = "";

    @DatabaseField
    @SerializedName("creator")
    public long creator = 0;

    /**
     * This is the only string field without a "" default, so it is null until the JSON or
     * setCreated supplies a value.
     */
    @DatabaseField
    @SerializedName("created")
    public String created;

    /**
     * A new message starts with status 1, unlike Article, whose status defaults to 0.
     */
    @DatabaseField
    @SerializedName("status")
    public int status = 1;

    /**
     * The user is in memory only. After a database load it is null until getUserObj parses
     * userStr.
     */
    @SerializedName("user")
    public UserBase user;

    /**
     * The reply target is in memory only. getReplybmObj restores it from replybmStr.
     */
    @SerializedName("replybm")
    public ReplybmEntity replybm;

    /**
     * Holds the JSON text of user for storage. It changes only through setUserStr.
     */
    @DatabaseField
    public String userStr = "";

    /**
     * Holds the JSON text of replybm for storage. It changes only through setReplybmStr.
     */
    @DatabaseField
    public String replybmStr = "";

    public String getContent() {
        return content;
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

    public ReplybmEntity getReplybm() {
        return replybm;
    }

    /**
     * Parses replybmStr only while replybm is null, and the result is stored in the field, so
     * later calls and getReplybm return the same object without parsing again. Any Throwable from
     * parsing is logged and swallowed, which leaves replybm null.
     */
    public ReplybmEntity getReplybmObj() {
        try {
            if (null == replybm) {
                replybm = JSONUtils.fromJson(replybmStr, ReplybmEntity.class);
            }
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        return replybm;
    }

    public String getReplybmStr() {
        return replybmStr;
    }

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    public UserBase getUser() {
        return user;
    }

    /**
     * Works the same way as getReplybmObj, applied to user and userStr. It parses only while user
     * is null, caches the result and logs failures, which then yield null.
     */
    public UserBase getUserObj() {
        try {
            if (null == user) {
                user = JSONUtils.fromJson(userStr, UserBase.class);
            }
        } catch (Throwable e) {
            LogUtils.e(e);
        }

        return user;
    }

    public String getUserStr() {
        return userStr;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setReplybm(ReplybmEntity replybm) {
        this.replybm = replybm;
    }

    public void setReplybmStr(String replybmStr) {
        this.replybmStr = replybmStr;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    public void setUserStr(String userStr) {
        this.userStr = userStr;
    }

    /**
     * The message being replied to, as nested in the JSON. Its id and creator are strings here,
     * while the outer message uses longs.
     */
    public static class ReplybmEntity implements Serializable {

        @SerializedName("id")
        public String id;
        @SerializedName("content")
        public String content;
        @SerializedName("creator")
        public String creator;
        @SerializedName("user")
        public UserBase user;

        public String getContent() {
            return content;
        }

        public String getCreator() {
            return creator;
        }

        public String getId() {
            return id;
        }


        public UserBase getUser() {
            return user;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setId(String id) {
            this.id = id;
        }


        public void setUser(UserBase user) {
            this.user = user;
        }
    }

    /**
     * A reduced user shape with only id, nickname and avatar. Unlike ReplybmEntity, it does not
     * implement Serializable.
     */
    public static class UserEntity {
        @SerializedName("id")
        public String id;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("avatar")
        public String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
