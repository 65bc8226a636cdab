/*
 * Generic ORMLite data access: each subclass supplies getDao() for one table class, and every
 * other method builds its query, delete or count through that Dao. A DatabaseHelper is fetched
 * lazily from OpenHelperManager with the constructor's context or the DrawApp instance, and cached
 * in mDatabaseHelper until clearHelper drops it. Many methods limit rows to the current user with
 * appUid = DrawApp.get().getUid(); the query overloads, the array delete, countByAttr and
 * queryById do not. Methods declaring SQLException pass failures up, while the others log them and
 * return an empty list, 0, -1 or null. The second type parameter is named Integer, so inside this
 * class that name is a type variable, not java.lang.Integer.
 */
package com.sollatro.im.ace.data.dao;

import android.content.Context;

import com.sollatro.im.ace.data.dao.exception.InvalidParamsException;
import com.sollatro.im.ace.data.helper.DatabaseHelper;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.apkfuns.logutils.LogUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Dao的基类
 */
public abstract class BaseDao<T, Integer> {
	/**
	 * Used only to obtain the helper; being final, it is fixed at construction.
	 */
	protected final Context mContext;
	/**
	 * Cached helper: null until getHelper() runs, and null again after clearHelper().
	 */
	protected DatabaseHelper mDatabaseHelper;

	/**
	 * Both constructors fetch the helper at once, so each instance holds one OpenHelperManager
	 * usage until clearHelper() releases it.
	 */
	public BaseDao(Context context) {
		mContext = context;

		getHelper();
	}

	public BaseDao() {
		mContext = DrawApp.get();

		getHelper();
	}

	/**
	 * Clears the cache before releasing the manager's usage count, so the next getHelper() call
	 * fetches the helper again instead of reusing the released one.
	 */
	public void clearHelper() {
		mDatabaseHelper = null;

		OpenHelperManager.release();
	}

	/**
	 * Counts the current user's rows via setCountOf. It returns 0 both when there are none and
	 * when the query fails.
	 */
	public int countAll() {
		try {
			Dao<T, Integer> dao = getDao();
			QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();

			queryBuilder.where().eq("appUid", DrawApp.get().getUid());
			queryBuilder.setCountOf(true);
			queryBuilder.orderBy("id", false);

			PreparedQuery<T> preparedQuery = queryBuilder.prepare();

			return (int) getDao().countOf(preparedQuery);
		} catch (SQLException e) {
			LogUtils.e(e);
			return 0;
		}
	}

	/**
	 * Counts rows where attr equals value across all users, with no appUid filter. It also returns
	 * 0 on failure.
	 */
	public long countByAttr(String attr, Object value) {
		try {
			Dao<T, Integer> dao = getDao();
			QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();

			queryBuilder.where().eq(attr, value);
			queryBuilder.setCountOf(true);
			queryBuilder.orderBy("id", false);

			PreparedQuery<T> preparedQuery = queryBuilder.prepare();

			return getDao().countOf(preparedQuery);
		} catch (SQLException e) {
			LogUtils.e(e);
			return 0;
		}
	}

	public long countOf() throws SQLException {
		return getDao().countOf();
	}

	public int delete(PreparedDelete<T> preparedDelete)
			throws SQLException {
		return getDao().delete(preparedDelete);
	}

	public int delete(T t) throws SQLException {
		return getDao().delete(t);
	}

	public int delete(List<T> list) throws SQLException {
		return getDao().delete(list);
	}

	/**
	 * Loads every row matching all the attr/value pairs and deletes them as one list. It returns 0
	 * without a delete when nothing matches. Arrays of unequal length make query throw
	 * InvalidParamsException.
	 */
	public int delete(String[] attrs, String[] values) throws SQLException,
			InvalidParamsException {
		List<T> list = query(attrs, values);
		if (list == null || list.isEmpty()) {
			return 0;
		} else
			return delete(list);
	}

	/**
	 * Deletes only the current user's rows and returns the deleted count, or -1 on failure.
	 */
	public int deleteAll() {
		try {
			Dao<T, Integer> dao = getDao();
			DeleteBuilder<T, Integer> builder = dao.deleteBuilder();

			builder.where().eq("appUid", DrawApp.get().getUid());
			PreparedDelete<T> preparedDelete = builder.prepare();

			return delete(preparedDelete);
		} catch (SQLException e) {
			LogUtils.e(e);
			return -1;
		}
	}

