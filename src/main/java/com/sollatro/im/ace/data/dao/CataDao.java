/*
 * Cata data access that drops BaseDao's per-user filter, so listing and bulk delete act on every
 * row in the table.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.Cata;
import com.apkfuns.logutils.LogUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CataDao extends BaseDao<Cata,Integer> {
    @Override
    public Dao<Cata, Integer> getDao() throws SQLException {
        return getHelper().getDao(Cata.class);
    }

    @Override
    public List<Cata> queryAll(){
        try {
            Dao<Cata,Integer> dao=getDao();
            QueryBuilder<Cata,Integer> queryBuilder=dao.queryBuilder();

            // There is no appUid filter. Rows sort by idx, then by appCreated within equal idx, so
            // idx 1 created at 5 comes before idx 1 created at 9; BaseDao.queryOne picks the first
            // row in this order.
            queryBuilder.orderBy("idx", true);
            queryBuilder.orderBy("appCreated", true);
            return query(queryBuilder.prepare());
        } catch (SQLException e) {
            LogUtils.e(e);
            return new ArrayList<>();
        }
    }

    @Override
    public int deleteAll() {
        try {
            Dao<Cata,Integer> dao=getDao();
            DeleteBuilder<Cata,Integer> deleteBuilder=dao.deleteBuilder();
            // With no where clause, this removes all rows for every user.
            PreparedDelete<Cata> preparedDelete=deleteBuilder.prepare();

            return delete(preparedDelete);
        } catch (SQLException e) {
            LogUtils.e(e);
            return -1;
        }
    }
}
