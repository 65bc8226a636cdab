/*
 * Gson target for a user record, each field bound to its JSON key by SerializedName. Every field
 * has an initialiser, and Gson runs them through the no-argument constructor, so a key missing
 * from the JSON leaves a non-null default rather than null. The getters and setters pass values
 * through unchanged, and no field is derived from another.
 */
package com.sollatro.im.ace.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Json: 用户数据
 */
@SuppressWarnings("unused")
public class UserRaw {

    /**
     * gender defaults to 1, not 0, when the JSON has no gender key.
     */
    @SerializedName("gender")
    public int gender = 1;
    @SerializedName("email")
    public String email = "";
    @SerializedName("mobile")
    public String mobile = "";
    @SerializedName("birthday")
    public String birthday = "";
    @SerializedName("citypath")
    public String citypath = "";
    @SerializedName("intro")
    public String intro = "";
    /**
     * age is stored apart from birthday; nothing here derives one from the other.
     */
    @SerializedName("age")
    public int age = 0;
    @SerializedName("created")
    public String created = "";
    @SerializedName("follow")
    public int follow = 0;//关注数
    @SerializedName("followed")
    public int followed = 0;//粉丝数
    @SerializedName("albums")
    public int albums = 0;
    /**
     * id is a long here, while RArticle.UserEntity holds the same key as a string.
     */
    @SerializedName("id")
    public long id = 0;
    @SerializedName("nickname")
    public String nickname = "";
    @SerializedName("avatar")
    public String avatar = "";
    /**
     * sid and apitoken are passed through exactly as received; nothing here checks or formats
     * them.
     */
    @SerializedName("sid")
    public String sid = "";
    /**
     * tags starts as an empty ArrayList, so it is null only when the JSON has an explicit null or
     * setTags is given null.
     */
    @SerializedName("tags")
    public List<String> tags = new ArrayList<>();
    @SerializedName("apitoken")
    public String apitoken = "";

    public int getAge() {
        return age;
    }

    public int getAlbums() {
        return albums;
    }

    public String getApitoken() {
        return apitoken;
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

    public String getSid() {
        return sid;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's tags.
     */
    public List<String> getTags() {
        return tags;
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

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Stores the given list reference as it is; passing null makes getTags return null.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
