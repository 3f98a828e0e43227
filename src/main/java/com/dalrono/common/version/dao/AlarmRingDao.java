/*
 * Static helpers for the alarm ring table; each call goes through the shared DBManager. queryAll
 * reads every row into domain objects, and insert writes one domain object. delete passes the
 * caller's where clause through unchanged.
 */
package com.dalrono.common.version.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dalrono.common.dbhelp.DBContants;
import com.dalrono.common.dbhelp.DBManager;
import com.dalrono.common.version.domain.AlarmRingDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟响铃记录表 alarmring 的操作：name 为闹钟名，time 为闹钟时间，ctime 为本次贪睡次数，
 * stime 为设置的贪睡次数，rtime 为记录时间
 */
public class AlarmRingDao {

	public static List<AlarmRingDomain> queryAll(Context context) {
		Cursor cursor = DBManager.createInstance(context).query(
				"SELECT ID, uuid, location, msisdn, name, time, ctime, stime, rtime FROM "
						+ DBContants.TABLE_ALARMRING_NAME);
		List<AlarmRingDomain> list = new ArrayList<AlarmRingDomain>();
		// Columns are read by position, so the getString indices must follow the SELECT order: 0
		// is ID, 4 is name, 8 is rtime. Every value, ID included, is read as a string.
		while (cursor.moveToNext()) {
			AlarmRingDomain domain = new AlarmRingDomain();
			domain.setId(cursor.getString(0));
			domain.setUuid(cursor.getString(1));
			domain.setLocation(cursor.getString(2));
			domain.setMsisdn(cursor.getString(3));
			domain.setAlarmName(cursor.getString(4));
			domain.setAlarmTime(cursor.getString(5));
			domain.setCurrentSleepTime(cursor.getString(6));
			domain.setSettingSleepTime(cursor.getString(7));
			domain.setRecorddatetime(cursor.getString(8));
			list.add(domain);
		}
		cursor.close();
		return list;
	}

	public static void delete(Context context, String whereCase, String[] whereArgs) {
		// A null where clause deletes every row, as SQLiteDatabase.delete defines.
		DBManager.createInstance(context).delete(DBContants.TABLE_ALARMRING_NAME, whereCase, whereArgs);
	}

	public static void insert(Context context, AlarmRingDomain alarmRing) {
		ContentValues values = new ContentValues();
		// ID is not written here, so its value comes from the table definition.
		values.put("uuid", alarmRing.getUuid());
		values.put("location", alarmRing.getLocation());
		values.put("msisdn", alarmRing.getMsisdn());
		values.put("name", alarmRing.getAlarmName());
		values.put("time", alarmRing.getAlarmTime());
		values.put("ctime", alarmRing.getCurrentSleepTime());
		values.put("stime", alarmRing.getSettingSleepTime());
		values.put("rtime", alarmRing.getRecorddatetime());
		DBManager.createInstance(context).insert(DBContants.TABLE_ALARMRING_NAME, values);
	}
}
