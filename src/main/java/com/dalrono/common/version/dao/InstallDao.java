/*
 * Static helpers for the install table, through the shared DBManager. They read all rows into
 * domain objects, delete rows by a caller's where clause or all at once, and insert a row from
 * caller-built values.
 */
package com.dalrono.common.version.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dalrono.common.dbhelp.DBContants;
import com.dalrono.common.dbhelp.DBManager;
import com.dalrono.common.version.domain.InstallDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * 安装表 install 的操作
 */
public class InstallDao {

	public static List<InstallDomain> queryAll(Context context) {
		Cursor cursor = DBManager.createInstance(context).query(
				"SELECT id, uuid, location, msisdn, installversionname, installversioncode FROM "
						+ DBContants.TABLE_INSTALL_NAME);
		List<InstallDomain> list = new ArrayList<InstallDomain>();
		while (cursor.moveToNext()) {
			InstallDomain domain = new InstallDomain();
			// Columns are read by position in SELECT order; the version name and code both come
			// back as strings.
			domain.setId(cursor.getString(0));
			domain.setUuid(cursor.getString(1));
			domain.setLocation(cursor.getString(2));
			domain.setMsisdn(cursor.getString(3));
			domain.setInstallversionname(cursor.getString(4));
			domain.setInstallversioncode(cursor.getString(5));
			list.add(domain);
		}
		cursor.close();
		return list;
	}

	public static void delete(Context context, String whereCase, String[] whereArgs) {
		DBManager.createInstance(context).delete(DBContants.TABLE_INSTALL_NAME, whereCase, whereArgs);
	}

	public static void deleteAll(Context context) {
		// Same as delete with no where clause: every row is removed.
		DBManager.createInstance(context).delete(DBContants.TABLE_INSTALL_NAME, null, null);
	}

	public static void insert(Context context, ContentValues values) {
		// Column names in the values must match the table, since nothing maps them here.
		DBManager.createInstance(context).insert(DBContants.TABLE_INSTALL_NAME, values);
	}
}
