/*
 * Specialises BaseDao for Zone rows, overriding bulk delete and full listing with ORMLite builder
 * statements. Both overrides catch SQLException, log it through LogUtils and return a fallback
 * instead of throwing: -1 from deleteAll and an empty list from queryAll. An empty list therefore
 * comes back both for an empty table and for a failed read.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.Zone;
import com.apkfuns.logutils.LogUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ZoneDao extends BaseDao<Zone, java.lang.Integer>
{

    @Override
    public int deleteAll()
    {
        int features;

        try
        {
            // A delete builder with no where clause matches every row, so the prepared statement
            // clears the whole table.
            DeleteBuilder<Zone, java.lang.Integer> builder = getDao().deleteBuilder();
            PreparedDelete<Zone> del = builder.prepare();
            features = delete(del);
        }
        catch (SQLException e)
        {
            LogUtils.e(e);
            features = -1;
        }

        return features;
    }

    @Override
    public Dao<Zone, java.lang.Integer> getDao() throws SQLException
    {
        return getHelper().getDao(Zone.class);
    }

    @Override
    public List<Zone> queryAll()
    {
        List<Zone> features;

        try
        {
            QueryBuilder<Zone, java.lang.Integer> builder = getDao().queryBuilder();
            // Ascending order on the id column gives callers the same row order on every call.
            builder.orderBy("id", true);
            PreparedQuery<Zone> query = builder.prepare();
            features = query(query);
        }
        catch (SQLException e)
        {
            LogUtils.e(e);
            features = new ArrayList<>();
        }

        return features;
    }
}
