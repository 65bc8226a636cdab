/*
 * Supplies BaseDao with the ORMLite Dao for SumNtf rows keyed by Integer, looked up from the
 * helper on every getDao call.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.SumNtf;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class SumNtfDao extends BaseDao<SumNtf, java.lang.Integer>
{
    @Override
    public Dao<SumNtf, java.lang.Integer> getDao() throws SQLException
    {
        return getHelper().getDao(SumNtf.class);
    }
}
