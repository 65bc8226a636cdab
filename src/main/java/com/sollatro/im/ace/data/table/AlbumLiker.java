/*
 * Table "albumliker" storing a user's fields, as inherited from UserBase, plus the album the like
 * belongs to.
 */
package com.sollatro.im.ace.data.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "albumliker")
public class AlbumLiker extends UserBase implements Serializable {
    /**
     * Id of the liked album; it is the only column added to the inherited user fields.
     */
    @DatabaseField
    public long albumid = 0;

    public long getAlbumid() {
        return albumid;
    }

    public void setAlbumid(long albumid) {
        this.albumid = albumid;
    }
}
