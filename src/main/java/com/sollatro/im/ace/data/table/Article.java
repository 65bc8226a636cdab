/*
 * Article maps one article record both from server JSON and into the local "paper" table. Gson
 * fills fields by their @SerializedName keys, and ORMLite stores every field marked
 * @DatabaseField. The nested user object and the tags list have no @DatabaseField, so they live
 * only in memory or in Java serialization and are gone after a database reload. The usersr and
 * tagsstr columns sit beside them as plain strings, and nothing in this class copies between the
 * object forms and the string forms. Base adds appUid, appCreated and appOrder to every row.
 */
package com.sollatro.im.ace.data.table;

import android.text.TextUtils;

import com.sollatro.im.ace.data.util.LinkUtils;
import com.sollatro.im.ace.util.FormatUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "paper")
public class Article extends Base implements Serializable {

    /**
     * The primary key comes from the JSON id and is not generated by the database. It stays 0
     * until parsing or setId fills it, so two unparsed articles would share key 0.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    public long id = 0;

    @SerializedName("title")
    @DatabaseField
    public String title = "";

    @SerializedName("cover")
    @DatabaseField
    public String cover = "";

    //    描述
    @SerializedName("description")
    @DatabaseField
    public String description = "";

    //原文地址
    @SerializedName("originalurl")
    @DatabaseField
    public String originalurl = "";

    /**
     * The asked item's id and title. getDescriptionDisplay shows asktitle, not description.
     */
    @SerializedName("askid")
    @DatabaseField
    public long askid = 0;

    @SerializedName("asktitle")
    @DatabaseField
    public String asktitle = "";

    /**
     * The type is kept as the raw string from the JSON, and nothing here interprets it.
     */
    @SerializedName("type")
    @DatabaseField
    public String type = "";

    // 点击量
    @SerializedName("clicks")
    @DatabaseField
    public String clicks = "";

    // 赞数
    @SerializedName("ups")
    @DatabaseField
    public String ups = "";

    // 评论数
    @SerializedName("comments")
    @DatabaseField
    public String comments = "";

    /**
     * The update time is held as the string delivered and is never parsed in this class.
     */
    @SerializedName("updated")
    @DatabaseField
    public String updated = "";

    //创建者
    @SerializedName("creator")
    @DatabaseField
    public long creator = 0;

    //创建时间
    @SerializedName("created")
    @DatabaseField
    public String created = "";

    /**
     * The status is an int that stays 0 unless the JSON or setStatus supplies one.
     */
    @SerializedName("status")
    @DatabaseField
    public int status = 0;


    @DatabaseField
    public String usersr = "";


    /**
     * The nested author object is not a column, so an Article read back from the table has user
     * null.
     */
    @SerializedName("user")
    public UserEntity user;

    /**
     * The tags list is only in memory. Its persisted counterpart is the tagsstr column below.
     */
    @SerializedName("tags")
    public List<String> tags;

    /**
     * This column holds the tags as one string. The class never derives it from tags or tags from
     * it.
     */
    @DatabaseField
    public String tagsstr = "";

    /**
     * An empty link makes getLinkDisplay build one from id.
     */
    @DatabaseField
    public String link = "";

    @DatabaseField
    public String name = "";

    /**
     * Epoch milliseconds, since getCreatetimeDisplay wraps the value in new Date(long). The value
     * 0 means no time is known.
     */
    @DatabaseField
    public long createtime = 0;

    public long getAskid() {
        return askid;
    }

    public String getAsktitle() {
        return asktitle;
    }

    public String getClicks() {
        return clicks;
    }

    public String getComments() {
        return comments;
    }

    public String getCover() {
        return cover;
    }

    public String getCreated() {
        return created;
    }

    public long getCreatetime() {
        return createtime;
    }

    /**
     * Returns "-" when createtime is 0. Otherwise it formats the millisecond value through
     * FormatUtils.formatDate.
     */
    public String getCreatetimeDisplay() {
        if (0 == createtime) {
            return "-";
        }
        return FormatUtils.formatDate(new Date(createtime));
    }

    public long getCreator() {
        return creator;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns asktitle rather than description, so a view using this shows the question title in
     * the description slot.
     */
    public String getDescriptionDisplay() {
        return asktitle;
    }

    public long getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either value makes the method build a
     * link from id and write it back into link. After that, getLink returns the same value, and a
     * later save stores it in the column.
     */
    public String getLinkDisplay() {
        if (TextUtils.isEmpty(link)) {
            link = LinkUtils.getOpenApiArticleLink(id);
        }
        return link;
    }

    public String getName() {
        return name;
    }

    public String getOriginalurl() {
        return originalurl;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTagsstr() {
        return tagsstr;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdated() {
        return updated;
    }

    public String getUps() {
        return ups;
    }

    public UserEntity getUser() {
        return user;
    }

    public String getUsersr() {
        return usersr;
    }

    public void setAskid(long askid) {
        this.askid = askid;
    }

    public void setAsktitle(String asktitle) {
        this.asktitle = asktitle;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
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

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalurl(String originalurl) {
        this.originalurl = originalurl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTagsstr(String tagsstr) {
        this.tagsstr = tagsstr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setUps(String ups) {
        this.ups = ups;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public void setUsersr(String usersr) {
        this.usersr = usersr;
    }

    /**
     * This is the author data embedded in the article JSON. It implements Serializable so that an
     * Article holding one can still be serialized.
     */
    public static class UserEntity implements Serializable {

        /**
         * The user id is a String here, while Article's own id is a long.
         */
        @SerializedName("id")
        public String id;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("email")
        public String email;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("gender")
        public int gender;
        @SerializedName("age")
        public int age;
        @SerializedName("follow")
        public String follow;
        @SerializedName("followed")
        public String followed;
        @SerializedName("albums")
        public String albums;
        @SerializedName("tags")
        public List<String> tags;
        @SerializedName("birthday")
        public String birthday;
        @SerializedName("citypath")
        public String citypath;
        @SerializedName("intro")
        public String intro;
        @SerializedName("created")
        public String created;
    }

}
