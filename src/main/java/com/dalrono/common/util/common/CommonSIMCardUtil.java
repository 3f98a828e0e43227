/*
 * Reads the SIM's line number and maps its subscriber ID to a carrier name through
 * TelephonyManager.
 */
package com.dalrono.common.util.common;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class CommonSIMCardUtil {

	/**
	 * 获取电话号码  
	 * 注意：（由于网络运营商并不力推，所以有些手机获取不到电话号码）
	 * @param ctext 上下文
	 * @return  电话号码字符串
	 */
	public static String getNativePhoneNumber(Context ctext) {		
		TelephonyManager telephonyManager = (TelephonyManager) ctext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String NativePhoneNumber = telephonyManager.getLine1Number();
		Log.i("公共模块","电话号码：" + NativePhoneNumber);
		// A null or empty number is replaced by the literal "UNKNOWN", so callers never receive
		// null from this method.
		if (NativePhoneNumber == null || NativePhoneNumber.length() == 0) {
			NativePhoneNumber = "UNKNOWN";
		}
		return NativePhoneNumber;
	}

	/**
	 * 功能: 获取相应sim卡的运营商
	 * 前置条件：插入sim卡
	 * @param ctext 上下文
	 * @see android.telephony.TelephonyManager#getSubscriberId()
	 * @return 运营商名称
	 * 
	 */
	public static String getProvidersName(Context ctext) {
		String ProvidersName = null;
		// 返回唯一的用户ID;就是这张卡的编号神马的
		TelephonyManager telephonyManager = (TelephonyManager) ctext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = telephonyManager.getSubscriberId();
		
		// IMSI号前面3位460是国家,紧接着后面2位00 02是中国移动,01是中国联通,03是中国电信
		
		if (IMSI.startsWith("46000") ||IMSI.startsWith("46002")) {
			ProvidersName = "中国移动";
		}
		else if(IMSI.startsWith("46001")){
			ProvidersName = "中国联通";
		}
		else if(IMSI.startsWith("46003")){
			ProvidersName = "中国电信";
		}
		
		return ProvidersName;
	}
}
