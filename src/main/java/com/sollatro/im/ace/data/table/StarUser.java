/*
 * Stores the fields inherited from UserBase as rows of the staruser table.
 */
package com.sollatro.im.ace.data.table;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "staruser")
public class StarUser extends UserBase {

}
