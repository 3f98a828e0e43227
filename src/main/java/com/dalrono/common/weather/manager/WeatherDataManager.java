/*
 * Keeps the chosen city's code in shared preferences under LOCATION_CODE_KEY and drives weather
 * loading for that city. Choosing a city, by auto location or by hand, overwrites that code and
 * starts a background six-day fetch that WeatherThread writes into the weather table. The read
 * methods then query that table or fire a current-day request whose result arrives on a Handler.
 * getDefaultLocatonCityCode supplies the fallback code when nothing non-empty is stored.
 */
package com.dalrono.common.weather.manager;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dalrono.common.util.common.CommonTimeUtil;
import com.dalrono.common.util.share.ShareManager;
import com.dalrono.common.weather.dao.CityDao;
import com.dalrono.common.weather.dao.WeatherDao;
import com.dalrono.common.weather.domain.WeatherDomain;
import com.dalrono.common.weather.thread.WeatherThread;

import java.util.ArrayList;
import java.util.List;

public class WeatherDataManager {

	private static final String LOCATION_CODE_KEY = "LOC_CODE_KEY";// 城市Code

	/**
	 * 获取当前天气数据（结果通过Handler异步返回）
	 */
	public static WeatherDomain getCurrentWeather(final Context context,
			final Handler handler) {

		// This is never reassigned, so the method always returns null. The weather arrives as a
		// Message with what 2 whose obj may be null, and no message is sent when no network is
		// found.
		WeatherDomain weather = null;

		if (context != null) {
			// 取出城市Code
			ShareManager sm = ShareManager.getInstance(context);
			String citycode = sm.getStringValue(LOCATION_CODE_KEY,
					getDefaultLocatonCityCode(context));

			WeatherThread.requestCurrentDayWeatherDataByCityCode(context,
					citycode, handler);
		}
		return weather;
	}

	/**
	 * 从数据库获取当天天气
	 */
	public static WeatherDomain getCurrentWeatherDayByDay(Context context) {

		// 当前日期
		String currentDate = CommonTimeUtil.getCurrentDateTimeFormatYMD();
		// 取出城市Code
		ShareManager sm = ShareManager.getInstance(context);
		String cityCode = sm.getStringValue(LOCATION_CODE_KEY,
				getDefaultLocatonCityCode(context));

		// A row is found only if the current date string has the same format as the wdate values
		// stored by the six-day fetch.
		return WeatherDao.queryByCurrentDay(context, currentDate, cityCode);
	}

	/**
	 * 获取当前所在城市的六天天气
	 */
	public static List<WeatherDomain> getAllWeahter(Context context) {

		List<WeatherDomain> list = new ArrayList<WeatherDomain>();

		if (context != null) {
			// Returns the rows of the last six-day fetch for the stored city, or an empty list for
			// a null context.
			list = WeatherDao.queryByCityCode(context,
					getDefaultLocatonCityCode(context));
		}

		return list;
	}

	/**
	 * 初始化加载默认天气数据
	 */
	public static void initDefaultWeatherData(Context context) {

		if (context != null) {
			WeatherThread.requestSixDaysWeatherDataByCityCode(context,
					getDefaultLocatonCityCode(context));
		}
	}

	/**
	 * 获取当前所在城市的Code
	 */
	private static String getDefaultLocatonCityCode(Context context) {
		// 默认使用北京
		String citycode = "101010100";
		// 取出城市Code
		ShareManager sm = ShareManager.getInstance(context);
		String savedCode = sm.getStringValue(LOCATION_CODE_KEY, "");
		if (savedCode != null && !savedCode.equals("")) {
			citycode = savedCode;
		}
		return citycode;
	}

	/**
	 * 自动定位获取城市Code
	 */
	public static String autoLocationCityCode(Context context) {
		String code = "";
		// This is the name stored by an earlier location callback. It may be empty before any fix
		// has arrived, and then this method returns "" without touching the stored code.
		String cityName = AutoLocationManager.getCurrentLocation(context);
		Log.d("公共模块", "自动定位获取城市名称:" + cityName);
		if (cityName != null && cityName.length() != 0) {
			code = CityDao.getCityCodeByCityName(context, cityName);
			Log.d("公共模块", "自动定位获取城市Code:" + code);
			if (code != null && code.length() != 0) {
				// 把定位的城市Code保存（覆盖以前的城市Code）
				ShareManager sm = ShareManager.getInstance(context);
				sm.SetStringValue(LOCATION_CODE_KEY, code);
				// 请求数据
				WeatherThread.requestSixDaysWeatherDataByCityCode(context, code);
			}
		}
		return code;
	}

	/**
	 * 保存手动选择的城市，用所选行的城市Code（同名城市如两个"朝阳"按名称查会查到第一个）
	 */
	public static void saveSelectCity(Context context, String selectName, String code) {
		if (context != null && selectName != null) {

			Log.d("公共模块", "手动选择的城市名称:" + selectName);

			Log.d("公共模块", "手动选择的城市Code:" + code);

			// 把选择的城市Code保存（覆盖以前的城市Code）
			ShareManager sm = ShareManager.getInstance(context);
			// Here the chosen code is stored without an emptiness check. A null or empty code
			// makes the six-day request below do nothing.
			sm.SetStringValue(LOCATION_CODE_KEY, code);

			// 请求数据
			WeatherThread.requestSixDaysWeatherDataByCityCode(context, code);
		}
	}

	/**
	 * 获取当前城市名称
	 */
	public static String getCurrentLocationCityName(Context context) {
		// 取出城市Code
		String locationCityCode = getDefaultLocatonCityCode(context);

		return CityDao
				.getCityNameByCityCode(context, locationCityCode);
	}
}
