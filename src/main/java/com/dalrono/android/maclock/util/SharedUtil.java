package com.dalrono.android.maclock.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 贪睡闹钟的状态：是否允许贪睡闹钟再响，以及贪睡中的闹钟 id。
 */
public class SharedUtil {
	private static final String PREF_NAME = "snooze_info";
	private static final String SNOOZE_ENABLE = "snooze_enable";
	private static final String SNOOZE_ID = "snooze_id";
	private SharedPreferences sp;

	private SharedUtil(Context context) {
		sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static SharedUtil getIntance(Context context) {
		return new SharedUtil(context);
	}

	public void setSoozeAlarmEnable(Context context, boolean enable) {
		sp.edit().putBoolean(SNOOZE_ENABLE, enable).commit();
	}

	public boolean isSoozeAlarmEnable() {
		return sp.getBoolean(SNOOZE_ENABLE, true);
	}

	public void setSoozeID(Context context, int id) {
		sp.edit().putInt(SNOOZE_ID, id).commit();
	}
}
