/*
 * Binds BaseDao's shared query, count, save and delete helpers to the NtfBase table through the
 * cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.NtfBase;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class NtfBaseDao extends BaseDao<NtfBase,Integer>{
    @Override
    public Dao<NtfBase, Integer> getDao() throws SQLException {
        return getHelper().getDao(NtfBase.class);
    }
}
