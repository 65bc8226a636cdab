package com.sollatro.im.ace.data.table;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A like kept on the device.
 */
@DatabaseTable(tableName = "ulike")
public class ULike extends Base {
}
