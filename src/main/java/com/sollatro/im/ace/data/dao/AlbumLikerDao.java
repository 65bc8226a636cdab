/*
 * Binds BaseDao's shared query, count, save and delete helpers to the AlbumLiker table through the
 * cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.AlbumLiker;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class AlbumLikerDao extends BaseDao<AlbumLiker,Integer> {
    @Override
    public Dao<AlbumLiker, Integer> getDao() throws SQLException {
        return getHelper().getDao(AlbumLiker.class);
    }
}
