/*
 * Album data shared by entity classes. Server JSON fills the fields, and the @DatabaseField ones
 * are saved as columns. The nested user and tag objects are not columns; they are kept as the
 * strings userStr and tag, and getUsero and getTago rebuild the objects from those strings when
 * first asked. Height and width are stored as strings and turned into ints by their getters. The
 * nested UserEntity is a plain JSON holder with no column mapping.
 */
package com.sollatro.im.ace.data.table;

import com.sollatro.im.ace.data.util.GsonUtils;
import com.sollatro.im.ace.util.NumUtils;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.HashMap;

public class AlbumBase extends Base implements Serializable {
    /**
     * Taken from the server rather than generated, so it is the primary key and two records with
     * one id share a row.
     */
    @SerializedName("id")
    @DatabaseField(id = true)
    public long id = 0;
    @SerializedName("url")
    @DatabaseField
    public String url = "";// 图片的原图地址
    @SerializedName("simg")//small img
    @DatabaseField
    public String simg = "";//图片的小图地址
    @SerializedName("smimg")//small middle img
    @DatabaseField
    public String smimg = "";//图片的小图地址
    @SerializedName("title")
    @DatabaseField
    public String title = "";
    @SerializedName("askid")
    @DatabaseField
    public long askid = 0;// 图片来自哪个提问
    @SerializedName("comments")
    @DatabaseField
    public int comments = 0;// 评论数
    /**
     * Stored as a string; getHeight and getWidth convert it with NumUtils.toInt.
     */
    @DatabaseField
    public String height = "0";// 图片高
    @DatabaseField
    public String width = "0";// 图片宽
    @SerializedName("user")
    public User usero = null;// 图片属于的用户
    @SerializedName("tag")
    public HashMap tago = null;// 标记的json对象
    @SerializedName("tagstr")
    @DatabaseField
    public String tag = "";// 标记的字符串格式
    @SerializedName("userstr")
    @DatabaseField
    public String userStr = "";// 用户字符串格式,用于数据库转换存储和调用
    @SerializedName("likes")
    @DatabaseField
    public int likes = 0;// 喜欢的人数
    @SerializedName("clicks")
    @DatabaseField
    public int clicks = 0;//图片热度的数量

    @SerializedName("creator")
    @DatabaseField
    public long creator = 0;//创造者的id

    @SerializedName("created")
    @DatabaseField
    public String created = "";//图片的时间

    @DatabaseField
    public boolean followed = false;//图片是否被该用户关注 数据无关，自行判断

    @DatabaseField
    public boolean uped = false;//图片是否被自己点赞 数据无关，自行判断

    @DatabaseField
    public long createTime = 0;//图片被加入db的时间，而不是创建时间 数据无关，自行判断

    @DatabaseField
    public boolean fake = false;//数据无关，补位数据的时候使用

    public long getAskid() {
        return askid;
    }

    public int getClicks() {
        return clicks;
    }

    public int getComments() {
        return comments;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreated() {
        return created;
    }

    public long getCreator() {
        return creator;
    }

    public int getHeight() {
        return NumUtils.toInt(height);
    }

    public long getId() {
        return id;
    }

    public String getLikeStr() {
        // Zero gives the no-likes message; otherwise the count goes in front, e.g. 5 gives
        // "5个宝宝觉得很赞哦~".
        return likes == 0 ? "还没有收到宝宝们的赞哦~" : likes + "个宝宝觉得很赞哦~";
    }

    public int getLikes() {
        return likes;
    }

    public String getSimg() {
        return simg;
    }

    public String getSmimg() {
        return smimg;
    }

    public String getTag() {
        return tag;
    }

    public HashMap getTago() {
        if (tago == null) {
            try {
                // Parses tag with the HashMap Gson once. If tag is empty or fails to parse, tago
                // stays null, so later calls try again.
                tago = GsonUtils.buildHashMapGson().fromJson(tag, HashMap.class);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
        return tago;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUserStr() {
        return userStr;
    }

    public User getUsero() {
        if (usero == null) {
            try {
                // Rebuilds the user from userStr once and keeps it; parse errors are logged and
                // leave usero null for a retry on the next call.
                usero = GsonUtils.buildDefaultGson().fromJson(userStr, User.class);
            } catch (Throwable e) {
                LogUtils.e(e);
            }
        }
        return usero;
    }

    public int getWidth() {
        return NumUtils.toInt(width);
    }

    /** 数据是否有大小
     */
    public boolean hasSize() {
        // Both sides must convert to nonzero, e.g. height "0" with width "640" gives false.
        return getHeight() != 0 && getWidth() != 0;
    }

    public boolean isFake() {
        return fake;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isUped() {
        return uped;
    }

    public void setAskid(long askid) {
        this.askid = askid;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public void setFake(boolean fake) {
        this.fake = fake;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setSimg(String simg) {
        this.simg = simg;
    }

    public void setSmimg(String smimg) {
        this.smimg = smimg;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTago(HashMap tago) {
        // Sets only the object; the tag string that is stored as a column is not updated.
        this.tago = tago;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUped(boolean uped) {
        this.uped = uped;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserStr(String userStr) {
        this.userStr = userStr;
    }

    public void setUsero(User usero) {
        // Sets only the object; userStr, which is what the database keeps, is not changed.
        this.usero = usero;
    }

    /**
     * User profile fields parsed from JSON, with no database mapping; tags reads the "tagsstr" key
     * and gender starts at 1.
     */
    public static class UserEntity {
        @SerializedName("gender")
        public int gender = 1;
        @SerializedName("email")
        public String email = "";
        @SerializedName("mobile")
        public String mobile = "";
        @SerializedName("birthday")
        public String birthday = "";
        @SerializedName("tagsstr")
        public String tags = "";
        @SerializedName("citypath")
        public String citypath = "";
        @SerializedName("intro")
        public String intro = "";
        @SerializedName("age")
        public int age = 0;
        @SerializedName("created")
        public String created = "";
        @SerializedName("follow")
        public int follow = 0;
        @SerializedName("followed")
        public int followed = 0;
        @SerializedName("albums")
        public int albums = 0;
        @SerializedName("id")
        public long id = 0;
        @SerializedName("nickname")
        public String nickname = "";
        @SerializedName("avatar")
        public String avatar = "";

        public int getAge() {
            return age;
        }

        public int getAlbums() {
            return albums;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCitypath() {
            return citypath;
        }

        public String getCreated() {
            return created;
        }

        public String getEmail() {
            return email;
        }

        public int getFollow() {
            return follow;
        }

        public int getFollowed() {
            return followed;
        }

        public int getGender() {
            return gender;
        }

        public long getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTags() {
            return tags;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAlbums(int albums) {
            this.albums = albums;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCitypath(String citypath) {
            this.citypath = citypath;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public void setFollowed(int followed) {
            this.followed = followed;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }
}
