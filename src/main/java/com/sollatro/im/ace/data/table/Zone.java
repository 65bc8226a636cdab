/*
 * Maps a row of the ORMLite table "zone" onto a serializable object with a generated id, a name, a
 * parent reference and two path strings. ORMLite fills the annotated fields by reflection and
 * creates instances through the no-arg constructor. The accessors are plain reads and writes.
 */
package com.sollatro.im.ace.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "zone")
public class Zone extends Base implements Serializable {

    private static final long serialVersionUID = 683163669918371039L;

    /**
     * Left at 0, the id is generated by the database when ORMLite creates the row.
     */
    @DatabaseField(generatedId = true)
    private long id = 0;
    @DatabaseField
    private String name = "";
    @DatabaseField
    private int parent = 0;
    @DatabaseField
    private String namepath = "";
    @DatabaseField
    private String codepath = "";

    /**
     * Needed by ORMLite to instantiate rows read from the table.
     */
    public Zone() {
    }

    public Zone(long id, String name, int parent, String namepath,
            String codepath) {
        this.id = id;
        this.name = name;
        this.parent = parent;
        this.namepath = namepath;
        this.codepath = codepath;
    }

    public String getCodepath() {
        return codepath;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNamepath() {
        return namepath;
    }

    public int getParent() {
        return parent;
    }

    public void setCodepath(String codepath) {
        this.codepath = codepath;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamepath(String namepath) {
        this.namepath = namepath;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

}
