/*
 * Stores a course in the ORMLite table scourse and offers it to TradeCenter as a Sellable through
 * its title, cover, link, price and delivery fee. Chapters are kept as one JSON text and display
 * images as one comma-separated text. The two list getters turn that text into lists on every call
 * without caching. When Settings.logMode is on, both getters ignore the stored text and build
 * generated lists instead.
 */
package com.sollatro.im.ace.data.table;

import android.text.TextUtils;

import com.sollatro.im.ace.constant.Datas;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.center.TradeCenter;
import com.sollatro.im.ace.data.entity.Chapter;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.dum.DumUtils;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@DatabaseTable(tableName = "scourse")
public class SCourse extends Base implements TradeCenter.Sellable, Serializable {
    //ormlite base

    @DatabaseField(id = true)
    public long id = 0L;
    @DatabaseField
    public String title = "";
    @DatabaseField
    public int classhour = 0;
    @DatabaseField
    public String durationStr = "";
    @DatabaseField
    public String cover = "";
    @DatabaseField
    public String link = "";
    @DatabaseField
    public float price = 0F;
    @DatabaseField
    public float deliveryfee = 0F;
    @DatabaseField
    public String displayimgs = "";

    /**
     * These private fields are still columns, because ORMLite reads and writes fields by
     * reflection whatever their access.
     */
    @DatabaseField
    private int total = 0;
    @DatabaseField
    private String brief = "";
    @DatabaseField
    private String chapters = "";

    public SCourse() {
        super();
    }

    public String getBrief() {
        return brief;
    }

    /**
     * In the stored path, chapters is parsed as JSON into a List<Chapter> on every call, so each
     * call repeats the work and returns a separate list. In logMode the list has exactly total
     * entries, with idx running 0 to total-1 and cid set to this course's id. A total of 0 or less
     * gives an empty list.
     */
    public List<Chapter> getChapterList() {
        List<Chapter> tmp;
        if (Settings.logMode) {
            // generated placeholder chapters instead of the stored JSON
            tmp = new ArrayList<>();
            for (int i = 0; i < total; i++) {
                Chapter item = new Chapter();
                item.setId(DumUtils.randomInteger() + i);
                item.setCid(this.id);
                // 86400000 ms is 24 × 60 × 60 × 1000, or one day, so each generated duration is a
                // whole multiple of a day.
                item.setDuration(86400000L * (DumUtils.randomIntBelow(2) + 1));
                item.setIdx(i);
                item.setTitle(DumUtils.pickRandomString(Datas.sketchTitles));
                tmp.add(item);
            }
        } else {
            Type itemListType = new TypeToken<List<Chapter>>() {
            }.getType();
            tmp = JSONUtils.fromJsonList(chapters, itemListType);
        }
        return tmp;
    }

    public String getChapters() {
        return chapters;
    }

    public int getClasshour() {
        return classhour;
    }

    @Override
    public String getCover() {
        return cover;
    }


    @Override
    public float getDeliveryfee() {
        return deliveryfee;
    }

    public String getDisplayimgs() {
        return displayimgs;
    }

    /**
     * Splits displayimgs on commas without trimming. For example, "a.jpg,b.jpg" gives two entries,
     * "a.jpg,,b.jpg" keeps an empty middle entry, and String.split drops trailing empty entries.
     * Null or empty text gives a new empty ArrayList. A split result is a fixed-size Arrays.asList
     * view, so callers cannot add to it or remove from it.
     */
    public List<String> getDisplayimgsList() {
        List<String> tmp;
        if (Settings.logMode) {
            tmp = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                tmp.add(DumUtils.pickRandomString(Datas.emptyList));
            }
        } else {
            if (TextUtils.isEmpty(displayimgs)) {
                tmp = new ArrayList<>();
            } else {
                tmp = Arrays.asList(displayimgs.split(","));
            }
        }
        return tmp;
    }

    public String getDurationStr() {
        return durationStr;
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

    public int getTotal() {
        return total;
    }


    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setChapters(String chapters) {
        this.chapters = chapters;
    }

    public void setClasshour(int classhour) {
        this.classhour = classhour;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }


    public void setDeliveryfee(float deliveryfee) {
        this.deliveryfee = deliveryfee;
    }

    public void setDisplayimgs(String displayimgs) {
        this.displayimgs = displayimgs;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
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

    public void setTotal(int total) {
        this.total = total;
    }
}
