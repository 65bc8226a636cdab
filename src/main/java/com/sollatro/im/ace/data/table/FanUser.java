/*
 * FanUser maps the "fanuser" table with UserBase's fields, adding no members.
 */
package com.sollatro.im.ace.data.table;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "fanuser")
public class FanUser extends UserBase {

}
