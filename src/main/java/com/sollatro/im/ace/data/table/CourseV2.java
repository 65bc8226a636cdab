/*
 * CourseV2 is a flat course row in the "coursev2" table, with a supplied id, a numeric created
 * time, and text, video and cover fields.
 */
package com.sollatro.im.ace.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "coursev2")
public class CourseV2 extends Base implements Serializable {

    @DatabaseField(id = true)
    public long id = 0;

    /**
     * Unlike the string created fields in other tables, this one is a long.
     */
    @DatabaseField
    public long created = 0;

    @DatabaseField
    public String title = "";

    @DatabaseField
    public String des = "";

    @DatabaseField
    public String videourl = "";

    @DatabaseField
    public String tag = "";

    @DatabaseField
    public String cover = "";

}
