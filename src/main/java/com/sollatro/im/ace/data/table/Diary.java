/*
 * Diary is a diary row in the "diary" table. It takes its fields from AlbumBase and adds an owning
 * uid column.
 */
package com.sollatro.im.ace.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "diary")
public class Diary extends AlbumBase implements Serializable {
    /**
     * The owner's uid defaults to 0 until it is set.
     */
    @DatabaseField
    public long uid = 0;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