	/**
	 * Deletes the current user's rows whose attr equals value; -1 signals a caught SQLException.
	 */
	public int deleteByAttr(String attr, Object value) {
		try {
			Dao<T, Integer> dao = getDao();
			DeleteBuilder<T, Integer> builder = dao.deleteBuilder();

			builder.where().eq(attr, value).and()
					.eq("appUid", DrawApp.get().getUid());

			PreparedDelete<T> preparedDelete = builder.prepare();

			return delete(preparedDelete);
		} catch (SQLException e) {
			LogUtils.e(e);
			return -1;
		}
	}

	/**
	 * 根据相关属性批量删除
	 *
	 * @param attr
	 * @param values
	 * @return
	 */
	public int deleteByAttrSome(String attr, List values) {
		// Every element must be a Long, since toArray into a Long[] throws ArrayStoreException
		// otherwise. Each value runs its own delete statement.
		if (values != null && !values.isEmpty()) {
			Long[] longs = new Long[values.size()];
			longs = (Long[]) values.toArray(longs);
			for (Long id : longs) {
				deleteByAttr(attr, id);
			}
		}
		// This is -1 whatever was deleted, because the per-value counts from deleteByAttr are
		// discarded.
		return -1;
	}

	public int deleteByAttrSome(String attr, Object... values) {

		// Each vararg runs its own per-user delete; calling with no values deletes nothing and
		// still returns -1.
		for (Object id : values) {
			deleteByAttr(attr, id);
		}
		return -1;
	}

	/**
	 * Deletes only the first row whose attr equals value, across all users, and returns 0 when
	 * none matches.
	 */
	public int deleteById(String attr, String value)
			throws SQLException, InvalidParamsException {
		T t = queryById(attr, value);
		if (t != null) {
			return delete(t);
		} else
			return 0;
	}

	/**
	 * Builds the same query as queryAll: the current user's rows, oldest appCreated first. CataDao
	 * overrides queryAll but not this method, so getAll there still filters by appUid.
	 */
	public List<T> getAll() {
		try {
			Dao<T, Integer> dao = getDao();
			QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();

			queryBuilder.orderBy("appCreated", true);
			queryBuilder.where().eq("appUid", DrawApp.get().getUid());

			return query(queryBuilder.prepare());
		} catch (SQLException e) {
			LogUtils.e(e);
			return new ArrayList<>();
		}
	}

	/**
	 * Subclasses return the ORMLite Dao for their table class through getHelper().getDao; every
	 * other method here goes through it.
	 */
	public abstract Dao<T, Integer> getDao() throws SQLException;

	/**
	 * Fetches the helper for mContext on first use and caches it until clearHelper().
	 */
	public DatabaseHelper getHelper() {
		if (mDatabaseHelper == null) {
			mDatabaseHelper = OpenHelperManager.getHelper(mContext,
					DatabaseHelper.class);
		}
		return mDatabaseHelper;
	}

	public boolean isTableExsits() throws SQLException {
		return getDao().isTableExists();
	}
 
	/**
	 * Every list-returning method ends here, running the prepared statement on the subclass's Dao.
	 */
	public List<T> query(PreparedQuery<T> preparedQuery)
			throws SQLException {
		return getDao().query(preparedQuery);
	}

	/**
	 * 根据字段名称以及对应的值进行查询
	 *
	 * @param attr
	 * @param value
	 * @return
	 * @throws SQLException
	 */
	public List<T> query(String attr, String value)
			throws SQLException {
		// Applies no appUid filter and no ordering, and the value is passed as a String.
		Dao<T, Integer> dao = getDao();
		QueryBuilder<T, Integer> builder = dao.queryBuilder();
		builder.where().eq(attr, value);

		return query(builder.prepare());
	}

	/**
	 * 根据map条件进行查询(精确匹配)
	 *
	 * @param conditions
	 * @return
	 * @throws SQLException
	 */
	@SuppressWarnings("rawtypes")
	public List<T> query(Map<String, Object> conditions) throws SQLException {
		Dao<T, Integer> dao = getDao();
		QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();
		// With an empty map where() is never called, so every row of the table is returned. Keys
		// are copied to a list so the first term can start the clause and the rest can join with
		// AND; for example {a:1, b:2} gives a = 1 AND b = 2, in the map's key order.
		if (!conditions.isEmpty()) {
			Where<T, Integer> where = queryBuilder.where();

			Set<String> set = conditions.keySet();
			ArrayList<String> list = new ArrayList<String>();
			list.addAll(set);

			for (int i = 0; i < list.size(); i++) {
				if (i == 0)
					where.eq(list.get(i), conditions.get(list.get(i)));
				else {
					where.and().eq(list.get(i), conditions.get(list.get(i)));
				}
			}
		}
		return query(queryBuilder.prepare());
	}

