/*
 * Reads and writes the city table through DBManager and joins it with province for a name search.
 * Inserts build the SQL text with each value escaped by quote, while queries bind their arguments
 * as selection parameters. The name and code lookups return an empty string when nothing matches
 * or an argument is null. The list queries return an empty list when nothing matches. WeatherDao
 * uses getCityNameByCityCode to fill in city names.
 */
package com.dalrono.common.weather.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.dalrono.common.dbhelp.DBManager;
import com.dalrono.common.weather.domain.CityDomain;
import com.dalrono.common.weather.domain.SeachAreaDomain;

import java.util.ArrayList;
import java.util.List;

public class CityDao {

	/**
	 * 往数据库中添加城市信息
	 * 
	 * @param context
	 * @param city
	 */
	public static void insert(Context context, CityDomain city) {
		// Does nothing when either context or city is null.
		if (context != null && city != null) {
			String sql = "insert into city(pid,cname,ccode,pinying) values("
					+ quote(city.getPid()) + "," + quote(city.getCname()) + ","
					+ quote(city.getCcode()) + "," + quote(city.getPinying()) + ")";
			DBManager.createInstance(context).executeSql(sql);
		}
	}

	/**
	 * String.valueOf turns null into the text "null", so a null field is stored as 'null' rather
	 * than SQL NULL. sqlEscapeString wraps the value in single quotes and doubles any embedded
	 * ones, so O'Hara becomes 'O''Hara'.
	 */
	private static String quote(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 根据省份的pid,查询城市信息列表
	 * 
	 * @param context
	 * @param pid
	 * @return
	 */
	public static List<CityDomain> queryByPid(Context context, String pid) {
		List<CityDomain> clist = new ArrayList<CityDomain>();

		String sql = "select * from city where pid = ?";
		DBManager dbManager = DBManager.createInstance(context);
		// A null pid becomes the text "null", so the query then matches only rows holding that
		// literal.
		Cursor cursor = dbManager.query(sql, new String[] { String.valueOf(pid) });
		while (cursor.moveToNext()) {
			CityDomain cdomain = new CityDomain();
			cdomain.setId(cursor.getString(cursor.getColumnIndex("id")));
			cdomain.setPid(cursor.getString(cursor.getColumnIndex("pid")));
			// The pinying column is not loaded into the result.
			cdomain.setCname(cursor.getString(cursor.getColumnIndex("cname")));
			cdomain.setCcode(cursor.getString(cursor.getColumnIndex("ccode")));
			clist.add(cdomain);
		}
		cursor.close();
		return clist;
	}

	/**
	 * 根据城市名称，查询城市代码
	 * 
	 * @param context
	 * @param cityName
	 * @return
	 */
	public static String getCityCodeByCityName(Context context, String cityName) {
		String cityCode = "";
		if (context != null && cityName != null) {
			String sql = "select * from city where cname = ?";
			Cursor cursor = DBManager.createInstance(context).query(sql,
					new String[] { cityName });
			// When several cities share a name, only the code from the first matching row is
			// returned.
			if (cursor.moveToNext()) {
				cityCode = cursor
						.getString(cursor.getColumnIndex("ccode"));
			}
			cursor.close();
		}
		return cityCode;
	}
	
	/**
	 * 根据城市代码，查询城市名称
	 * 
	 * @param context
	 * @param cityCode
	 * @return
	 */
	public static String getCityNameByCityCode(Context context, String cityCode) {
		String cityName = "";
		if (context != null && cityCode != null) {
			String sql = "select cname from city where ccode = ?";
			Cursor cursor = DBManager.createInstance(context).query(sql,
					new String[] { cityCode });
			if (cursor.moveToNext()) {
				// Column 0 is cname, the only column selected.
				cityName = cursor.getString(0);
				cursor.close();
			}
			cursor.close();
		}
		return cityName;
	}

	/**
	 * 根据输入的城市名称模糊查找地区
	 * 
	 * @param context
	 * @param area
	 * @return
	 */
	public static List<SeachAreaDomain> queryAreas(Context context, String area) {
		List<SeachAreaDomain> areaList = new ArrayList<SeachAreaDomain>();
		// Column positions are 0 c.id, 2 c.cname, 3 c.ccode and 6 p.pname. The where clause keeps
		// only cities whose pid equals a province id.
		String sql = "select c.id,c.pid,c.cname,c.ccode,c.pinying,p.id,p.pname from city as c left join province as p where c.pid = p.id and c.cname like ?";
		DBManager dbManager = DBManager.createInstance(context);
		// The input is wrapped in % for a substring match, so "an" matches any city name
		// containing "an". Any % or _ inside area also acts as a wildcard.
		Cursor cursor = dbManager.query(sql, new String[] { "%" + area + "%" });
		while (cursor.moveToNext()) {
			SeachAreaDomain areaDomain = new SeachAreaDomain();
			areaDomain.setId(cursor.getString(0));
			// Builds a "province-city" label, so pname P and cname C give "P-C".
			areaDomain.setAreainfo(cursor.getString(6) + "-"
					+ cursor.getString(2));
			areaDomain.setCityname(cursor.getString(2));
			areaDomain.setCitycode(cursor.getString(3));
			areaList.add(areaDomain);
		}
		cursor.close();
		return areaList;
	}
}
