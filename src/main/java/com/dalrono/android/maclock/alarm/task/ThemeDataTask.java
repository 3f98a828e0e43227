/*
 * Posts theme requests to four server endpoints, one method each, and returns each raw response
 * body untouched. Every method sends CMD, OPT and COUNT, and all except getThemeData also send an
 * id as MSG. No method parses the reply or checks FLAG, so callers get whatever
 * CommonHttpUtil.doPost returns, null included, and must parse it themselves.
 */
package com.dalrono.android.maclock.alarm.task;

import android.content.Context;

import com.dalrono.common.util.common.CommonHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用来处理主题数据请求的类
 * 
 *
 */
public class ThemeDataTask{

	// 主题相关请求的URL
	private static final String REQUEST_THEME_URL = "http://api.alarm.example:80/macs/ThemeAction.ma";
	private static final String REQUEST_NEW_THEME_URL = "http://api.alarm.example:80/macs/NewThemeAction.ma";
	private static final String REQUEST_OLD_THEME_URL = "http://api.alarm.example:80/macs/OldThemeAction.ma";
	private static final String REQUEST_UPTHEME_URL = "http://api.alarm.example:80/macs/UpThemeAction.ma";
	private Context context;
	/**
	 * 构造方法
	 * 
	 * @param context
	 *            Context类
	 */
	public ThemeDataTask(Context context) {
		this.context = context;

	}

	/**
	 * 获取所有主题数据
	 * 
	 */
	public static String getThemeData(Context context) {
		// No MSG field is sent, so the server receives only the command for the full theme list.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_THEME_TASK"));
		params.add(new BasicNameValuePair("OPT", "C"));
		params.add(new BasicNameValuePair("COUNT", "1"));
		return CommonHttpUtil.doPost(REQUEST_THEME_URL, params);
	}

	/**
	 * 获取新的主题数据
	 */
	public static String getNewThemeData(Context context, String id) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_NEW_THEME_TASK"));
		params.add(new BasicNameValuePair("OPT", "C"));
		params.add(new BasicNameValuePair("COUNT", "1"));
		// id + "" turns a null id into the text "null" instead of failing.
		params.add(new BasicNameValuePair("MSG", id + ""));
		return CommonHttpUtil.doPost(REQUEST_NEW_THEME_URL, params);
	}

	/**
	 * 获取旧的主题数据
	 */
	public static String getOldThemeData(Context context, String id) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_OLD_THEME_TASK"));
		params.add(new BasicNameValuePair("OPT", "C"));
		params.add(new BasicNameValuePair("COUNT", "1"));
		params.add(new BasicNameValuePair("MSG", id + ""));
		return CommonHttpUtil.doPost(REQUEST_OLD_THEME_URL, params);
	}

	/**
	 * 提交主题的更新请求
	 * 
	 */
	public static String upThemeDownNumber(Context context, int id) {
		// Uses OPT "U" where the three fetch calls use "C". The int id is sent as decimal text,
		// e.g. 42 becomes "42".
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_UPTHEME_TASK"));
		params.add(new BasicNameValuePair("OPT", "U"));
		params.add(new BasicNameValuePair("COUNT", "1"));
		params.add(new BasicNameValuePair("MSG", id + ""));
		return CommonHttpUtil.doPost(REQUEST_UPTHEME_URL, params);
	}

}
