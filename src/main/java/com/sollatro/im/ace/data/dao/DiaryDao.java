/*
 * Diary data access that adds a time-window query over the current user's entries.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.Diary;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.apkfuns.logutils.LogUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DiaryDao extends BaseDao<Diary,Integer>{

    @Override
    public Dao<Diary, Integer> getDao() throws SQLException {
        return getHelper().getDao(Diary.class);
    }

    public List queryRange(long maxTime,long minTime){
        try {
            Dao<Diary,Integer> dao=getDao();
            QueryBuilder<Diary,Integer> queryBuilder=dao.queryBuilder();

            // The window is half-open: createTime >= minTime and < maxTime. So minTime 100 with
            // maxTime 200 includes 100 but not 200, and minTime >= maxTime yields nothing.
            queryBuilder.where().eq("appUid", DrawApp.get().getUid()).and().ge("createTime",minTime).and().lt("createTime",maxTime);

            // Newest entries come first; on failure the error is logged and an empty list is
            // returned.
            queryBuilder.orderBy("createTime",false);


            return query(queryBuilder.prepare());
        } catch (SQLException e) {
            LogUtils.e(e);

            return new ArrayList();
        }
    }


}
