/*
 * Static helpers for the common constants table, through the shared DBManager. They read the first
 * row, update or insert rows from caller-built values, or clear the table.
 */
package com.dalrono.common.version.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dalrono.common.dbhelp.DBContants;
import com.dalrono.common.dbhelp.DBManager;
import com.dalrono.common.version.domain.ConstantsDomain;

/**
 * 公共参数表 commoncontants 的操作
 */
public class CommonConstantsDao {

	/**
	 * 取第一行，表为空时返回 null
	 */
	public static ConstantsDomain queryCommonContantsDomain(Context context) {
		Cursor cursor = DBManager.createInstance(context).query(
				"SELECT id, compareversioncode FROM " + DBContants.TABLE_COMMONCONTANTS_NAME + " ORDER BY id");
		ConstantsDomain domain = null;
		// Only the row with the lowest id is read; any further rows are ignored.
		if (cursor.moveToFirst()) {
			domain = new ConstantsDomain();
			domain.setId(cursor.getString(0));
			domain.setCompareVersionCode(cursor.getString(1));
		}
		cursor.close();
		return domain;
	}

	public static void update(Context context, ContentValues values, String whereCase, String[] whereArgs) {
		DBManager.createInstance(context).update(DBContants.TABLE_COMMONCONTANTS_NAME, values, whereCase, whereArgs);
	}

	public static void deleteAll(Context context) {
		// A null where clause with null arguments removes every row.
		DBManager.createInstance(context).delete(DBContants.TABLE_COMMONCONTANTS_NAME, null, null);
	}

	public static void insert(Context context, ContentValues values) {
		// Callers supply the ContentValues, so its keys must be this table's column names.
		DBManager.createInstance(context).insert(DBContants.TABLE_COMMONCONTANTS_NAME, values);
	}
}
