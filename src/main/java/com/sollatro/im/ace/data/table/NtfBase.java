/*
 * Maps one notification between JSON and the ORMLite table ntfbase. It holds the object it refers
 * to, by type and id, plus a title, content, a count, an update time and a cover. The related user
 * arrives as a JSON object but is stored only as text in userStr. getUserObj parses that text back
 * into a User on demand and keeps it in user.
 */
package com.sollatro.im.ace.data.table;

import com.sollatro.im.ace.data.util.GsonUtils;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ntfbase")
public class NtfBase extends Base implements Serializable {
    //ormlite base

    @SerializedName("id")
    @DatabaseField(id = true)
    public long id = 0L;
    @SerializedName("objtype")
    @DatabaseField
    public long objtype = 0L;
    @SerializedName("objid")
    @DatabaseField
    public long objid = 0L;
    @SerializedName("title")
    @DatabaseField
    public String title = "";
    @SerializedName("content")
    @DatabaseField
    public String content = "";
    @SerializedName("count")
    @DatabaseField
    public int count = 0;
    @SerializedName("updated")
    @DatabaseField
    public String updated = "";
    @SerializedName("cover")
    @DatabaseField
    public String cover = "";

    @DatabaseField
    public int ntcType = 1;
    /**
     * The user as JSON text, which is the stored form of user. It must be set before saving for
     * the user to survive a database round trip.
     */
    @DatabaseField
    public String userStr = "";
    @SerializedName("user")
    public User user = null;

    public NtfBase() {
    }

    /**
     * Parses userStr with a Gson built by GsonUtils, but only while user is null, and keeps the
     * result. Any failure, such as malformed text, is logged and swallowed and leaves user null.
     * Callers must therefore handle null, and a later call parses again.
     */
    public User getUserObj(){
        if(user == null){
            try {
                user = GsonUtils.buildDefaultGson().fromJson(userStr, User.class);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
        return user;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }

    public long getId() {
        return id;
    }

    public int getNtcType() {
        return ntcType;
    }

    public long getObjid() {
        return objid;
    }

    public long getObjtype() {
        return objtype;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated() {
        return updated;
    }

    public User getUser() {

        return user;
    }

    public String getUserStr() {
        return userStr;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNtcType(int ntcType) {
        this.ntcType = ntcType;
    }

    public void setObjid(long objid) {
        this.objid = objid;
    }

    public void setObjtype(int objtype) {
        this.objtype = objtype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserStr(String userStr) {
        this.userStr = userStr;
    }
}
