/*
 * Keeps the alarm table and one scheduled system alarm in step. Each add, update, delete or enable
 * writes through the AlarmProvider URIs and then calls setNextAlert. setNextAlert either re-arms a
 * pending snooze saved in the "AlarmClock" preferences, or picks the enabled alarm with the
 * earliest next ring time and schedules an RTC_WAKEUP broadcast to AlarmReceiver; when no alarm is
 * enabled it cancels that broadcast. Scheduling and cancelling use the same action, class and
 * request code 0, so they address one pending intent. calculateAlarm derives the next ring time
 * from hour, minute and repeat days.
 */
package com.dalrono.android.maclock.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;

import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.alarm.receiver.AlarmReceiver;

import java.util.Calendar;

/**
 * 闹钟的增删改查，计算下次响铃时间，并把最近的一个闹钟（或贪睡闹钟）设置到 AlarmManager。
 */
public class CalculateAlarmTime {

	public static final String ALARM_ALERT_ACTION = "com.dalrono.android.maclock.ALARM_ALERT";
	public static final String ALARM_RAW_DATA = "intent.extra.alarm_raw";

	private static final String PREFERENCES = "AlarmClock";
	private static final String PREF_SNOOZE_ID = "snooze_id";
	private static final String PREF_SNOOZE_TIME = "snooze_time";

	/**
	 * 新增一个闹钟，新的 id 写回 alarm.id
	 */
	public static void addAlarm(Context context, AlarmDomain alarm) {
		ContentValues values = createContentValues(alarm);
		Uri uri = context.getContentResolver().insert(AlarmDomain.Columns.CONTENT_URI, values);
		alarm.id = (int) ContentUris.parseId(uri);
		setNextAlert(context);
	}

	/**
	 * 保存修改后的闹钟
	 */
	public static void setAlarm(Context context, AlarmDomain alarm) {
		ContentValues values = createContentValues(alarm);
		// The update targets alarm/<id>, so the provider limits it to that one row.
		context.getContentResolver().update(
				ContentUris.withAppendedId(AlarmDomain.Columns.CONTENT_URI, alarm.id), values, null, null);
		setNextAlert(context);
	}

	public static void deleteAlarm(Context context, int alarmId) {
		// -1 is the id of an alarm that was never saved, so there is no row to delete.
		if (alarmId == -1) {
			return;
		}
		// Clears any snooze saved for this alarm first, so its stored id and time do not outlive
		// the row.
		disableSnoozeAlert(context, alarmId);
		context.getContentResolver().delete(
				ContentUris.withAppendedId(AlarmDomain.Columns.CONTENT_URI, alarmId), null, null);
		setNextAlert(context);
	}

	/**
	 * 打开或关闭一个闹钟，并重新设置下一个响铃
	 */
	public static void enableAlarm(Context context, int id, boolean enabled) {
		AlarmDomain alarm = getAlarm(context, context.getContentResolver(), id);
		if (alarm == null) {
			return;
		}
		ContentValues values = new ContentValues(2);
		values.put(AlarmDomain.Columns.ENABLED, enabled ? 1 : 0);
		// enabled is set before oneShotTime reads it. Enabling a one-shot alarm records a fresh
		// ring time; disabling stores 0.
		alarm.enabled = enabled;
		values.put(AlarmDomain.Columns.ALARM_TIME, String.valueOf(oneShotTime(alarm)));
		context.getContentResolver().update(
				ContentUris.withAppendedId(AlarmDomain.Columns.CONTENT_URI, id), values, null, null);
		if (!enabled) {
			disableSnoozeAlert(context, id);
		}
		setNextAlert(context);
	}

	/**
	 * 打开的单次闹钟记下响铃时间（开机后用来关掉已过期的闹钟），其余为 0
	 */
	private static long oneShotTime(AlarmDomain alarm) {
		// Repeating and disabled alarms store 0, which disableExpiredAlarms skips.
		return alarm.enabled && !alarm.daysOfWeek.isRepeatSet() ? calculateAlarm(alarm) : 0;
	}

