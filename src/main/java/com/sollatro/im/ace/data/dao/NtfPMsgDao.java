/*
 * Binds BaseDao's shared query, count, save and delete helpers to the NtfPMsg table through the
 * cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.NtfPMsg;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class NtfPMsgDao extends BaseDao<NtfPMsg,Integer> {
    @Override
    public Dao<NtfPMsg, Integer> getDao() throws SQLException {
        return getHelper().getDao(NtfPMsg.class);
    }
}
