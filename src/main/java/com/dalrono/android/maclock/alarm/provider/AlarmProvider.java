/*
 * Serves the alarm table through two URI forms: the whole table, or one row whose id is the last
 * path segment. where() and args() turn a single-row URI into an ID=? condition in front of the
 * caller's clause and bind the id as the first argument, which moves the caller's own placeholders
 * along by one. Each operation gets a DBManager through createInstance and notifies observers of
 * the URI it touched, so cursors returned by query can refresh.
 */
package com.dalrono.android.maclock.alarm.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.common.dbhelp.DBContants;
import com.dalrono.common.dbhelp.DBManager;

/**
 * 闹钟表 alarm 的 ContentProvider：content://com.dalrono.android.maclock/alarm 及 /alarm/#
 */
public class AlarmProvider extends ContentProvider {
	private static final int ALARMS = 1;
	private static final int ALARMS_ID = 2;
	private static final UriMatcher sURLMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		sURLMatcher.addURI("com.dalrono.android.maclock", "alarm", ALARMS);
		sURLMatcher.addURI("com.dalrono.android.maclock", "alarm/#", ALARMS_ID);
	}

	@Override
	public boolean onCreate() {
		// Nothing is set up here; each call gets the database through db().
		return true;
	}

	private DBManager db() {
		return DBManager.createInstance(getContext());
	}

	/** 带 id 的 uri 在条件上加上 ID=? */
	private String where(Uri url, String where) {
		switch (sURLMatcher.match(url)) {
		case ALARMS:
			return where;
		case ALARMS_ID:
			// For example, alarm/5 with the clause "ALARM_ENABLED=1" becomes "ID=? AND
			// (ALARM_ENABLED=1)". The parentheses keep an OR in the caller's clause from escaping
			// the id test.
			return AlarmDomain.Columns.ID + "=?" + (TextUtils.isEmpty(where) ? "" : " AND (" + where + ")");
		default:
			throw new IllegalArgumentException("Unknown URL " + url);
		}
	}

	private String[] args(Uri url, String[] whereArgs) {
		if (sURLMatcher.match(url) != ALARMS_ID) {
			return whereArgs;
		}
		int n = whereArgs == null ? 0 : whereArgs.length;
		String[] all = new String[n + 1];
		// For example, .../alarm/5 with args {"1"} becomes {"5", "1"}, so the id fills the leading
		// ID=? placeholder.
		all[0] = url.getLastPathSegment();
		for (int i = 0; i < n; i++) {
			all[i + 1] = whereArgs[i];
		}
		return all;
	}

	@Override
	public Cursor query(Uri url, String[] projection, String where, String[] whereArgs, String sort) {
		Cursor ret = db().query(DBContants.TABLE_ALARM_NAME, projection, where(url, where),
				args(url, whereArgs), null, null, sort);
		if (ret != null) {
			// Ties the cursor to this URI so the notifyChange calls in insert, update and delete
			// can refresh it.
			ret.setNotificationUri(getContext().getContentResolver(), url);
		}
		return ret;
	}

	@Override
	public String getType(Uri url) {
		switch (sURLMatcher.match(url)) {
		case ALARMS:
			return "vnd.android.cursor.dir/alarms";
		case ALARMS_ID:
			return "vnd.android.cursor.item/alarms";
		default:
			throw new IllegalArgumentException("Unknown URL");
		}
	}

	@Override
	public Uri insert(Uri url, ContentValues values) {
		// Inserts are accepted only on the whole-table URI.
		if (sURLMatcher.match(url) != ALARMS) {
			throw new IllegalArgumentException("Cannot insert into URL: " + url);
		}
		long rowId = db().insert(DBContants.TABLE_ALARM_NAME, values);
		// A negative row id is treated as a failed insert, and null is returned.
		if (rowId < 0) {
			return null;
		}
		Uri newUrl = ContentUris.withAppendedId(AlarmDomain.Columns.CONTENT_URI, rowId);
		getContext().getContentResolver().notifyChange(newUrl, null);
		return newUrl;
	}

	@Override
	public int update(Uri url, ContentValues values, String where, String[] whereArgs) {
		int count = db().update(DBContants.TABLE_ALARM_NAME, values, where(url, where), args(url, whereArgs));
		// Observers are notified even when no row changed.
		getContext().getContentResolver().notifyChange(url, null);
		return count;
	}

	@Override
	public int delete(Uri url, String where, String[] whereArgs) {
		int count = db().delete(DBContants.TABLE_ALARM_NAME, where(url, where), args(url, whereArgs));
		getContext().getContentResolver().notifyChange(url, null);
		return count;
	}
}
