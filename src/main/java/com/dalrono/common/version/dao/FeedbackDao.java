/*
 * Static helpers for the feedback table, through the shared DBManager. insert writes one feedback
 * entry stamped with the current time. queryAll reads every row back but leaves out that time.
 * delete removes rows matching the caller's where clause.
 */
package com.dalrono.common.version.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dalrono.common.dbhelp.DBContants;
import com.dalrono.common.dbhelp.DBManager;
import com.dalrono.common.util.common.CommonTimeUtil;
import com.dalrono.common.version.domain.FeedbackDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈表 feedback 的操作：未提交成功的反馈保存在这里
 */
public class FeedbackDao {

	public static List<FeedbackDomain> queryAll(Context context) {
		Cursor cursor = DBManager.createInstance(context).query(
				"SELECT ID, uuid, location, msisdn, feedback FROM " + DBContants.TABLE_FEEDBACK_NAME);
		List<FeedbackDomain> list = new ArrayList<FeedbackDomain>();
		// Indices follow the SELECT order. recorddatetime is not selected, so the returned objects
		// carry no record time.
		while (cursor.moveToNext()) {
			FeedbackDomain domain = new FeedbackDomain();
			domain.setId(cursor.getString(0));
			domain.setUuid(cursor.getString(1));
			domain.setLocation(cursor.getString(2));
			domain.setMsisdn(cursor.getString(3));
			domain.setFeedback(cursor.getString(4));
			list.add(domain);
		}
		cursor.close();
		return list;
	}

	public static void delete(Context context, String whereCase, String[] whereArgs) {
		DBManager.createInstance(context).delete(DBContants.TABLE_FEEDBACK_NAME, whereCase, whereArgs);
	}

	public static void insert(Context context, FeedbackDomain feedback) {
		ContentValues values = new ContentValues();
		// ID is left out, so its value comes from the table definition.
		values.put("uuid", feedback.getUuid());
		values.put("location", feedback.getLocation());
		values.put("msisdn", feedback.getMsisdn());
		values.put("feedback", feedback.getFeedback());
		// The record time is taken from the clock at insert, not from the domain object.
		values.put("recorddatetime", CommonTimeUtil.getCurrentDateTime());
		DBManager.createInstance(context).insert(DBContants.TABLE_FEEDBACK_NAME, values);
	}
}
