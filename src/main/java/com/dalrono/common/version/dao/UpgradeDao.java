/*
 * Static helpers over the upgrade table, each getting the database through
 * DBManager.createInstance with the caller's context. queryAll copies every row into an
 * UpgradeDomain, while delete, deleteAll and insert pass straight to the manager with the table
 * name fixed.
 */
package com.dalrono.common.version.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dalrono.common.dbhelp.DBContants;
import com.dalrono.common.dbhelp.DBManager;
import com.dalrono.common.version.domain.UpgradeDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级表 upgrade（版本号列为 upgradebackversioncode） 的操作
 */
public class UpgradeDao {

	/**
	 * Reads the six columns by position, so the order in the SELECT must match the getString
	 * indices below. An empty table gives an empty list, not null.
	 */
	public static List<UpgradeDomain> queryAll(Context context) {
		Cursor cursor = DBManager.createInstance(context).query(
				"SELECT id, uuid, location, msisdn, upgradeversionname, upgradebackversioncode FROM "
						+ DBContants.TABLE_UPGRADE_NAME);
		List<UpgradeDomain> list = new ArrayList<UpgradeDomain>();
		while (cursor.moveToNext()) {
			UpgradeDomain domain = new UpgradeDomain();
			domain.setId(cursor.getString(0));
			domain.setUuid(cursor.getString(1));
			domain.setLocation(cursor.getString(2));
			domain.setMsisdn(cursor.getString(3));
			domain.setUpgradeversionname(cursor.getString(4));
			domain.setUpgradeversioncode(cursor.getString(5));
			list.add(domain);
		}
		// Closed only after every row has been copied into a domain object, since the cursor
		// cannot be read once closed.
		cursor.close();
		return list;
	}

	public static void delete(Context context, String whereCase, String[] whereArgs) {
		DBManager.createInstance(context).delete(DBContants.TABLE_UPGRADE_NAME, whereCase, whereArgs);
	}

	public static void deleteAll(Context context) {
		DBManager.createInstance(context).delete(DBContants.TABLE_UPGRADE_NAME, null, null);
	}

	public static void insert(Context context, ContentValues values) {
		DBManager.createInstance(context).insert(DBContants.TABLE_UPGRADE_NAME, values);
	}
}
