/*
 * Defaults: cover is DumUtils.imageUrls[0]; title is the creation time in epoch milliseconds, as
 * text.
 */
package com.sollatro.im.ace.data.entity;

import com.sollatro.im.ace.dum.DumUtils;

/** 课程详情页 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class CourseEntity {
    public long id = 0;
    public String cover = DumUtils.imageUrls[0];
    public String title = String.valueOf(System.currentTimeMillis());
}
