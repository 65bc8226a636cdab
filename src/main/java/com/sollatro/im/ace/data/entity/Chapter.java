/*
 * Serializable chapter record holding its own id, a cid value, its idx position, a title and a
 * duration in milliseconds.
 */
package com.sollatro.im.ace.data.entity;

import com.sollatro.im.ace.data.table.Base;
import com.sollatro.im.ace.util.FUtils;

import java.io.Serializable;

/**
 * 课程中的一个章节
 */
public class Chapter extends Base implements Serializable {
    public long id = 0;
    public long cid = 0;
    public int idx = 0;
    public String title = "绘图中的透视关系";
    /**
     * The default duration is one day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
     */
    public long duration = 24 * 3600 * 1000;

    public long getCid() {
        return cid;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * A duration of exactly 0 shows as a dash; any other value, negatives included, goes to
     * FUtils.formatDuration.
     */
    public String getDurationDisplay() {
        if (duration == 0) return "-";

        return FUtils.formatDuration(duration);
    }

    public long getId() {
        return id;
    }

    public int getIdx() {
        return idx;
    }

    public String getTitle() {
        return title;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
