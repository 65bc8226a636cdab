/*
 * Supplies BaseDao with the ORMLite Dao for ULike rows keyed by Integer, fetched from the helper
 * on each call.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.ULike;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class ULikeDao extends BaseDao<ULike, java.lang.Integer>
{
    @Override
    public Dao<ULike, java.lang.Integer> getDao() throws SQLException
    {
        return getHelper().getDao(ULike.class);
    }
}
