/*
 * Starts a location fix when a network is available and keeps the resolved city name in static
 * state that the caller and the location callback share. getCurrentLocation replaces any pending
 * client, configures it and requests a fix. It then returns the stored name right after issuing
 * the request, so a fix delivered later through MyLocationListener is only seen on a following
 * call. The listener trims a trailing 市 from the city and stops the client after each callback,
 * whatever the callback contains.
 */
package com.dalrono.common.weather.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dalrono.common.util.common.CommonNetworkUtil;

class AutoLocationManager {

	private static String locationNameInfo = "";
	private static String locationProvice;
	public static LocationClient mLocationClient = null;
	public static BDLocationListener myListener = new MyLocationListener();

	public static String getCurrentLocation(Context context) {
		int netType = CommonNetworkUtil.checkNetwork(context);
		if (netType != CommonNetworkUtil.NO_NETWORK) {
			// A client still waiting for its first fix is stopped before it is replaced.
			stopListener();
			mLocationClient = new LocationClient(context);
			mLocationClient.registerLocationListener(myListener);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setAddrType("all");
			option.setCoorType("bd09ll");
			// A 3000 ms scan span would repeat fixes, but the listener stops the client after the
			// first callback.
			option.setScanSpan(3000);
			option.disableCache(false);
			option.setPriority(2);
			mLocationClient.setLocOption(option);
			mLocationClient.start();
			mLocationClient.requestLocation();
		}
		return locationNameInfo;
	}

	public static void stopListener() {
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
			mLocationClient = null;
		}
	}

	public static class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				StringBuffer sb = new StringBuffer(128);
				// StringBuffer.append turns a null city into the text "null", which is why that
				// string is rejected below.
				sb.append(location.getCity());
				locationProvice = location.getProvince();
				if (!TextUtils.isEmpty(locationProvice)
						&& locationProvice.endsWith("省")) {
					locationProvice = locationProvice.substring(0,
							locationProvice.length() - 1);
				}
				locationNameInfo = sb.toString().trim();
				Log.i("TAGTAG", "locationNameInfo=" + locationNameInfo);
				if (locationNameInfo != null
						&& !("null").equals(locationNameInfo)) {
					// E.g. "北京市" becomes "北京", the form that WeatherDataManager passes to
					// CityDao.getCityCodeByCityName.
					if (locationNameInfo.endsWith("市")) {
						locationNameInfo = locationNameInfo.substring(0,
								locationNameInfo.length() - 1);
					}
					stopListener();
				} else {
					stopListener();
				}
			} else {
				stopListener();
			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {

		}
	}

}
