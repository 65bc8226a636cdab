/*
 * Serializable draft record tying one image URI string to a creation time and to an AlbumBase
 * holding its details.
 */
package com.sollatro.im.ace.data.entity;

import com.sollatro.im.ace.data.table.AlbumBase;
import com.sollatro.im.ace.data.table.Base;

import java.io.Serializable;

/**
 * 日记草稿（每一个草稿对应一张图片）
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class DiaryRough extends Base implements Serializable {
    public long id = 0;//草稿ID
    public String uriStr = "";//草稿对应图片的URI字符串
    public long createTime = 0;//创建时间
    // This starts null, so a caller of getDiary has to handle a draft that has no details
    // attached.
    public AlbumBase diary = null;//对应的图文详情

    // createTime is a plain long with no unit conversion; it stays 0 until set.
    public long getCreateTime() {
        return createTime;
    }

    public AlbumBase getDiary() {
        return diary;
    }

    public long getId() {
        return id;
    }

    public String getUriStr() {
        return uriStr;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiary(AlbumBase diary) {
        this.diary = diary;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUriStr(String uriStr) {
        this.uriStr = uriStr;
    }
}
