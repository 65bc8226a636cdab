/*
 * Table "rablnum" that stores AlbumBase's fields and adds none of its own.
 */
package com.sollatro.im.ace.data.table;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "rablnum")
public class Album extends AlbumBase implements Serializable {
}
