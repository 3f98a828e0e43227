/*
 * Plain holder for one alarm ring record. It has eleven String fields, and each getter and setter
 * stores and returns the value unchanged, with no validation, parsing or defaults.
 */
package com.dalrono.common.version.domain;

/**
 * 闹钟响铃记录（表 alarmring；alarmRingName 与 settingSleepSpace 没有对应的列，不入库）
 */
public class AlarmRingDomain {
	private String id;
	private String uuid;
	private String location;
	private String msisdn;
	private String alarmName;
	/**
	 * Kept as text. The class neither parses nor checks the time format, so whatever format a
	 * caller stores comes back unchanged.
	 */
	private String alarmTime;
	private String alarmRingName;
	/**
	 * The current and setting sleep times are plain strings too, so any arithmetic between them
	 * needs the caller to parse both first.
	 */
	private String currentSleepTime;
	private String settingSleepTime;
	private String settingSleepSpace;
	/**
	 * Timestamp of the record, also unparsed text; comparing two of them as strings only orders
	 * them correctly if both use the same fixed-width format.
	 */
	private String recorddatetime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getAlarmName() {
		return alarmName;
	}

	public void setAlarmName(String alarmName) {
		this.alarmName = alarmName;
	}

	public String getAlarmTime() {
		return alarmTime;
	}

	public void setAlarmTime(String alarmTime) {
		this.alarmTime = alarmTime;
	}

	public String getAlarmRingName() {
		return alarmRingName;
	}

	public void setAlarmRingName(String alarmRingName) {
		this.alarmRingName = alarmRingName;
	}

	public String getCurrentSleepTime() {
		return currentSleepTime;
	}

	public void setCurrentSleepTime(String currentSleepTime) {
		this.currentSleepTime = currentSleepTime;
	}

	public String getSettingSleepTime() {
		return settingSleepTime;
	}

	public void setSettingSleepTime(String settingSleepTime) {
		this.settingSleepTime = settingSleepTime;
	}

	public String getSettingSleepSpace() {
		return settingSleepSpace;
	}

	public void setSettingSleepSpace(String settingSleepSpace) {
		this.settingSleepSpace = settingSleepSpace;
	}

	public String getRecorddatetime() {
		return recorddatetime;
	}

	public void setRecorddatetime(String recorddatetime) {
		this.recorddatetime = recorddatetime;
	}
}
