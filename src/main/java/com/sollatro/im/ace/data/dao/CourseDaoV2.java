/*
 * Binds BaseDao's shared query, count, save and delete helpers to the CourseV2 table through the
 * cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.CourseV2;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class CourseDaoV2 extends BaseDao<CourseV2,Integer> {
    @Override
    public Dao<CourseV2, Integer> getDao() throws SQLException {
        return getHelper().getDao(CourseV2.class);
    }
}
