/*
 * MyOrder data access that exposes both BaseDao constructors, one taking a caller-chosen context.
 */
package com.sollatro.im.ace.data.dao;

import android.content.Context;

import com.sollatro.im.ace.data.table.MyOrder;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class MyOrderDao extends BaseDao<MyOrder,Integer> {

    public MyOrderDao(Context context) {
        super(context);
    }

    /**
     * This implicitly calls BaseDao(), so it uses the DrawApp instance as its context.
     */
    public MyOrderDao() {

    }

    @Override
    public Dao<MyOrder, Integer> getDao() throws SQLException {
        return getHelper().getDao(MyOrder.class);
    }
}
