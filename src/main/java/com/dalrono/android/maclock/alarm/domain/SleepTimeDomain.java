/*
 * Holds one snooze-length option for a selectable list: the amount as text, its unit text, and
 * whether the option is currently chosen. It has plain accessors and no logic.
 */
package com.dalrono.android.maclock.alarm.domain;

/**
 * 贪睡时间选项：分钟数、单位和是否选中
 */
public class SleepTimeDomain {
	private String time;
	private String danwei;
	private boolean selected;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDanwei() {
		return danwei;
	}

	public void setDanwei(String danwei) {
		this.danwei = danwei;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
