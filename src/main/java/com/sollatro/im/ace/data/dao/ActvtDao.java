/*
 * Binds BaseDao's shared query, count, save and delete helpers to the Actvt table through the
 * cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.Actvt;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class ActvtDao extends BaseDao<Actvt,Integer> {
    @Override
    public Dao<Actvt, Integer> getDao() throws SQLException {
        return getHelper().getDao(Actvt.class);
    }
}
