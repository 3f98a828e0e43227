/*
 * Inserts and lists provinces in the province table, whose id CityDao matches against city.pid.
 * Inserts use escaped SQL literals, and reads map columns by name, so the list holds id, name and
 * code but not pinying.
 */
package com.dalrono.common.weather.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.dalrono.common.dbhelp.DBManager;
import com.dalrono.common.weather.domain.ProvinceDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份信息表的操作
 * 
 */
public class ProvinceDao {

	/**
	 * 插入省份信息
	 * 
	 * @param context
	 * @param provice
	 */
	public static void insert(Context context, ProvinceDomain provice) {
		// A null province is ignored, and context is not checked.
		if (provice != null) {
			String sql = "insert into province(pname,pcode,pinying) values("
					+ quote(provice.getPname()) + "," + quote(provice.getPcode()) + ","
					+ quote(provice.getPinying()) + ")";
			DBManager.createInstance(context).executeSql(sql);
		}
	}

	/**
	 * Quotes and escapes a value, and a null value becomes the text 'null'.
	 */
	private static String quote(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 返回省份表的所有信息
	 * 
	 * @param context
	 * @return
	 */
	public static List<ProvinceDomain> queryALl(Context context) {
		List<ProvinceDomain> plist = new ArrayList<ProvinceDomain>();
		String sql = "select * from province";
		// Null selection arguments are used because the statement has no placeholders.
		String[] selectionArgs = null;
		DBManager dbManager = DBManager.createInstance(context);
		Cursor cursor = dbManager.query(sql, selectionArgs);
		while (cursor.moveToNext()) {
			ProvinceDomain pdomain = new ProvinceDomain();
			// Columns are looked up by name, so the table's column order does not matter here.
			pdomain.setId(cursor.getString(cursor.getColumnIndex("id")));
			pdomain.setPname(cursor.getString(cursor.getColumnIndex("pname")));
			pdomain.setPcode(cursor.getString(cursor.getColumnIndex("pcode")));
			plist.add(pdomain);
		}
		cursor.close();
		return plist;
	}

}
