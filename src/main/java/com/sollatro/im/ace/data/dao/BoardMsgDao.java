/*
 * Binds BaseDao's shared query, count, save and delete helpers to the BoardMsg table through the
 * cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.BoardMsg;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class BoardMsgDao extends BaseDao<BoardMsg,Integer> {
    @Override
    public Dao<BoardMsg, Integer> getDao() throws SQLException {
        return getHelper().getDao(BoardMsg.class);
    }
}
