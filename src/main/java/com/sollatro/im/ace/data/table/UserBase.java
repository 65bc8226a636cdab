/*
 * Carries the profile fields that users share, as ORMLite columns but without a table of its own;
 * subclasses such as User and StarUser map them to their own tables. Plain getters and setters
 * expose the fields. The display getters replace empty values with defaults: a placeholder
 * drawable for the diary cover, fixed text for bmtext, a string resource for intro,
 * FUtils.valueOrDash for the nickname, and a one-character label for gender.
 */
package com.sollatro.im.ace.data.table;

import android.text.TextUtils;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.FUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户基本信息
 */
public class UserBase implements Serializable {

    /**
     * Primary key column in every subclass table.
     */
    @DatabaseField(id = true)
    public long id = 0;

    @DatabaseField
    public String nickname = "";

    @DatabaseField
    public String apitoken = "";

    @DatabaseField
    public String avatar = "";

    //1男 0女
    @DatabaseField
    public int gender = 1;

    @DatabaseField
    public String intro = "";

    @DatabaseField
    public String email = "";

    @DatabaseField
    public String mobile = "";

    @DatabaseField
    public String birthday = "";

    @DatabaseField
    public String citypath = "";

    @DatabaseField
    public int age = 0;

    @DatabaseField
    public String created = "";

    //关注
    @DatabaseField
    public int follow = 0;

    @DatabaseField
    public int followed = 0;

    //相册
    @DatabaseField
    public int albums = 0;

    @DatabaseField
    public String sid = "";

    @SerializedName("tags")
    public List<String> tags = new ArrayList<String>();

    @DatabaseField
    public String tagsstr = "";

    @DatabaseField
    public long appUid = 0;

    /**
     * Set to the current time in milliseconds when the object is constructed. A value read from
     * the table or set later replaces it.
     */
    @DatabaseField
    public long appCreated = System.currentTimeMillis();

    @DatabaseField
    public int appOrder = 0;

    //作者日记封面
    @DatabaseField
    public String bmcover = "";

    //作者日记的简述
    @DatabaseField
    public String bmtext = "";

    //日浏览量
    @DatabaseField
    public int dailyviews = 0;

    //总浏览量
    @DatabaseField
    public int totalviews = 0;

    //作者日记的篇数
    @DatabaseField
    public int bmcounts = 0;

    @DatabaseField
    public int followrelation = 0;

    @DatabaseField
    public int relation = 0;

    //排名
    @DatabaseField
    public int rank = 0;

    //共被赞次数
    @DatabaseField
    public int receivelikes = 0;

    public int getAge() {
        return age;
    }

    public int getAlbums() {
        return albums;
    }

    public String getApitoken() {
        return apitoken;
    }

    public long getAppCreated() {
        return appCreated;
    }

    public int getAppOrder() {
        return appOrder;
    }

    public long getAppUid() {
        return appUid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBmcounts() {
        return bmcounts;
    }

    public String getBmcover() {
        return bmcover;
    }

    /**
     * Returns the drawable id R.mipmap.diary_cover_2 when bmcover is null, empty or contains one
     * fixed image url, so that url is treated the same as having no cover. For any other cover it
     * returns 0, which no Android resource uses, so callers can test for a non-zero id.
     */
    public int getBmcoverDiaplayPre() {
        if (TextUtils.isEmpty(bmcover)
                || bmcover.contains("http://image.example/2016/01/d8b3f10bc23efaf69b039164bb71df6b.jpg")) {
            return R.mipmap.diary_cover_2;
        } else {
            return 0;
        }
    }

    /**
     * Turns a null bmcover into an empty string and otherwise returns it unchanged.
     */
    public String getBmcoverDisplay() {
        if (TextUtils.isEmpty(bmcover)) {
            return "";
        } else {
            return bmcover;
        }
    }

    public String getBmtext() {
        return bmtext;
    }

    /**
     * Returns bmtext, or a fixed two-line Chinese text when bmtext is null or empty.
     */
    public String getBmtextDisplay() {
        if (TextUtils.isEmpty(bmtext)) {
            return "与其在人潮中徘徊\n不如在这里记录对绘画的热爱";
        } else {
            return bmtext;
        }
    }

    public String getCitypath() {
        return citypath;
    }

    public String getCreated() {
        return created;
    }

    public int getDailyviews() {
        return dailyviews;
    }

    /**
     * Passes nickname through FUtils.valueOrDash instead of returning it directly.
     */
    public String getDisplayname() {
        return FUtils.valueOrDash(nickname);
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

    public int getFollowrelation() {
        return followrelation;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Only 0 maps to 女; 1 and any other value, such as 2, read as 男.
     */
    public String getGenderStr() {
        return gender == 0 ? "女" : "男";
    }

    public long getId() {
        return id;
    }

    /**
     * Falls back to R.string.default_intro when intro is null or empty. It reads that string
     * through DrawApp.get(), so this getter depends on that application object being available.
     */
    public String getIntro() {
        if (TextUtils.isEmpty(intro)) {
            return DrawApp.get().getString(R.string.default_intro);
        } else {
            return intro;
        }
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRelation() {
        return relation;
    }

    public String getSid() {
        return sid;
    }

    /**
     * Returns the field's own list rather than a copy, so changes the caller makes to it change
     * this object.
     */
    public List<String> getTags() {
        return tags;
    }

    public String getTagsstr() {
        return tagsstr;
    }

    public int getTotalviews() {
        return totalviews;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAlbums(int albums) {
        this.albums = albums;
    }

    public void setApitoken(String apitoken) {
        this.apitoken = apitoken;
    }

    public void setAppCreated(long appCreated) {
        this.appCreated = appCreated;
    }

    public void setAppOrder(int appOrder) {
        this.appOrder = appOrder;
    }

    public void setAppUid(long appUid) {
        this.appUid = appUid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBmcounts(int bmcounts) {
        this.bmcounts = bmcounts;
    }

    public void setBmcover(String bmcover) {
        this.bmcover = bmcover;
    }

    public void setBmtext(String bmtext) {
        this.bmtext = bmtext;
    }

    public void setCitypath(String citypath) {
        this.citypath = citypath;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDailyviews(int dailyviews) {
        this.dailyviews = dailyviews;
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

    public void setFollowrelation(int followrelation) {
        this.followrelation = followrelation;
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

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTagsstr(String tagsstr) {
        this.tagsstr = tagsstr;
    }

    public void setTotalviews(int totalviews) {
        this.totalviews = totalviews;
    }
}