	public static ContentValues createContentValues(AlarmDomain alarm) {
		ContentValues values = new ContentValues(8);
		values.put(AlarmDomain.Columns.ENABLED, alarm.enabled ? 1 : 0);
		values.put(AlarmDomain.Columns.HOUR, alarm.hour);
		values.put(AlarmDomain.Columns.MINUTES, alarm.minutes);
		values.put(AlarmDomain.Columns.ALARM_TIME, String.valueOf(oneShotTime(alarm)));
		values.put(AlarmDomain.Columns.DAYS_OF_WEEK, alarm.daysOfWeek.getCoded());
		values.put(AlarmDomain.Columns.LABEL, alarm.label);
		// A null alert is saved as "music1", the same default the Cursor constructor uses.
		values.put(AlarmDomain.Columns.ALERT, alarm.alert == null ? "music1" : alarm.alert.toString());
		values.put(AlarmDomain.Columns.MNAME, alarm.mname);
		return values;
	}

	/** 所有闹钟，按时间排序 */
	public static Cursor getAlarmsCursor(ContentResolver contentResolver) {
		return contentResolver.query(AlarmDomain.Columns.CONTENT_URI, null, null, null,
				AlarmDomain.Columns.DEFAULT_SORT_ORDER);
	}

	/** 打开着的闹钟 */
	public static Cursor getFilteredAlarmsCursor(ContentResolver contentResolver) {
		return contentResolver.query(AlarmDomain.Columns.CONTENT_URI, null,
				AlarmDomain.Columns.WHERE_ENABLED, null, AlarmDomain.Columns.DEFAULT_SORT_ORDER);
	}