	/**
	 * 根据map条件进行查询
	 *
	 * @param eqCond 精确值条件
	 * @param gtCond 大于某个值的条件
	 * @param ltCond 小于某个值的条件
	 * @return
	 * @throws SQLException
	 */
	@SuppressWarnings("rawtypes")
	public List<T> query(Map<String, Object> eqCond,
						 Map<String, Object> gtCond, Map<String, Object> ltCond)
			throws SQLException {
		Dao<T, Integer> dao = getDao();
		QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();
		// where() is opened up front, and each later block starts the clause only if no earlier
		// block added a term. For example, an empty eqCond with gtCond {x:5} and ltCond {y:9}
		// gives x > 5 AND y < 9. Null maps throw NullPointerException.
		Where<T, Integer> where = queryBuilder.where();

		if (!eqCond.isEmpty()) {

			Set<String> set = eqCond.keySet();
			ArrayList<String> list = new ArrayList<String>();
			list.addAll(set);

			for (int i = 0; i < list.size(); i++) {
				if (i == 0)
					where.eq(list.get(i), eqCond.get(list.get(i)));
				else {
					where.and().eq(list.get(i), eqCond.get(list.get(i)));
				}
			}

		}

		if (!gtCond.isEmpty()) {

			Set<String> set = gtCond.keySet();
			ArrayList<String> list = new ArrayList<String>();
			list.addAll(set);

			for (int i = 0; i < list.size(); i++) {
				// The first gt term starts the clause when eqCond is empty; later terms are joined
				// with AND.
				if (eqCond.isEmpty() && i == 0) {
					where.gt(list.get(i), gtCond.get(list.get(i)));
				} else {
					where.and().gt(list.get(i), gtCond.get(list.get(i)));
				}
			}

		}

		if (!ltCond.isEmpty()) {

			Set<String> set = ltCond.keySet();
			ArrayList<String> list = new ArrayList<String>();
			list.addAll(set);

			// The first lt term starts the clause when there is no earlier eq or gt term.
			for (int i = 0; i < list.size(); i++) {
				if (eqCond.isEmpty() && gtCond.isEmpty() && i == 0) {
					where.lt(list.get(i), ltCond.get(list.get(i)));
				} else {
					where.and().lt(list.get(i), ltCond.get(list.get(i)));
				}
			}

		}

		// queryBuilder already holds an opened where() with no terms, which ORMLite will not
		// prepare. An all-empty call therefore prepares a fresh builder and returns every row.
		if (eqCond.isEmpty() && gtCond.isEmpty() && ltCond.isEmpty()) {
			return query(dao.queryBuilder().prepare());
		}

		return query(queryBuilder.prepare());
	}

	public List<T> query(String[] attrs, String[] values) throws SQLException,
			InvalidParamsException {
		if (attrs.length != values.length) {
			throw new InvalidParamsException("params size is not equal");
		} else {
			Dao<T, Integer> dao = getDao();
			QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();
			Where<T, Integer> where = queryBuilder.where();

			// Each term except the last is followed by and(), so attrs {a, b} with values {1, 2}
			// build a = 1 AND b = 2; there is no appUid filter.
			for (int i = 0; i < attrs.length; i++) {
				if (i < attrs.length - 1) {
					where.eq(attrs[i], values[i]).and();
				} else {
					where.eq(attrs[i], values[i]);
				}

			}

			return query(queryBuilder.prepare());
		}

	}

	/**
	 * Returns the current user's rows, oldest appCreated first. queryOne takes the first element
	 * of this list.
	 */
	public List<T> queryAll() {
		try {
			Dao<T, Integer> dao = getDao();
			QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();

			queryBuilder.orderBy("appCreated", true);
			queryBuilder.where().eq("appUid", DrawApp.get().getUid());

			return query(queryBuilder.prepare());
		} catch (SQLException e) {
			LogUtils.e(e);
			return new ArrayList<>();
		}
	}

	/**
	 * Returns the current user's matching rows, oldest first. ChatMsgDao overrides this overload,
	 * which also changes what queryOneByAttr returns there.
	 */
	public List queryByAttr(String attr, Object value) {
		try {
			Dao<T, Integer> dao = getDao();
			QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();

			queryBuilder.where().eq(attr, value).and()
					.eq("appUid", DrawApp.get().getUid());

			queryBuilder.orderBy("appCreated", true);
			PreparedQuery<T> preparedQuery = queryBuilder.prepare();
			return query(preparedQuery);
		} catch (SQLException e) {
			LogUtils.e(e);
			return new ArrayList<>();
		}
	}

