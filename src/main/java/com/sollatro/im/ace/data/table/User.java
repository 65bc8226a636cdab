/*
 * Stores the fields inherited from UserBase as rows of the user table.
 */
package com.sollatro.im.ace.data.table;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "user")
public class User extends UserBase implements Serializable
{

}
