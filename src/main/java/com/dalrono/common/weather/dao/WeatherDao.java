/*
 * Persists weather rows keyed by id and city code in the weather table. insert, update and delete
 * build SQL text with every value escaped through quote, while the three queries bind their
 * arguments and map columns by name into WeatherDomain. queryByCityCode and queryByCurrentDay also
 * look up each row's city name through CityDao, which costs one extra query per row. queryAll
 * leaves the city name unset.
 */
package com.dalrono.common.weather.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.dalrono.common.dbhelp.DBManager;
import com.dalrono.common.weather.domain.WeatherDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气表的操作
 * 
 */
public class WeatherDao {

	/**
	 * 添加天气信息
	 * 
	 * @param context
	 * @param weather
	 */
	public static void insert(Context context, WeatherDomain weather) {
		if (weather != null) {
			// The caller supplies id. The weekdy column holds getWeekday, and the image1url and
			// image2url columns hold the image values.
			String sql = "insert into weather(id,citycode,wdate,weekdy,temperature,weatherdesc,imagetitle1,image1url,imagetitle2,image2url) values("
					+ quote(weather.getId())
					+ ","
					+ quote(weather.getCitycode())
					+ ","
					+ quote(weather.getWdate())
					+ ","
					+ quote(weather.getWeekday())
					+ ","
					+ quote(weather.getTemperature())
					+ ","
					+ quote(weather.getWeatherDesc())
					+ ","
					+ quote(weather.getWeatherImageTitle1())
					+ ","
					+ quote(weather.getWeatherImage1())
					+ ","
					+ quote(weather.getWeatherImageTitle2())
					+ "," + quote(weather.getWeatherImage2()) + ")";
			DBManager.createInstance(context).executeSql(sql);
		}
	}

	/**
	 * 更新天气信息
	 * 
	 * @param context
	 * @param weather
	 */
	public static void update(Context context, WeatherDomain weather) {
		// Rewrites every field except id and citycode. A row is matched only when both id and
		// citycode agree, so a mismatched pair updates nothing.
		if (weather != null) {
			String sql = "update weather set  wdate = " + quote(weather.getWdate())
					+ ",weekdy=" + quote(weather.getWeekday()) + ",temperature="
					+ quote(weather.getTemperature()) + ",weatherdesc="
					+ quote(weather.getWeatherDesc()) + ", imagetitle1="
					+ quote(weather.getWeatherImageTitle1()) + ",image1url="
					+ quote(weather.getWeatherImage1()) + ",imagetitle2="
					+ quote(weather.getWeatherImageTitle2()) + ",image2url="
					+ quote(weather.getWeatherImage2()) + " where id = "
					+ quote(weather.getId()) + " and citycode = "
					+ quote(weather.getCitycode());
			DBManager.createInstance(context).executeSql(sql);
		}
	}

	/**
	 * 删除指定天气信息
	 * 
	 * @param context
	 * @param id
	 */
	public static void deleteById(Context context, String id) {
		// Removes every row with this id, whatever its city code.
		String sql = "delete from weather where id =" + quote(id);
		DBManager.createInstance(context).executeSql(sql);

	}

