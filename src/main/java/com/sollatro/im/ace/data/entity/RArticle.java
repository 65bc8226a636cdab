/*
 * Article record that Gson fills from JSON and ORMLite stores in the "article" table, keyed by the
 * string id. Counts such as clicks, ups and comments are kept as strings exactly as received. The
 * fields without SerializedName (usersr, tagsstr, link, name, createtime) are still matched by
 * Gson's default naming when the JSON has keys of the same names.
 */
package com.sollatro.im.ace.data.entity;

import com.sollatro.im.ace.data.table.Base;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "article")
public class RArticle extends Base implements Serializable {

    /**
     * id = true makes this string the primary key; ORMLite does not generate it, so it must be set
     * before a row is created.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    public String id;
    @SerializedName("title")
    @DatabaseField
    public String title;
    @SerializedName("asktitle")
    @DatabaseField
    public String asktitle;
    @SerializedName("cover")
    @DatabaseField
    public String cover;
    @SerializedName("type")
    @DatabaseField
    public String type;
    @SerializedName("description")
    @DatabaseField
    public String description;
    @SerializedName("clicks")
    @DatabaseField
    public String clicks;
    @SerializedName("ups")
    @DatabaseField
    public String ups;
    @SerializedName("comments")
    @DatabaseField
    public String comments;
    @SerializedName("askid")
    @DatabaseField
    public String askid;
    @SerializedName("originalurl")
    @DatabaseField
    public String originalurl;
    @SerializedName("creator")
    @DatabaseField
    public String creator;
    @SerializedName("status")
    @DatabaseField
    public String status;
    @SerializedName("created")
    @DatabaseField
    public String created;
    @SerializedName("updated")
    @DatabaseField
    public String updated;
    /**
     * tags and user have no DatabaseField, so ORMLite neither stores nor restores them; an article
     * read back from the table has both null.
     */
    @SerializedName("tags")
    public List<String> tags;
    @SerializedName("user")
    public UserEntity user;

    /**
     * These five columns have initialisers, so a new article holds empty strings and 0 here,
     * unlike the fields above, which start null.
     */
    @DatabaseField
    public String usersr = "";
    @DatabaseField
    public String tagsstr = "";

    @DatabaseField
    public String link = "";
    @DatabaseField
    public String name = "";
    @DatabaseField
    public long createtime = 0;

    /**
     * Static, so Gson can build it without an enclosing RArticle. With no initialisers, keys
     * missing from the JSON leave its strings and list null and its ints 0.
     */
    public static class UserEntity{
        @SerializedName("id")
        public String id;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("intro")
        public String intro;
        @SerializedName("gender")
        public int gender;
        @SerializedName("age")
        public int age;
        @SerializedName("created")
        public String created;
        /**
         * follow, followed and albums are strings here, while UserRaw holds the same keys as ints.
         */
        @SerializedName("follow")
        public String follow;
        @SerializedName("followed")
        public String followed;
        @SerializedName("albums")
        public String albums;
        @SerializedName("email")
        public String email;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("birthday")
        public String birthday;
        @SerializedName("citypath")
        public String citypath;
        @SerializedName("tags")
        public List<String> tags;
    }
}
