package com.dalrono.android.maclock.util;

import android.content.Context;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间的格式化：闹钟时间、距响铃还有多久、今天/明天/几天后。
 */
public class TimeUtil {

	/** 当前时间 yyyy-MM-dd HH:mm:ss */
	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** HH:mm */
	public static String formatTime(int hour, int minutes) {
		return String.format("%02d:%02d", hour, minutes);
	}

	public static String formatAlarmTime(AlarmDomain alarm) {
		return formatTime(alarm.hour, alarm.minutes);
	}

	/**
	 * 设置闹钟后的提示：还有几天几小时几分钟响铃
	 */
	public static String formatToast(Context context, long timeInMillis) {
		long delta = timeInMillis - System.currentTimeMillis();
		long hours = delta / (1000 * 60 * 60);
		long minutes = delta / (1000 * 60) % 60;
		long days = hours / 24;
		hours = hours % 24;
		StringBuilder sb = new StringBuilder();
		if (days > 0) {
			sb.append(days).append(context.getString(R.string.day));
		}
		if (hours > 0) {
			sb.append(hours).append(context.getString(R.string.hour));
		}
		// 不足一分钟时也显示 1 分钟
		if (minutes > 0 || sb.length() == 0) {
			sb.append(minutes > 0 ? minutes : 1).append(context.getString(R.string.minute));
		}
		return context.getString(R.string.alrm_count_down_txt, sb.toString());
	}

	/**
	 * 下次响铃在哪一天：今天、明天、后天或几天后（按日历日计算）
	 */
	public static String getNextRingType(Context context, long timeInMillis) {
		Calendar now = Calendar.getInstance();
		Calendar ring = Calendar.getInstance();
		ring.setTimeInMillis(timeInMillis);
		int days = 0;
		while (now.get(Calendar.YEAR) != ring.get(Calendar.YEAR)
				|| now.get(Calendar.DAY_OF_YEAR) != ring.get(Calendar.DAY_OF_YEAR)) {
			if (now.after(ring)) {
				break;
			}
			now.add(Calendar.DAY_OF_YEAR, 1);
			days++;
		}
		if (days == 0) {
			return context.getString(R.string.today);
		} else if (days == 1) {
			return context.getString(R.string.tomorrow);
		} else if (days == 2) {
			return context.getString(R.string.the_day_after);
		}
		return context.getString(R.string.days, days);
	}
}