	/**
	 * Escapes and quotes a value, so a numeric id 5 becomes '5' and null becomes 'null'.
	 */
	private static String quote(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 返回所有天气信息
	 * 
	 * @param context
	 * @return
	 */
	public static List<WeatherDomain> queryAll(Context context) {
		List<WeatherDomain> wlist = new ArrayList<WeatherDomain>();
		// Unlike the citycode queries, this one does not fill in cityName.
		String sql = "select * from weather";
		DBManager dbManager = DBManager.createInstance(context);
		Cursor cursor = dbManager.query(sql);
		while (cursor.moveToNext()) {
			WeatherDomain weather = new WeatherDomain();
			// id is read back as an int, although insert, update and delete write it as a quoted
			// literal.
			weather.setId(cursor.getInt(cursor.getColumnIndex("id")));
			weather.setCitycode(cursor.getString(cursor
					.getColumnIndex("citycode")));
			weather.setWdate(cursor.getString(cursor.getColumnIndex("wdate")));
			weather.setWeekday(cursor.getString(cursor.getColumnIndex("weekdy")));
			weather.setTemperature(cursor.getString(cursor
					.getColumnIndex("temperature")));
			weather.setWeatherDesc(cursor.getString(cursor
					.getColumnIndex("weatherdesc")));
			weather.setWeatherImageTitle1(cursor.getString(cursor
					.getColumnIndex("imagetitle1")));
			weather.setWeatherImage1(cursor.getString(cursor
					.getColumnIndex("image1url")));
			weather.setWeatherImageTitle2(cursor.getString(cursor
					.getColumnIndex("imagetitle2")));
			weather.setWeatherImage2(cursor.getString(cursor
					.getColumnIndex("image2url")));
			wlist.add(weather);
		}
		cursor.close();
		return wlist;
	}

	/**
	 * 根据城市码查询出给城市的所有天气信息
	 * 
	 * @param context
	 * @param citycode
	 * @return
	 */
	public static List<WeatherDomain> queryByCityCode(Context context,
			String citycode) {
		List<WeatherDomain> wlist = new ArrayList<WeatherDomain>();
		String sql = "select * from weather where citycode = ?";
		DBManager dbManager = DBManager.createInstance(context);
		Cursor cursor = dbManager.query(sql,
				new String[] { String.valueOf(citycode) });
		while (cursor.moveToNext()) {
			WeatherDomain weather = new WeatherDomain();
			weather.setId(cursor.getInt(cursor.getColumnIndex("id")));
			weather.setCitycode(cursor.getString(cursor
					.getColumnIndex("citycode")));
			weather.setWdate(cursor.getString(cursor.getColumnIndex("wdate")));
			weather.setWeekday(cursor.getString(cursor.getColumnIndex("weekdy")));
			weather.setTemperature(cursor.getString(cursor
					.getColumnIndex("temperature")));
			weather.setWeatherDesc(cursor.getString(cursor
					.getColumnIndex("weatherdesc")));
			weather.setWeatherImageTitle1(cursor.getString(cursor
					.getColumnIndex("imagetitle1")));
			weather.setWeatherImage1(cursor.getString(cursor
					.getColumnIndex("image1url")));
			weather.setWeatherImageTitle2(cursor.getString(cursor
					.getColumnIndex("imagetitle2")));
			weather.setWeatherImage2(cursor.getString(cursor
					.getColumnIndex("image2url")));
			// Adds one lookup per row, and cityName is "" when the code has no city entry.
			String cityName = CityDao.getCityNameByCityCode(context, weather.getCitycode());
			weather.setCityName(cityName);
			wlist.add(weather);
		}
		cursor.close();
		return wlist;
	}

	/**
	 * 根据日期和城市码查询出当天的天气信息
	 * 
	 * @param context
	 * @param wdate
	 * @param citycode
	 * @return
	 */
	public static WeatherDomain queryByCurrentDay(Context context,
			String wdate, String citycode) {
		WeatherDomain weather = null;
		String sql = "select * from weather where wdate = ? and citycode = ?";
		DBManager dbManager = DBManager.createInstance(context);
		Cursor cursor = dbManager.query(sql, new String[] {
				String.valueOf(wdate), String.valueOf(citycode) });
		// The break ends the loop after the first row, so when several rows share the date and
		// city only the first is returned. When there are none, the result is null.
		while (cursor.moveToNext()) {
			weather = new WeatherDomain();
			weather.setId(cursor.getInt(cursor.getColumnIndex("id")));
			weather.setCitycode(cursor.getString(cursor
					.getColumnIndex("citycode")));
			weather.setWdate(cursor.getString(cursor.getColumnIndex("wdate")));
			weather.setWeekday(cursor.getString(cursor.getColumnIndex("weekdy")));
			weather.setTemperature(cursor.getString(cursor
					.getColumnIndex("temperature")));
			weather.setWeatherDesc(cursor.getString(cursor
					.getColumnIndex("weatherdesc")));
			weather.setWeatherImageTitle1(cursor.getString(cursor
					.getColumnIndex("imagetitle1")));
			weather.setWeatherImage1(cursor.getString(cursor
					.getColumnIndex("image1url")));
			weather.setWeatherImageTitle2(cursor.getString(cursor
					.getColumnIndex("imagetitle2")));
			weather.setWeatherImage2(cursor.getString(cursor
					.getColumnIndex("image2url")));
			String cityName = CityDao.getCityNameByCityCode(context, weather.getCitycode());
			weather.setCityName(cityName);
			break;
		}
		cursor.close();
		return weather;
	}

}
