/*
 * Cata is one category row in the "cata" table, holding a supplied id, a position index and a
 * name.
 */
package com.sollatro.im.ace.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "cata")
public class Cata extends Base implements Serializable {

    @DatabaseField(id = true)
    public long id = 0;

    /**
     * The position index starts at 0 and is stored as given.
     */
    @DatabaseField
    public int idx = 0;

    /**
     * New rows get this Chinese default label until setName replaces it.
     */
    @DatabaseField
    public String name = "全部";

    public long getId() {
        return id;
    }

    public int getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setName(String name) {
        this.name = name;
    }
}
