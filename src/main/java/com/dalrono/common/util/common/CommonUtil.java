/*
 * Small static helpers: a per-install identifier kept in shared settings, the current city name
 * from the weather data, and one half of a temperature range string.
 */
package com.dalrono.common.util.common;

import android.content.Context;

import com.dalrono.common.util.share.ShareManager;
import com.dalrono.common.weather.manager.WeatherDataManager;

import java.util.UUID;

/********************************************************************
 * 系统名称		: CommonUtil
 * 功能说明		: 公共工具：终端标识、所在城市、温度拆分
 *******************************************************************/
public class CommonUtil {

	private static final String UUID_KEY = "uuid";

	/**
	 * 终端的唯一标识：第一次调用时生成并保存，以后一直不变
	 */
	public static String getUUID(Context context) {
		ShareManager sm = ShareManager.getInstance(context);
		String uuid = sm.getStringValue(UUID_KEY, "");
		if (uuid == null || uuid.length() == 0) {
			// A random UUID with its dashes removed, 32 hex characters. It is saved, so later
			// calls return the same value.
			uuid = UUID.randomUUID().toString().replace("-", "");
			sm.SetStringValue(UUID_KEY, uuid);
		}
		return uuid;
	}

	/**
	 * 终端所在地：当前选择的城市名称
	 */
	public static String getLocation(Context context) {
		return WeatherDataManager.getCurrentLocationCityName(context);
	}

	/**
	 * 从 "高温~低温" 中取出一个：index 0 为高温，1 为低温
	 */
	public static String getTemp(String temperature, int index) {
		// For "30~22", index 0 gives "30" and index 1 gives "22". A string with no "~" has only
		// element 0, so index 1 throws ArrayIndexOutOfBoundsException.
		return temperature.split("~")[index];
	}
}
