/*
 * Stores and lists hot cities in the hotcity table. It builds insert SQL from escaped literals and
 * reads rows back by column position.
 */
package com.dalrono.common.weather.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.dalrono.common.dbhelp.DBManager;
import com.dalrono.common.weather.domain.HotcityDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市的操作
 * 
 */
public class HotCityDao {

	/**
	 * 添加热门城市
	 * 
	 * @param context
	 * @param hotcity
	 */
	public static void insert(Context context, HotcityDomain hotcity) {
		// A null hotcity is ignored, and context is not checked.
		if (hotcity != null) {
			String sql = "insert into hotcity(cname,ccode,pinying) values("
					+ quote(hotcity.getCname()) + "," + quote(hotcity.getCcode()) + ","
					+ quote(hotcity.getPinying()) + ")";
			DBManager.createInstance(context).executeSql(sql);
		}

	}

	/**
	 * Quotes and escapes a value, and a null value is stored as the text 'null'.
	 */
	private static String quote(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 查询热门城市的所有信息
	 * 
	 * @param context
	 * @return
	 */
	public static List<HotcityDomain> queryAll(Context context) {
		List<HotcityDomain> plist = new ArrayList<HotcityDomain>();
		String sql = "select * from hotcity";
		DBManager dbManager = DBManager.createInstance(context);
		Cursor cursor = dbManager.query(sql);
		while (cursor.moveToNext()) {
			HotcityDomain hotcity = new HotcityDomain();
			// Columns 0 to 2 are read by position into id, cname and ccode, so the result depends
			// on the column order of hotcity. The pinying column is not read.
			hotcity.setId(cursor.getString(0));
			hotcity.setCname(cursor.getString(1));
			hotcity.setCcode(cursor.getString(2));
			plist.add(hotcity);
		}
		cursor.close();
		return plist;
	}
}
