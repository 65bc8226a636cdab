/*
 * ChatMsg data access that reorders the per-user attribute query so the newest message comes
 * first.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.ChatMsg;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.apkfuns.logutils.LogUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ChatMsgDao extends BaseDao<ChatMsg,Integer>{

    @Override
    public Dao<ChatMsg, Integer> getDao() throws SQLException {
        return getHelper().getDao(ChatMsg.class);
    }

    @Override
    public List queryByAttr(String attr, Object value) {
        try {
            Dao<ChatMsg,Integer> dao=getDao();
            QueryBuilder<ChatMsg,Integer> queryBuilder=dao.queryBuilder();
            // The filter is the same as BaseDao.queryByAttr, but only this two-argument overload
            // is replaced; the limit overload still sorts oldest first.
            queryBuilder.where().eq(attr, value).and().eq("appUid", DrawApp.get().getUid());

            // Descending createTime means BaseDao.queryOneByAttr returns the newest matching
            // message here.
            queryBuilder.orderBy("createTime",false);

            return query(queryBuilder.prepare());
        } catch (SQLException e) {
            LogUtils.e(e);

            return new ArrayList<>();
        }
    }
}
