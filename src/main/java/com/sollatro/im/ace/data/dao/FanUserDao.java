/*
 * Binds BaseDao's shared query, count, save and delete helpers to the FanUser table through the
 * cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.FanUser;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class FanUserDao extends BaseDao<FanUser,Integer> {
    @Override
    public Dao<FanUser, Integer> getDao() throws SQLException {
        return getHelper().getDao(FanUser.class);
    }
}
