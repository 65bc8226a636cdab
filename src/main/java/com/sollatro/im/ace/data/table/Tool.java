/*
 * Describes one in-app service that is sold through TradeCenter as a Sellable and stored in the
 * tool table. The overridden getters hand its cover, delivery fee, link, price and title to that
 * interface. displayimgs holds image urls as one comma-separated string, which getDisplayimgsList
 * splits into a list.
 */
package com.sollatro.im.ace.data.table;

import android.text.TextUtils;

import com.sollatro.im.ace.constant.Datas;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.center.TradeCenter;
import com.sollatro.im.ace.dum.DumUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 应用内服务
 */
@DatabaseTable(tableName = "tool")
public class Tool extends Base implements TradeCenter.Sellable, Serializable {

    @DatabaseField(id = true)
    public long id = 0;

    @DatabaseField
    public String title = "";

    //封面图
    @DatabaseField
    public String cover = "";

    @DatabaseField
    public String link = "";

    //售价
    @DatabaseField
    public float price = 0;

    //运费
    @DatabaseField
    public float deliveryfee = 0;

    @DatabaseField
    public String displayimgs = "";

    //详情图
    @DatabaseField
    public String detailimg = "";

    @Override
    public String getCover() {
        return cover;
    }

    @Override
    public float getDeliveryfee() {
        return deliveryfee;
    }

    public String getDetailimg() {
        return detailimg;
    }

    public String getDisplayimgs() {
        return displayimgs;
    }

    /**
     * In Settings.logMode it ignores displayimgs and returns three values picked by
     * DumUtils.pickRandomString from Datas.emptyList. Otherwise, null or empty text gives a new
     * ArrayList, and other text is split on commas with no trimming. For example, "a.jpg,b.jpg"
     * gives two entries, "a,,b" keeps an empty middle entry, and "a,b," drops the trailing one.
     */
    public List<String> getDisplayimgsList() {
        List<String> list;
        if (Settings.logMode) {

            list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                list.add(DumUtils.pickRandomString(Datas.emptyList));
            }
        } else {

            if (TextUtils.isEmpty(displayimgs)) {
                list = new ArrayList<>();
            } else {
                // Arrays.asList returns a fixed-size list backed by the split array, so add or
                // remove on this result throws UnsupportedOperationException, unlike the ArrayList
                // returned in the other branches.
                list = Arrays.asList(displayimgs.split(","));
            }
        }
        return list;
    }

    public long getId() {
        return id;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public float getPrice() {
        return price;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDeliveryfee(float deliveryfee) {
        this.deliveryfee = deliveryfee;
    }

    public void setDetailimg(String detailimg) {
        this.detailimg = detailimg;
    }

    public void setDisplayimgs(String displayimgs) {
        this.displayimgs = displayimgs;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
