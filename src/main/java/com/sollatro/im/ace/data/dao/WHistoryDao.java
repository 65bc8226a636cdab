/*
 * Supplies BaseDao with the ORMLite Dao for WHistory rows keyed by Integer, looked up from the
 * helper on each call.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.WHistory;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class WHistoryDao extends BaseDao<WHistory, java.lang.Integer>
{
    @Override
    public Dao<WHistory, java.lang.Integer> getDao() throws SQLException
    {
        return getHelper().getDao(WHistory.class);
    }
}
