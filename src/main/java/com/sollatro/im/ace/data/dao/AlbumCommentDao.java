/*
 * Binds BaseDao's shared query, count, save and delete helpers to the AlbumComment table through
 * the cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.AlbumComment;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class AlbumCommentDao extends BaseDao<AlbumComment,Integer> {
    @Override
    public Dao<AlbumComment, Integer> getDao() throws SQLException {
        return getHelper().getDao(AlbumComment.class);
    }
}
