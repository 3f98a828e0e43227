/*
 * Builds the version-check form and delegates the POST and the local version lookups to other
 * helpers. getPair reads the identifier, which may be created and saved on this first call, and
 * both version values, then packs them into the MSG field.
 */
package com.dalrono.common.version;

import android.content.Context;

import com.dalrono.android.maclock.util.AppUtil;
import com.dalrono.common.util.common.CommonHttpUtil;
import com.dalrono.common.util.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 版本检查工具：请求参数、POST 请求、本地版本号和版本名
 */
public class DownloadUtil {

	/**
	 * 版本检查的表单：CMD_CHECK_VERSION，MSG 为 "A~uuid~版本名~版本号"
	 */
	public static List<NameValuePair> getPair(Context context) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("CMD", "CMD_CHECK_VERSION"));
		pairs.add(new BasicNameValuePair("OPT", "C"));
		pairs.add(new BasicNameValuePair("COUNT", "1"));
		// The order is fixed: the letter A, the identifier, the version name, then the version
		// code, joined as "A~" + uuid + "~" + name + "~" + code.
		pairs.add(new BasicNameValuePair("MSG", "A~" + CommonUtil.getUUID(context) + "~"
				+ getVersionName(context) + "~" + getVersionCode(context)));
		return pairs;
	}

	/**
	 * 返回服务器的应答，失败时为 null
	 */
	public static String httpDoPost(String url, List<NameValuePair> params) {
		return CommonHttpUtil.doPost(url, params);
	}

	public static int getVersionCode(Context context) {
		return AppUtil.getVersionCode(context);
	}

	public static String getVersionName(Context context) {
		return AppUtil.getVersionName(context);
	}
}
