/*
 * Supplies BaseDao with the ORMLite Dao for Tool rows keyed by Integer, fetched from the helper on
 * each call.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.Tool;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class ToolDao extends BaseDao<Tool, java.lang.Integer>
{
    @Override
    public Dao<Tool, java.lang.Integer> getDao() throws SQLException
    {
        return getHelper().getDao(Tool.class);
    }
}
