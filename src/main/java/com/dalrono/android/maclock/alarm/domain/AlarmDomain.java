/*
 * One alarm row from the alarm table. It can be built three ways: with defaults for a new alarm
 * (current time, enabled, no repeat), from a Cursor positioned on a row, or from a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order: id, enabled, hour,
 * minutes, coded days, time, alert, label, mname. isdelete is not written to the parcel. The
 * nested DaysOfWeek packs the repeat days into a 7-bit mask and works out how many days ahead the
 * next chosen weekday is.
 */
package com.dalrono.android.maclock.alarm.domain;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.constants.AlarmConstants;

import java.util.Calendar;

/**
 * 一条闹钟：表 alarm 中的一行，可以打包（Parcel）传给广播和服务。
 */
public class AlarmDomain implements Parcelable {

	/**
	 * Android uses this to rebuild alarms from a Parcel; it delegates to the package-private
	 * Parcel constructor.
	 */
	public static final Parcelable.Creator<AlarmDomain> CREATOR = new Parcelable.Creator<AlarmDomain>() {
		public AlarmDomain createFromParcel(Parcel p) {
			return new AlarmDomain(p);
		}

		public AlarmDomain[] newArray(int size) {
			return new AlarmDomain[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel p, int flags) {
		p.writeInt(id);
		// The boolean travels as an int, and the reader treats only 1 as true.
		p.writeInt(enabled ? 1 : 0);
		p.writeInt(hour);
		p.writeInt(minutes);
		p.writeInt(daysOfWeek.getCoded());
		p.writeLong(time);
		// A null alert is written as a null string and comes back as a null Uri; the Cursor
		// constructor instead falls back to "music1".
		p.writeString(alert == null ? null : alert.toString());
		p.writeString(label);
		p.writeString(mname);
	}

	/**
	 * 闹钟表的列名（见 DBScript.TABLE_ALARM）
	 */
	public static class Columns {
		/**
		 * Uses the same authority and path that AlarmProvider's UriMatcher accepts.
		 */
		public static final Uri CONTENT_URI = Uri.parse("content://com.dalrono.android.maclock/alarm");

		public static final String ID = "ID";
		public static final String HOUR = "ALARM_HOUR";
		public static final String MINUTES = "ALARM_MINS";
		/** 闹钟标签 */
		public static final String LABEL = "ALARM_NAME";
		public static final String DAYS_OF_WEEK = "ALRAM_DAYS_OF_WEEK";
		public static final String ENABLED = "ALARM_ENABLED";
		public static final String ALERT = "ALARM_ALERT";
		/** 单次闹钟的响铃时间（毫秒），重复闹钟为 0 */
		public static final String ALARM_TIME = "ALARM_TIME";
		/** 铃声的显示名称（表中没有专门的列，借用这一列） */
		public static final String MNAME = "ALARM_NORMAL_IMAGE";

		/**
		 * Sorts by hour and then minute; both come out ascending, since ASC applies to minutes and
		 * hour uses the default order.
		 */
		public static final String DEFAULT_SORT_ORDER = HOUR + ", " + MINUTES + " ASC";
		public static final String WHERE_ENABLED = ENABLED + "=1";
	}

	public int id;
	public boolean enabled;
	public int hour;
	public int minutes;
	public DaysOfWeek daysOfWeek;
	public long time;
	public Uri alert;
	public String label;
	/** 铃声名称 */
	public String mname;
	/** 列表删除模式下是否勾选：1 勾选，0 未勾选 */
	public int isdelete = 0;

	public AlarmDomain(Context context) {
		// -1 marks an alarm not yet stored. deleteAlarm ignores it, and addAlarm replaces it with
		// the inserted row id.
		id = -1;
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		hour = c.get(Calendar.HOUR_OF_DAY);
		minutes = c.get(Calendar.MINUTE);
		enabled = true;
		label = "";
		// A mask of 0 means a one-shot alarm.
		daysOfWeek = new DaysOfWeek(0);
		alert = Uri.parse("music1");
		mname = AlarmConstants.TIEXIN_MUSIC[0];
	}

	public AlarmDomain(Context context, Cursor c) {
		id = c.getInt(c.getColumnIndex(Columns.ID));
		enabled = c.getInt(c.getColumnIndex(Columns.ENABLED)) == 1;
		hour = c.getInt(c.getColumnIndex(Columns.HOUR));
		minutes = c.getInt(c.getColumnIndex(Columns.MINUTES));
		daysOfWeek = new DaysOfWeek(c.getInt(c.getColumnIndex(Columns.DAYS_OF_WEEK)));
		String t = c.getString(c.getColumnIndex(Columns.ALARM_TIME));
		// ALARM_TIME is stored as text. A null or empty value reads as 0, which means no recorded
		// one-shot time.
		time = (t == null || t.length() == 0) ? 0 : Long.parseLong(t);
		label = c.getString(c.getColumnIndex(Columns.LABEL));
		if (label == null) {
			label = "";
		}
		String a = c.getString(c.getColumnIndex(Columns.ALERT));
		// A missing alert falls back to "music1", the same default that a new alarm and
		// createContentValues use.
		alert = Uri.parse(a == null ? "music1" : a);
		mname = c.getString(c.getColumnIndex(Columns.MNAME));
		if (mname == null) {
			mname = AlarmConstants.TIEXIN_MUSIC[0];
		}
	}

	AlarmDomain(Parcel p) {
		id = p.readInt();
		enabled = p.readInt() == 1;
		hour = p.readInt();
		minutes = p.readInt();
		daysOfWeek = new DaysOfWeek(p.readInt());
		time = p.readLong();
		String a = p.readString();
		alert = a == null ? null : Uri.parse(a);
		label = p.readString();
		mname = p.readString();
	}

	public DaysOfWeek getDaysOfWeek() {
		return daysOfWeek;
	}

	public void setDaysOfWeek(DaysOfWeek daysOfWeek) {
		this.daysOfWeek = daysOfWeek;
	}

	public String getLabelOrDefault(Context context) {
		if (label == null || label.length() == 0) {
			return context.getString(R.string.alarm_alert);
		}
		return label;
	}

	/**
	 * 重复的星期，按位编码：第 0 位为周一 …… 第 6 位为周日，0 表示只响一次。
	 */
	public static final class DaysOfWeek {

		private int mDays;

		public DaysOfWeek(int days) {
			mDays = days;
		}

		public String toString(Context context, boolean showNever) {
			if (mDays == 0) {
				return showNever ? context.getString(R.string.never) : "";
			}
			// 0x7f has all seven day bits set.
			if (mDays == 0x7f) {
				return context.getString(R.string.every_day);
			}
			StringBuilder ret = new StringBuilder();
			for (int i = 0; i < 7; i++) {
				if (isSet(i)) {
					// Names come from the top-level DaysOfWeek.dayList, where index 0 is Monday.
					// Each name is followed by "/", the last one included, so bits 0 and 2 give
					// the first and third names, each with a trailing slash.
					ret.append(com.dalrono.android.maclock.alarm.domain.DaysOfWeek.dayList[i]).append("/");
				}
			}
			return ret.toString();
		}

		private boolean isSet(int day) {
			// Tests bit day; the result can be compared with > 0 because only bits 0 to 6 are
			// used.
			return ((mDays & (1 << day)) > 0);
		}

		/**
		 * day is a Monday-first index from 0 to 6; setting or clearing one bit leaves the others
		 * alone.
		 */
		public void set(int day, boolean set) {
			if (set) {
				mDays |= (1 << day);
			} else {
				mDays &= ~(1 << day);
			}
		}

		public int getCoded() {
			return mDays;
		}

		public boolean[] getBooleanArray() {
			boolean[] ret = new boolean[7];
			for (int i = 0; i < 7; i++) {
				ret[i] = isSet(i);
			}
			return ret;
		}

		public boolean isRepeatSet() {
			return mDays != 0;
		}

		/**
		 * 从 c 这一天起，到下一个设置了的星期要再过几天（c 当天已设置则为 0）；不重复返回 -1
		 */
		public int getNextAlarm(Calendar c) {
			if (mDays == 0) {
				return -1;
			}
			// Calendar 的周日为 1、周六为 7，换成周一为 0 的下标
			int today = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
			int dayCount = 0;
			// Steps forward from today until a set day is found. For example, on Friday (index 4)
			// with only Monday set, it checks 4, 5, 6 and 0, and returns 3.
			for (; dayCount < 7; dayCount++) {
				int day = (today + dayCount) % 7;
				if (isSet(day)) {
					break;
				}
			}
			return dayCount;
		}
	}
}
