/*
 * Fetches weather JSON for a city code from the weather service and maps its "weatherinfo" object
 * onto WeatherDomain. Current-day data comes in two ways: synchronously on the caller's thread as
 * a return value, or on a new thread that posts the result to a Handler. The six-day fetch runs on
 * a new thread and writes six rows per city into the weather table, deriving each day's date and
 * weekday from the feed's first-day values. All methods are static and share only the WEEK list.
 */
package com.dalrono.common.weather.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrono.common.dbhelp.DBManager;
import com.dalrono.common.util.common.CommonHttpUtil;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.common.CommonTimeUtil;
import com.dalrono.common.weather.dao.WeatherDao;
import com.dalrono.common.weather.domain.WeatherDomain;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherThread {
	/**
	 * Order matters: weekdayOfDay steps through this list by index and wraps from 星期日 back to 星期一.
	 */
	private static final List<String> WEEK = Arrays.asList("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日");

	/**
	 * 第x天比date_y晚x-1天，星期也往后推
	 */
	private static String weekdayOfDay(String week, int x) {
		// E.g. week "星期六" with x 3 gives index (5 + 3 - 1) % 7 = 0, so "星期一"; x 1 keeps the same
		// day, and a string not in the list comes back unchanged.
		return WEEK.contains(week) ? WEEK.get((WEEK.indexOf(week) + x - 1) % 7) : week;
	}

	/**
	 * 请求当天天气数据
	 */
	public static WeatherDomain requestCurrentDayWeatherDataByCityCode(Context context,
			String citycode) {
		
		Log.d("公共模块", "获取天气数据(requestCurrentDayWeatherDataByCityCode)");

		WeatherDomain weather = null;

		// Returns null without any request for a null context or empty code, with no network, or
		// when the HTTP helper returns null.
		if (context != null && citycode != null && citycode.length() != 0) {
			int netType = CommonNetworkUtil.checkNetwork(context);
			if (netType != CommonNetworkUtil.NO_NETWORK) {
				String url = "http://www.weather.com.cn/data/cityinfo/"
						+ citycode + ".html";
				Log.e("获取[当时]天气URL:", url);
				String returnData = CommonHttpUtil.get(context, url);
				if (returnData != null) {
					// The object is created before parsing, so a JSONException returns a partly
					// filled object: fields set before the missing key keep their values and later
					// ones stay null.
					weather = new WeatherDomain();

					try {
						JSONObject rootJson = new JSONObject(returnData);
						JSONObject jsonObj = rootJson
								.getJSONObject("weatherinfo");
						weather.setCitycode(jsonObj.getString("cityid"));
						weather.setCityName(jsonObj.getString("city"));
						weather.setTemperatureH(jsonObj.getString("temp1"));
						weather.setTemperatureL(jsonObj.getString("temp2"));
						weather.setTemperature(jsonObj.getString("temp1") + "~"
								+ jsonObj.getString("temp2"));
						weather.setWeatherDesc(jsonObj.getString("weather"));
						weather.setWeatherImage1(jsonObj.getString("img1"));
						weather.setWeatherImage2(jsonObj.getString("img2"));

					} catch (JSONException e) {
						e.printStackTrace();
						Log.d("公共模块", "获取[当时]天气返回数据,JSON解析错误："+e.getMessage());
					}
				}
			}
		}
		return weather;
	}
	
	
	/**
	 * 请求当天天气数据
	 */
	public static void requestCurrentDayWeatherDataByCityCode(
			final Context context, final String citycode, final Handler handler) {
		
		// Bad arguments start no thread, so the handler then receives nothing.
		if (context != null && citycode != null && citycode.length() != 0) {
			
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					WeatherDomain weather = null;
					
					int netType = CommonNetworkUtil.checkNetwork(context);
					if (netType != CommonNetworkUtil.NO_NETWORK) {
						String url = "http://www.weather.com.cn/data/cityinfo/"
								+ citycode + ".html";
						Log.d("公共模块", "获取[当时]天气URL:"+url);
						String returnData = CommonHttpUtil.get(context, url);
						Log.d("公共模块", "获取[当时]天气返回数据:"+returnData);
						if (returnData != null) {
							weather = new WeatherDomain();

							try {
								JSONObject rootJson = new JSONObject(returnData);
								JSONObject jsonObj = rootJson
										.getJSONObject("weatherinfo");
								weather.setCitycode(jsonObj.getString("cityid"));
								weather.setCityName(jsonObj.getString("city"));
								weather.setTemperatureH(jsonObj.getString("temp1"));
								weather.setTemperatureL(jsonObj.getString("temp2"));
								weather.setTemperature(jsonObj.getString("temp1") + "~"
										+ jsonObj.getString("temp2"));
								weather.setWeatherDesc(jsonObj.getString("weather"));
								weather.setWeatherImage1(jsonObj.getString("img1"));
								weather.setWeatherImage2(jsonObj.getString("img2"));

							} catch (JSONException e) {
								e.printStackTrace();
								Log.d("公共模块", "获取[当时]天气返回数据,JSON解析错误："+e.getMessage());
							}
						}
						
						// The message is sent whenever a network was found, so obj is null when
						// the response was null and partly filled after a parse error; the handler
						// must not be null here.
						Message msg = new Message();
						msg.obj = weather;
						msg.what = 2;
						handler.sendMessage(msg);
					}
				}
			}).start();
			
		}
	}

	/**
	 * 请求六天天气数据
	 */
	public static void requestSixDaysWeatherDataByCityCode(final Context context,
			final String citycode) {

		Log.d("公共模块", "获取天气数据(requestSixDaysWeatherDataByCityCode)");

		if (context != null && citycode != null && citycode.length() != 0) {
			new Thread() {
				@Override
				public void run() {
					int netType = CommonNetworkUtil.checkNetwork(context);
					if (netType != CommonNetworkUtil.NO_NETWORK) {
						// This is a different endpoint from the current-day request; its
						// weatherinfo carries numbered keys for six days.
						String url = "http://m.weather.com.cn/data/"
								+ citycode + ".html";
						String returnData = CommonHttpUtil.get(context, url);
						if (returnData != null) {

							try {
								// Updates only when exactly six rows exist. Any other count (none,
								// or rows left by a fetch that failed midway) is deleted and six
								// rows are inserted afresh.
								List<WeatherDomain> wlist = WeatherDao.queryByCityCode(context, citycode);
								
								// Parsing happens before any delete, so a response that is not
								// JSON or lacks weatherinfo leaves the stored rows untouched.
								JSONObject rootJson = new JSONObject(
										returnData);
								JSONObject jsonObj = rootJson
										.getJSONObject("weatherinfo");

								// A JSONException midway keeps the rows already written, so the
								// city can end up with fewer than six rows. The next fetch then
								// deletes them and inserts again.
								if (wlist == null || wlist.size() != 6) {
									// 不存在（或不全）的时候需要添加
									DBManager.createInstance(context).delete("weather", "citycode = ?", new String[] { citycode });
									for (int x = 1; x <= 6; x++) {
										String wdate = jsonObj
												.getString("date_y");

										wdate = CommonTimeUtil.changeDate(
												wdate, x - 1);

										String weekday = jsonObj
												.getString("week");
										weekday = weekdayOfDay(weekday, x);

										WeatherDomain weather = new WeatherDomain();
										// The id is the day index; the update branch instead
										// matches rows by their list position.
										weather.setId(x);
										weather.setCitycode(citycode);
										weather.setWdate(wdate);
										weather.setWeekday(weekday);
										weather.setTemperature(jsonObj
												.getString("temp" + x));
										weather.setWeatherDesc(jsonObj
												.getString("weather" + x));

										weather.setWeatherImageTitle1(jsonObj
												.getString("img_title" + x));
										weather.setWeatherImage1(jsonObj
												.getString("img" + x));

										// The second image of day x sits at index x + 6, e.g. day
										// 2 reads img_title2 and img2 for the first image and
										// img_title8 and img8 for the second.
										weather.setWeatherImageTitle2(jsonObj
												.getString("img_title"
														+ (x + 6)));
										weather.setWeatherImage2(jsonObj
												.getString("img" + (x + 6)));

										WeatherDao.insert(context, weather);

									}
								} else if (wlist.size() == 6) {
									// 存在的时候需要更新
									for (int x = 1; x <= 6; x++) {
										String wdate = jsonObj
												.getString("date_y");

										wdate = CommonTimeUtil.changeDate(
												wdate, x - 1);

										String weekday = jsonObj
												.getString("week");
										weekday = weekdayOfDay(weekday, x);

										// Row x - 1 of wlist receives day x, so this assumes
										// queryByCityCode returns the city's rows in day order; id
										// and citycode are kept as stored.
										WeatherDomain weather = wlist.get(x - 1);
										weather.setWdate(wdate);
										weather.setWeekday(weekday);
										weather.setTemperature(jsonObj
												.getString("temp" + x));
										weather.setWeatherDesc(jsonObj
												.getString("weather" + x));

										weather.setWeatherImageTitle1(jsonObj
												.getString("img_title" + x));
										weather.setWeatherImage1(jsonObj
												.getString("img" + x));

										weather.setWeatherImageTitle2(jsonObj
												.getString("img_title"
														+ (x + 6)));
										weather.setWeatherImage2(jsonObj
												.getString("img" + (x + 6)));

										WeatherDao.update(context, weather);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Log.d("公共模块", "获取天气返回数据,JSON解析错误："+e.getMessage() );
							}
						}
					}
				}
			}.start();

		}
	}
}
