/*
 * Single shared entry point to the app database. createInstance builds one DBManager around
 * DBContainer on first use and returns that instance afterwards. Each insert, delete, update, raw
 * SQL and query call asks the container for a writable database and passes straight through to
 * SQLiteDatabase.
 */
package com.dalrono.common.dbhelp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/********************************************************************
 * 系统名称		: DBManager
 * 功能说明		: 数据库的对外操作类，包装 DBContainer
 *******************************************************************/
public class DBManager {

	private static DBManager dbManager = null;

	private DBContainer dbContainer;

	private DBManager(Context context) {
		dbContainer = DBContainer.getInstance(context);
	}

	/**
	 * 取得唯一的数据库操作对象，第一次调用时打开数据库
	 */
	public static synchronized DBManager createInstance(Context context) {
		// The synchronized null check builds only one instance even with concurrent callers. The
		// context passed on later calls is ignored.
		if (dbManager == null) {
			dbManager = new DBManager(context);
		}
		return dbManager;
	}

	private SQLiteDatabase getDb() {
		return dbContainer.getWritableDatabase();
	}

	public long insert(String table, ContentValues values) {
		return getDb().insert(table, null, values);
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return getDb().delete(table, whereClause, whereArgs);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return getDb().update(table, values, whereClause, whereArgs);
	}

	public void executeSql(String sql) {
		getDb().execSQL(sql);
	}

	public Cursor query(String sql) {
		// The caller owns the returned Cursor and must close it, as the DAOs do after reading.
		return getDb().rawQuery(sql, null);
	}

	public Cursor query(String sql, String[] selectionArgs) {
		return getDb().rawQuery(sql, selectionArgs);
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		return getDb().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}
}
