/*
 * Binds BaseDao's shared query, count, save and delete helpers to the MyCartItem table through the
 * cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.MyCartItem;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class MyCartItemDao extends BaseDao<MyCartItem,Integer>{
    @Override
    public Dao<MyCartItem, Integer> getDao() throws SQLException {
        return getHelper().getDao(MyCartItem.class);
    }
}