	public static AlarmDomain getAlarm(Context context, ContentResolver contentResolver, int alarmId) {
		Cursor cursor = contentResolver.query(
				ContentUris.withAppendedId(AlarmDomain.Columns.CONTENT_URI, alarmId), null, null, null, null);
		AlarmDomain alarm = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				alarm = new AlarmDomain(context, cursor);
			}
			cursor.close();
		}
		return alarm;
	}

	/**
	 * 打开着的闹钟中最早响铃的一个（alarm.time 为其响铃时间），没有时返回 null
	 */
	public static AlarmDomain calculateNextAlert(Context context) {
		AlarmDomain alarm = null;
		long minTime = Long.MAX_VALUE;
		Cursor cursor = getFilteredAlarmsCursor(context.getContentResolver());
		if (cursor != null) {
			// The cursor is sorted by hour and minute, but the choice uses the real next ring
			// time, because a repeating alarm early in the day may not ring for days.
			while (cursor.moveToNext()) {
				AlarmDomain a = new AlarmDomain(context, cursor);
				a.time = calculateAlarm(a);
				// The strict < keeps the first of several equal times in sort order.
				if (a.time < minTime) {
					minTime = a.time;
					alarm = a;
				}
			}
			cursor.close();
		}
		return alarm;
	}

	/**
	 * 关掉已经过了响铃时间的单次闹钟（如关机期间错过的）
	 */
	public static void disableExpiredAlarms(Context context) {
		Cursor cursor = getFilteredAlarmsCursor(context.getContentResolver());
		long now = System.currentTimeMillis();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				AlarmDomain alarm = new AlarmDomain(context, cursor);
				// Only one-shot alarms with a recorded time in the past qualify; for example, a
				// row stored for 07:00 yesterday is disabled. Each enableAlarm call also
				// reschedules through setNextAlert.
				if (!alarm.daysOfWeek.isRepeatSet() && alarm.time != 0 && alarm.time < now) {
					enableAlarm(context, alarm.id, false);
				}
			}
			cursor.close();
		}
	}

	/**
	 * 设置下一个响铃：有贪睡闹钟时先响贪睡的，否则响最近的一个闹钟
	 */
	public static void setNextAlert(Context context) {
		// A pending snooze takes precedence over regular alarms, even when a regular alarm would
		// ring earlier.
		if (!enableSnoozeAlert(context)) {
			AlarmDomain alarm = calculateNextAlert(context);
			if (alarm != null) {
				enableAlert(context, alarm, alarm.time);
			} else {
				disableAlert(context);
			}
		}
	}

	/**
	 * 在 atTimeInMillis 发出 ALARM_ALERT 广播，闹钟以 Parcel 字节的形式带在 intent 中
	 */
	public static void enableAlert(Context context, AlarmDomain alarm, long atTimeInMillis) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// alarm.time is overwritten with the actual schedule time, so the bytes carry the snooze
		// time when this is a snooze.
		alarm.time = atTimeInMillis;
		Intent intent = new Intent(ALARM_ALERT_ACTION);
		intent.setClass(context, AlarmReceiver.class);
		// The alarm travels as raw Parcel bytes. Reading it back needs unmarshall,
		// setDataPosition(0) and AlarmDomain's Parcel constructor, with the same field order as
		// writeToParcel.
		Parcel out = Parcel.obtain();
		alarm.writeToParcel(out, 0);
		out.setDataPosition(0);
		intent.putExtra(ALARM_RAW_DATA, out.marshall());
		out.recycle();
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent, so the new extra bytes are the
		// ones delivered.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		am.set(AlarmManager.RTC_WAKEUP, atTimeInMillis, sender);
	}

	static void disableAlert(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Action, class and request code match enableAlert so that cancel finds the same pending
		// intent; extras play no part in that match.
		Intent intent = new Intent(ALARM_ALERT_ACTION);
		intent.setClass(context, AlarmReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		am.cancel(sender);
	}

	/**
	 * 记下贪睡的闹钟及其响铃时间；id 为 -1 时清除贪睡。然后重新设置下一个响铃
	 */
	public static void saveSnoozeAlert(Context context, int id, long time) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, 0);
		SharedPreferences.Editor ed = prefs.edit();
		// -1 is the "no snooze" marker, the same default that getInt returns when nothing is
		// stored.
		if (id == -1) {
			ed.remove(PREF_SNOOZE_ID);
			ed.remove(PREF_SNOOZE_TIME);
		} else {
			ed.putInt(PREF_SNOOZE_ID, id);
			ed.putLong(PREF_SNOOZE_TIME, time);
		}
		// commit() writes synchronously, so the setNextAlert call below reads the new values.
		ed.commit();
		setNextAlert(context);
	}

	/**
	 * 这个闹钟正在贪睡时取消其贪睡
	 */
	public static void disableSnoozeAlert(Context context, int id) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, 0);
		int snoozeId = prefs.getInt(PREF_SNOOZE_ID, -1);
		// Only a snooze saved for this exact id is cleared; a stored -1 never matches.
		if (snoozeId != -1 && snoozeId == id) {
			saveSnoozeAlert(context, -1, -1L);
		}
	}

	private static boolean enableSnoozeAlert(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, 0);
		int id = prefs.getInt(PREF_SNOOZE_ID, -1);
		// When the SharedUtil snooze setting is off, the saved snooze is ignored but kept, and
		// setNextAlert falls back to regular alarms.
		if (id == -1 || !SharedUtil.getIntance(context).isSoozeAlarmEnable()) {
			return false;
		}
		long time = prefs.getLong(PREF_SNOOZE_TIME, -1);
		AlarmDomain alarm = getAlarm(context, context.getContentResolver(), id);
		// If the snoozed alarm's row no longer exists, this counts as no snooze.
		if (alarm == null) {
			return false;
		}
		enableAlert(context, alarm, time);
		return true;
	}

	/** 闹钟下次响铃的时间（毫秒） */
	public static long calculateAlarm(AlarmDomain alarm) {
		return calculateAlarm(alarm.hour, alarm.minutes, alarm.daysOfWeek).getTimeInMillis();
	}

	/**
	 * 现在以后第一次到达 hour:minute 且星期符合的时刻；与现在同一分钟算已过
	 */
	static Calendar calculateAlarm(int hour, int minute, AlarmDomain.DaysOfWeek daysOfWeek) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int nowHour = c.get(Calendar.HOUR_OF_DAY);
		int nowMinute = c.get(Calendar.MINUTE);
		// The current minute counts as passed: at 07:30:20, an alarm for 07:30 moves to tomorrow.
		if (hour < nowHour || (hour == nowHour && minute <= nowMinute)) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Counts from the candidate day. For example, at Friday 22:00 with a 07:00 Monday-only
		// alarm, the candidate is Saturday (index 5); getNextAlarm returns 2, which lands on
		// Monday. A one-shot alarm returns -1 and is left on the candidate day.
		int addDays = daysOfWeek.getNextAlarm(c);
		if (addDays > 0) {
			c.add(Calendar.DAY_OF_WEEK, addDays);
		}
		return c;
	}
}
