/*
 * Binds BaseDao's shared query, count, save and delete helpers to the ShopItem table through the
 * cached database helper.
 */
package com.sollatro.im.ace.data.dao;

import com.sollatro.im.ace.data.table.ShopItem;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class ShopItemDao extends BaseDao<ShopItem,Integer> {
    @Override
    public Dao<ShopItem, Integer> getDao() throws SQLException {
        return getHelper().getDao(ShopItem.class);
    }
}
