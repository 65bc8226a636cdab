/*
 * Maintains the local ORMLite database. prepareDb hands off to InitUtils, and deleteAllTables
 * empties the table behind each DAO class listed in Settings. importZonesFromJson loads zone
 * records from a JSON array with raw SQL, and saveAll stores a list of entities. The import and
 * the save run their writes through ORMLite's callBatchTasks. Caught exceptions are logged and not
 * rethrown.
 */
package com.sollatro.im.ace.data.util;

import android.app.Activity;
import android.text.TextUtils;

import com.sollatro.hhrj.art.R;
import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.data.dao.BaseDao;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.InitUtils;
import com.apkfuns.logutils.LogUtils;
import com.j256.ormlite.dao.Dao;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DbUtils {

    public static void prepareDb(Activity activity) {
        InitUtils.syncLocalData(activity);
    }

    /**
     * Each entry must be a Class with a public no-arg constructor whose instances are BaseDao. A
     * failure for one entry is logged and the loop goes on, so later tables are still cleared.
     */
    public static void deleteAllTables() {
        for (Object daoClass : Settings.daoClassList) {
            try {
                Object object = ((Class) daoClass).getConstructor().newInstance();
                BaseDao baseEntity = (BaseDao) object;
                baseEntity.deleteAll();
            } catch (NoSuchMethodException e) {
                LogUtils.e(e);
            } catch (InstantiationException e) {
                LogUtils.e(e);
            } catch (IllegalAccessException e) {
                LogUtils.e(e);
            } catch (InvocationTargetException e) {
                LogUtils.e(e);
            } catch (Throwable t) {
                LogUtils.e(t);
            }
        }
    }

    /**
     * Returns without touching the database when the DAO is null or the JSON is null or empty.
     */
    public static void importZonesFromJson(BaseDao mBaseDao, final String json) {
        LogUtils.e("2222");
        if (mBaseDao == null) {
            return;
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }

        JSONArray parsedArray;
        try {
            parsedArray = new JSONArray(json);
        } catch (JSONException e) {
            LogUtils.e(e);
            parsedArray = null;
        }
        final JSONArray jsonArray = parsedArray;

        try {
            final Dao dao = mBaseDao.getDao();
            if (dao == null) {
                return;
            }
            try {
                dao.callBatchTasks(new Callable<Void>() {
                    public Void call() throws Exception {

                        for (int i = 0, count = jsonArray.length(); i < count; i++) {
                            // Each element must be an object with all five keys. getString throws
                            // on a missing key, which stops the remaining rows and is logged by
                            // the catch below.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String sql = null;

                            // The statement text comes from a string resource, followed here by
                            // five placeholders and the closing ");", so the resource must end
                            // where the value list opens. Values are bound as strings in the order
                            // id, name, parent, namepath, codepath.
                            sql = DrawApp.get().getResources().getString(R.string.jsonsql);
                            sql += "?,?,?,?,?";
                            sql += ")";
                            sql += ";";

                            dao.executeRaw(sql,
                                    jsonObject.getString("id"),
                                    jsonObject.getString("name"),
                                    jsonObject.getString("parent"),
                                    jsonObject.getString("namepath"),
                                    jsonObject.getString("codepath"));
                        }

                        return null;
                    }
                });
            } catch (Exception e) {
                LogUtils.e(e);

            }

        } catch (SQLException e) {
            LogUtils.e(e);
        }

        LogUtils.e("2222");

    }


    /**
     * Returns at once for a null DAO or for a null or empty list.
     */
    public static void saveAll(BaseDao baseDao, final List items) {
        try {

            if (baseDao == null) {
                return;
            }

            if (items == null) {
                return;
            }

            if (items.isEmpty()) {
                return;
            }

            // The raw DAO is cast unchecked, so the list items must be the DAO's own entity type.
            final BaseDao<Object, Object> dao = baseDao;
            final Dao myDao = dao.getDao();
            if (myDao != null) {
                try {
                    myDao.callBatchTasks(new Callable<Void>() {
                        public Void call() throws Exception {

                            for (Object item : items) {
                                // saveOrUpdate is called for each item inside the batch. An
                                // exception on one item ends the loop and is logged below.
                                dao.saveOrUpdate(item);
                            }

                            return null;
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e(e);

                }
            }

        } catch (SQLException e) {
            LogUtils.e(e);
        }

    }

}
