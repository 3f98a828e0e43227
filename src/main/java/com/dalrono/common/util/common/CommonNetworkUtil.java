package com.dalrono.common.util.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class CommonNetworkUtil {

	/**
	 * 无网络标识
	 */
	public static final int NO_NETWORK = 0;
	
	/**
	 * WiFi网络标识
	 */
	public static final int TYPE_WIFI = 1;
	
	/**
	 * 移动网络标识
	 */
	public static final int TYPE_MOBILE = 2;
	
	/**
	 * 判断当前网络类型
	 * 
	 * @param ctx
	 * 
	 *            上下文
	 * @return 网络类型
	 */
	public static int checkNetwork(Context ctx) {

		int networkType = NO_NETWORK;

		try {
			// A null manager throws here and falls through to the catch as NO_NETWORK.
			ConnectivityManager cm = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();

			// if active network is exsited
			if ((info != null) && info.isConnected()) {
				// WiFi network
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					networkType = TYPE_WIFI;
				}
				// not WiFi Network
				else {
					// Every connected type other than WiFi is reported as TYPE_MOBILE.
					networkType = TYPE_MOBILE;
				}
			}
			// no network is available
			else {
				networkType = NO_NETWORK;
			}
		} catch (Exception e) {
			networkType = NO_NETWORK;
			e.printStackTrace();
			Log.e("公共模块",
					"CommonNetworkUtil.checkNetwork方法异常:" + e.getMessage());
		}

		return networkType;
	}

}
