/*
 * Holds one row of the sumntf table as plain ORMLite columns with no Gson names, and every getter
 * and setter only reads or writes its field without checks. New objects start with type 2,
 * hascover true, zero counters and empty strings.
 */
package com.sollatro.im.ace.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "sumntf")
public class SumNtf extends Base {

    /**
     * Primary key of the row. nid beside it is an ordinary column, so several rows may share one
     * nid.
     */
    @DatabaseField(id = true)
    public long id = 0;

    @DatabaseField
    public long nid = 0;

    @DatabaseField
    public int type = 2;

    @DatabaseField
    public String avatar = "";

    @DatabaseField
    public long uid = 0;

    @DatabaseField
    public String name = "";

    @DatabaseField
    public String lastword = "";

    @DatabaseField
    public String cover = "";

    /**
     * Starts true while cover starts empty, so the flag and the url have to be set together for
     * them to agree.
     */
    @DatabaseField
    public boolean hascover = true;

    @DatabaseField
    public int sum = 0;

    /**
     * Stored as an int rather than a boolean, so values other than 0 and 1 survive a round trip
     * through the table.
     */
    @DatabaseField
    public int hasnew = 0;

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public int getHasnew() {
        return hasnew;
    }

    public long getId() {
        return id;
    }

    public String getLastword() {
        return lastword;
    }

    public String getName() {
        return name;
    }

    public long getNid() {
        return nid;
    }

    public int getSum() {
        return sum;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public boolean isHascover() {
        return hascover;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHascover(boolean hascover) {
        this.hascover = hascover;
    }

    public void setHasnew(int hasnew) {
        this.hasnew = hasnew;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastword(String lastword) {
        this.lastword = lastword;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNid(long nid) {
        this.nid = nid;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