	/**
	 * Works like the overload above but caps the result at limit rows. SQL applies the limit after
	 * ordering, so the oldest rows are kept.
	 */
	public List queryByAttr(String attr, Object value, int limit) {
		try {
			Dao<T, Integer> dao = getDao();
			QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();

			queryBuilder.limit(limit);
			queryBuilder.where().eq(attr, value).and()
					.eq("appUid", DrawApp.get().getUid());

			queryBuilder.orderBy("appCreated", true);
			PreparedQuery<T> preparedQuery = queryBuilder.prepare();
			return query(preparedQuery);
		} catch (SQLException e) {
			LogUtils.e(e);
			return new ArrayList<>();
		}
	}

	/**
	 * Returns the current user's rows whose attr differs from value, oldest first.
	 */
	@SuppressWarnings("unchecked")
	public List queryByAttrNe(String attr, Object value) {
		try {
			Dao<T, Integer> dao = getDao();
			QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();
			queryBuilder.where().ne(attr, value).and()
					.eq("appUid", DrawApp.get().getUid());

			queryBuilder.orderBy("appCreated", true);
			PreparedQuery<T> preparedQuery = queryBuilder.prepare();
			return query(preparedQuery);
		} catch (SQLException e) {
			LogUtils.e(e);
			return new ArrayList<>();
		}
	}

	/**
	 * Builds the same equality query as queryByAttr(attr, value) in this class.
	 */
	public List queryByAttrPrf(String attr, Object value) {
		try {
			Dao<T, Integer> dao = getDao();
			QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();
			queryBuilder.where().eq(attr, value).and()
					.eq("appUid", DrawApp.get().getUid());

			queryBuilder.orderBy("appCreated", true);
			PreparedQuery<T> preparedQuery = queryBuilder.prepare();
			return query(preparedQuery);
		} catch (SQLException e) {
			LogUtils.e(e);
			return new ArrayList<>();
		}
	}

	/**
	 * Returns the first result of query(attr, value), or null when there is none. It is not
	 * limited to the current user and has no ordering, so with several matches the database
	 * decides which row comes back.
	 */
	public T queryById(String attr, String value)
			throws SQLException {
		List<T> list = query(attr, value);
		if (list != null && !list.isEmpty()) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Returns the first row from queryAll, or null when there is none. In a subclass that
	 * overrides queryAll, the override's order decides which row that is.
	 */
	public T queryOne() {
		List<T> list = queryAll();
		if (list != null && !list.isEmpty()) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * queryByAttr is resolved at run time, so in ChatMsgDao this returns the newest match rather
	 * than the oldest.
	 */
	public T queryOneByAttr(String attr, Object value) {
		@SuppressWarnings("unchecked")
		List<T> list = queryByAttr(attr, value);

		if (list != null && !list.isEmpty()) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Returns the current user's row with the most negative id, or null.
	 */
	public T queryOneOrderId() {
		List<T> list = queryOrderId();
		if (list != null && !list.isEmpty()) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * 查询id小于0的记录,按id升序排列
	 *
	 * @return
	 */
	public List queryOrderId() {
		try {
			Dao<T, Integer> dao = getDao();
			QueryBuilder<T, Integer> queryBuilder = dao.queryBuilder();

			// Only negative ids are kept, in ascending order, so ids -3, -1 and 5 yield [-3, -1].
			queryBuilder.where().eq("appUid", DrawApp.get().getUid()).and()
					.lt("id", "0");

			queryBuilder.orderBy("id", true);

			PreparedQuery<T> preparedQuery = queryBuilder.prepare();

			return query(preparedQuery);
		} catch (SQLException e) {
			LogUtils.e(e);
			return new ArrayList<>();
		}
	}

	/**
	 * Save-or-update that logs SQLException instead of throwing it, so callers cannot tell whether
	 * the write happened.
	 */
	public void safeSave(T t) {
		try {
			saveOrUpdate(t);
		} catch (SQLException e) {
			LogUtils.e(e);
		}
	}

	/**
	 * 注,此方法只有在确定数据库中不存在的情况下才会调用,否则会重复
	 *
	 * @param t
	 * @return
	 * @throws SQLException
	 */
	public int save(T t) throws SQLException {
		return getDao().create(t);
	}

	/**
	 * ORMLite's createOrUpdate inserts or updates depending on whether a row with the entity's id
	 * already exists.
	 */
	public void saveOrUpdate(final T t)
			throws SQLException {
		getDao().createOrUpdate(t);
	}

	/**
	 * Updates by id and returns the number of rows changed.
	 */
	public int update(T t) throws SQLException {
		return getDao().update(t);
	}
}
