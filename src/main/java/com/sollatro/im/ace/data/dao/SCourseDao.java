/*
 * Binds BaseDao's shared query, count, save and delete helpers to the SCourse table through the
 * cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.SCourse;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class SCourseDao extends BaseDao<SCourse,Integer> {
    @Override
    public Dao<SCourse, Integer> getDao() throws SQLException {
        return getHelper().getDao(SCourse.class);
    }
}
