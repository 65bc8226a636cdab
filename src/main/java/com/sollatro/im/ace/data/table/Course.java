/*
 * Course is one course row in the "course" table, and its chapters are stored as JSON text.
 * getChapterList has two modes. When Settings.logMode is true, it ignores the stored text and
 * generates total dummy chapters with random ids, one- or two-day durations and titles picked from
 * Datas.sketchTitles. Otherwise it parses chapters into a list. Every call builds a new list, and
 * in dummy mode the values change from call to call.
 */
package com.sollatro.im.ace.data.table;

import com.sollatro.im.ace.constant.Datas;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.entity.Chapter;
import com.sollatro.im.ace.data.util.JSONUtils;
import com.sollatro.im.ace.dum.DumUtils;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "course")
public class Course extends Base implements Serializable {

    @DatabaseField(id = true)
    public long id = 0;

    @DatabaseField
    public String title = "";

    /**
     * The chapter count. Dummy mode uses it as the exact number of chapters to generate.
     */
    @DatabaseField
    private int total = 0;

    /**
     * The read count is stored as given, and this class never compares it with total.
     */
    @DatabaseField
    private int readed = 0;

    @DatabaseField
    private String cover = "";

    @DatabaseField
    private String brief = "";

    /**
     * JSON array text that is parsed into Chapter objects outside dummy mode.
     */
    @DatabaseField
    private String chapters = "";


    public String getBrief() {
        return brief;
    }

    /**
     * Returns chapters with idx running from 0 to total minus 1 in dummy mode, or the parsed
     * stored list otherwise. For example, total 3 in dummy mode gives three chapters with idx 0, 1
     * and 2, all with cid set to this course's id.
     */
    public List<Chapter> getChapterList() {
        if (Settings.logMode) {
            List<Chapter> list = new ArrayList<>();
            for (int i = 0; i < total; i++) {
                Chapter chapter = new Chapter();
                // Adding i to one random value keeps the ids in a call distinct from one another,
                // but not from ids made in other calls.
                chapter.setId(DumUtils.randomInteger() + i);
                chapter.setCid(id);
                // one or two days
                chapter.setDuration(86400000L * (1 + DumUtils.randomIntBelow(2)));
                chapter.setIdx(i);
                chapter.setTitle(DumUtils.pickRandomString(Datas.sketchTitles));
                list.add(chapter);
            }
            return list;
        } else {
            // The anonymous TypeToken subclass keeps the generic element type List<Chapter>, which
            // erasure would otherwise lose, so Gson can build Chapter objects.
            Type type = new TypeToken<List<Chapter>>() {
            }.getType();
            List<Chapter> chapterList = JSONUtils.fromJsonList(chapters, type);
            return chapterList;
        }
    }

    public String getChapters() {
        return chapters;
    }

    public String getCover() {
        return cover;
    }

    public long getId() {
        return id;
    }

    public int getReaded() {
        return readed;
    }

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

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReaded(int readed) {
        this.readed = readed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
