/*
 * A read-only facade over the area DAOs: each static method passes the Context and its argument
 * straight to one DAO query and returns that list unchanged, with no caching, checks or threads of
 * its own.
 */
package com.dalrono.common.weather.manager;

import android.content.Context;

import com.dalrono.common.weather.dao.CityDao;
import com.dalrono.common.weather.dao.HotCityDao;
import com.dalrono.common.weather.dao.ProvinceDao;
import com.dalrono.common.weather.domain.CityDomain;
import com.dalrono.common.weather.domain.HotcityDomain;
import com.dalrono.common.weather.domain.ProvinceDomain;
import com.dalrono.common.weather.domain.SeachAreaDomain;

import java.util.List;

public class AreaDataManager {

	/**
	 * 从数据库获取热门城市
	 */
	public static List<HotcityDomain> queryAllHotCity(Context context) {
		return HotCityDao.queryAll(context);
	}

	/**
	 * 从数据库获取所有省份
	 */
	public static List<ProvinceDomain> queryAllProvince(Context context) {
		return ProvinceDao.queryALl(context);
	}

	/**
	 * 从数据库获取某个省份下的所有市级
	 */
	public static List<CityDomain> queryCityByProcine(Context context,
			String pid) {
		// pid goes to CityDao.queryByPid as given; which cities match it is decided there.
		return CityDao.queryByPid(context, pid);
	}

	/**
	 * 从数据库获取搜索对应城市
	 */
	public static List<SeachAreaDomain> queryArea(Context context, String msg) {
		return CityDao.queryAreas(context, msg);
	}
}
