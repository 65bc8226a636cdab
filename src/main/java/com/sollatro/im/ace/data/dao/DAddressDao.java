/*
 * Binds BaseDao's shared query, count, save and delete helpers to the DAddress table through the
 * cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.DAddress;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class DAddressDao extends BaseDao<DAddress,Integer>{
    @Override
    public Dao<DAddress, Integer> getDao() throws SQLException {
        return getHelper().getDao(DAddress.class);
    }
}
