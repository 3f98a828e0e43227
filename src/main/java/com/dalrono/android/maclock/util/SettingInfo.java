package com.dalrono.android.maclock.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.dalrono.android.maclock.constants.AlarmConstants;

/**
 * 闹钟设置（音量、贪睡、提醒方式、静音、震动、通知、助眠提醒），存在 SETTING_INFOS 偏好文件中。
 */
public class SettingInfo {
	private Context context;
	private SharedPreferences sp;

	private SettingInfo(Context context) {
		this.context = context.getApplicationContext();
		sp = context.getSharedPreferences(AlarmConstants.SETTING_INFOS, Context.MODE_PRIVATE);
	}

	public static SettingInfo getIntance(Context context) {
		return new SettingInfo(context);
	}

	/** 闹钟音频流的最大音量 */
	public int getMaxVolume() {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int max = am.getStreamMaxVolume(AudioManager.STREAM_ALARM);
		return max > 0 ? max : 7;
	}

	public int getVolume() {
		return sp.getInt(AlarmConstants.PREF_VOLUME, getMaxVolume());
	}

	public void setVolume(int volume) {
		sp.edit().putInt(AlarmConstants.PREF_VOLUME, volume).commit();
	}

	/** 贪睡间隔（分钟） */
	public int getSnnozeTime() {
		return sp.getInt(AlarmConstants.PREF_SNOOZE, 5);
	}

	public void setSnnozeTime(int minutes) {
		sp.edit().putInt(AlarmConstants.PREF_SNOOZE, minutes).commit();
	}

	/** 允许贪睡的次数（0~5） */
	public int getSleepTimes() {
		return sp.getInt(AlarmConstants.PREF_TIMES, 3);
	}

	public void setSleepTimes(int times) {
		sp.edit().putInt(AlarmConstants.PREF_TIMES, times).commit();
	}

	/** 关闭闹钟的方式：0 滑动，1 摇晃 */
	public int getAlertWay() {
		return sp.getInt(AlarmConstants.PREF_WAY, 0);
	}

	public void setAlertWay(int way) {
		sp.edit().putInt(AlarmConstants.PREF_WAY, way).commit();
	}

	/** 静音模式下是否照常响铃 */
	public boolean isSilent() {
		return sp.getBoolean(AlarmConstants.PREF_SILENT, false);
	}

	public void setSilent(boolean silent) {
		sp.edit().putBoolean(AlarmConstants.PREF_SILENT, silent).commit();
	}

	public boolean isVibrate() {
		return sp.getBoolean(AlarmConstants.PREF_VIBRATE, true);
	}

	public void setVibrate(boolean vibrate) {
		sp.edit().putBoolean(AlarmConstants.PREF_VIBRATE, vibrate).commit();
	}

	/** 通知栏是否显示下一个闹钟 */
	public boolean isShowNotify() {
		return sp.getBoolean(AlarmConstants.PREF_SHOW_NOTIFY, true);
	}

	public void setShowNotify(boolean show) {
		sp.edit().putBoolean(AlarmConstants.PREF_SHOW_NOTIFY, show).commit();
	}

	/** 助眠提醒 */
	public boolean isSleepNotify() {
		return sp.getBoolean(AlarmConstants.PREF_SLEEP_NOTIFY, false);
	}

	public void setSleepNotify(boolean notify) {
		sp.edit().putBoolean(AlarmConstants.PREF_SLEEP_NOTIFY, notify).commit();
	}

	/** 是否是“试听”响铃 */
	public boolean isTest() {
		return sp.getBoolean(AlarmConstants.PREF_IS_TEST, false);
	}

	public void setTest(boolean test) {
		sp.edit().putBoolean(AlarmConstants.PREF_IS_TEST, test).commit();
	}
}
