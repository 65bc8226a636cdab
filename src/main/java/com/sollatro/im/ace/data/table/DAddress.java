/*
 * DAddress is a delivery address stored in the "address" table. A contact number lives in either
 * mobile or phone: setContact routes input by whether it has a dash separator, and getContact
 * prefers mobile. namepath holds the joined region names used for display, while province, city,
 * area and town hold numeric region codes. The complete-address methods join namepath and street,
 * with or without cleanup.
 */
package com.sollatro.im.ace.data.table;

import android.text.TextUtils;

import com.sollatro.im.ace.util.NumUtils;
import com.sollatro.im.common.utils.VUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "address")
public class DAddress extends Base implements Serializable {

    /**
     * The primary key is supplied rather than generated.
     */
    @DatabaseField(id = true)
    public long id = 0;

    //收货人信息
    @DatabaseField
    public String name = "";

    @DatabaseField
    public String mobile = "";

    @DatabaseField
    public String phone = "";


//    收货地址

    /**
     * 名称拼接显示
     */
    @DatabaseField
    public String namepath = "";

    /**
     * 街道地址，门牌号，公司名称等
     */
    @DatabaseField
    public String street = "";

    /**
     * The region codes default to 0, and this class never checks them against namepath.
     */
    @DatabaseField
    public int province = 0;

    @DatabaseField
    public int city = 0;

    @DatabaseField
    public int area = 0;

    @DatabaseField
    public int town = 0;

    /**
     * 邮政编码
     */
    @DatabaseField
    public String postcode = "";

    /**
     * 是否默认
     */
    @DatabaseField
    public boolean isdefault = false;

    /**
     * The creation time is kept as a string.
     */
    @DatabaseField
    public String created = "";

    public int getArea() {
        return area;
    }

    public int getCity() {
        return city;
    }

    /**
     * Uses the cleaned namepath, so namepath "A B" with street "C" gives "ABC", and an empty
     * namepath gives "-C".
     */
    public String getCompleteAddress() {
        return getNamepathDisplay() + getStreet();
    }

    /**
     * Joins the raw values with spaces kept, so namepath "A B" with street "C" gives "A BC". A
     * null field would appear as the text "null".
     */
    public String getCompletedAddr() {
        return getNamepath() + getStreet();
    }

    /**
     * Returns mobile when it is non-empty, then phone, then "-". If both are set, mobile wins.
     */
    public String getContact() {
        if (!TextUtils.isEmpty(mobile)) {
            return mobile;
        } else if (!TextUtils.isEmpty(phone)) {
            return phone;
        }
        return "-";
    }

    public String getCreated() {
        return created;
    }

    public long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNamepath() {
        return namepath;
    }

    public String getNamepathDisplay() {
        // Removes every space, not just the leading and trailing ones, and turns null or empty
        // into "-".
        return TextUtils.isEmpty(namepath) ? "-" : namepath.replace(" ", "");
    }

    public String getPhone() {
        return phone;
    }

    public String getPostcode() {
        return postcode;
    }

    /**
     * Converts the string postcode with NumUtils.toInt, and the result depends on how that method
     * treats text that is not a number.
     */
    public int getPostcodeInt() {
        return NumUtils.toInt(postcode);
    }

    public int getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public int getTown() {
        return town;
    }

    /**
     * The getter is named after the field rather than with the JavaBean form isIsdefault.
     */
    public boolean isdefault() {
        return isdefault;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setCity(int city) {
        this.city = city;
    }

    /**
     * Null or empty input leaves both fields as they were. Otherwise a value with a dash separator
     * goes to phone and clears mobile, and any other value goes to mobile and clears phone, so
     * after a non-empty call only one of them is set.
     */
    public void setContact(String contact) {
        if (!TextUtils.isEmpty(contact)) {
            if (VUtils.hasDashSeparatorNullSafe(contact)) {
                phone = contact;
                mobile = "";
            } else {
                mobile = contact;
                phone = "";
            }
        }
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Sets the flag that marks this address as the default.
     */
    public void setIsdefault(boolean aDefault) {
        isdefault = aDefault;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamepath(String namepath) {
        this.namepath = namepath;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTown(int town) {
        this.town = town;
    }

    /**
     * Lists every stored field of the address, including name and contact numbers.
     */
    @Override
    public String toString() {
        return "DAddress{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", phone='" + phone + '\'' +
                ", namepath='" + namepath + '\'' +
                ", street='" + street + '\'' +
                ", province=" + province +
                ", city=" + city +
                ", area=" + area +
                ", town=" + town +
                ", postcode='" + postcode + '\'' +
                ", isdefault=" + isdefault +
                ", created='" + created + '\'' +
                '}';
    }
}
