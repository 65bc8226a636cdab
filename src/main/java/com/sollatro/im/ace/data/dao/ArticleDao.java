/*
 * Binds BaseDao's shared query, count, save and delete helpers to the Article table through the
 * cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.Article;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class ArticleDao extends BaseDao<Article,Integer>{
    @Override
    public Dao<Article, Integer> getDao() throws SQLException {
        return getHelper().getDao(Article.class);
    }
}
