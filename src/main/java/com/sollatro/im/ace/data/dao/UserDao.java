/*
 * Supplies BaseDao with the ORMLite Dao for User rows keyed by Integer, fetched from the helper on
 * each call.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.User;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class UserDao extends BaseDao<User, java.lang.Integer>
{
    @Override
    public Dao<User, java.lang.Integer> getDao() throws SQLException
    {
        return getHelper().getDao(User.class);
    }
}
