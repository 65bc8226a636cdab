/*
 * Binds BaseDao's shared query, count, save and delete helpers to the Course table through the
 * cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.Course;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class CourseDao extends BaseDao<Course,Integer>{
    @Override
    public Dao<Course, Integer> getDao() throws SQLException {
        return getHelper().getDao(Course.class);
    }
}
