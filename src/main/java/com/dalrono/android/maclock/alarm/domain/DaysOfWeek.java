package com.dalrono.android.maclock.alarm.domain;

/**
 * 星期的显示名称，下标 0 为周一，6 为周日（与 AlarmConstants.REPEAT 的顺序一致）。
 */
public class DaysOfWeek {
	public static final String[] dayList = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
}
