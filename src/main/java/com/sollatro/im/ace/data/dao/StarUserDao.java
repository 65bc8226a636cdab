/*
 * Binds BaseDao's shared query, count, save and delete helpers to the StarUser table through the
 * cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.StarUser;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class StarUserDao extends BaseDao<StarUser,Integer> {
    @Override
    public Dao<StarUser, Integer> getDao() throws SQLException {
        return getHelper().getDao(StarUser.class);
    }
}
