/*
 * Album data access that inherits BaseDao's generic operations and adds a tag-based query and a
 * tag-based delete for the current user's albums, both built on the same filter.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.Album;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.apkfuns.logutils.LogUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AlbumDao extends BaseDao<Album,Integer> {
    @Override
    public Dao<Album, Integer> getDao() throws SQLException {
        return getHelper().getDao(Album.class);
    }

    /**
     *
     * @param cid 0-所有
     * @return
     */
    public List queryByTag(int cid){
        try {
            Dao<Album,Integer> dao=getDao();
            QueryBuilder<Album,Integer> queryBuilder=dao.queryBuilder();

            // A cid of 0 selects all of the user's albums. Otherwise tag must contain the id
            // wrapped in double quotes, so cid 12 builds %"12"%, which matches a tag holding "12"
            // but not "123".
            if (cid==0){
                queryBuilder.where().eq("appUid", DrawApp.get().getUid());
            }else{
                queryBuilder.where().eq("appUid", DrawApp.get().getUid()).and().like("tag","%\""+cid+"\"%");
            }

            // Albums come back oldest appCreated first; on failure the error is logged and an
            // empty list is returned.
            queryBuilder.orderBy("appCreated", true);
            PreparedQuery<Album> preparedQuery=queryBuilder.prepare();
            return query(preparedQuery);
        } catch (SQLException e) {
            LogUtils.e(e);
            return new ArrayList<>();
        }
    }

    public int deleteByTag(int cid){
        try {
            Dao<Album,Integer> dao=getDao();

            DeleteBuilder<Album,Integer> builder=dao.deleteBuilder();

            // Same filter as queryByTag, so for a given cid both methods act on exactly the same
            // rows.
            if (cid==0){
                builder.where().eq("appUid", DrawApp.get().getUid());
            }else{
                builder.where().eq("appUid", DrawApp.get().getUid()).and().like("tag","%\""+cid+"\"%");
            }
            PreparedDelete<Album> preparedDelete=builder.prepare();

            // Returns the deleted row count, or -1 when an SQLException is caught.
            return delete(preparedDelete);
        } catch (SQLException e) {
            LogUtils.e(e);
            return -1;
        }
    }
}
