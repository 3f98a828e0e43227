/*
 * Checks that alarms written through CalculateAlarmTime's content values come back field for field
 * through the content provider, that the full list is sorted by time of day, that an update and a
 * delete each touch exactly one row, and that the filtered query counts only enabled alarms.
 */
package com.dalrono.android.maclock.alarm.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.util.CalculateAlarmTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alarm provider behind AlarmDomain.Columns.CONTENT_URI: insert, read back, update, delete. */
@RunWith(RobolectricTestRunner.class)
public class AlarmProviderTest {
	private Application app;
	private ContentResolver resolver;

	@Before
	public void setUp() {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
		resolver = app.getContentResolver();
	}

	/**
	 * Builds an alarm in memory only; the test inserts it through the resolver itself, so no alarm
	 * is armed.
	 */
	private AlarmDomain alarm(int hour, int minutes, String label) {
		AlarmDomain a = new AlarmDomain(app);
		a.hour = hour;
		a.minutes = minutes;
		a.label = label;
		a.alert = Uri.parse("2|music5");
		a.mname = "贴心铃声五";
		// The repeat code is only checked for a round trip through getCoded().
		a.daysOfWeek = new AlarmDomain.DaysOfWeek(0x1f);
		return a;
	}

	@Test
	public void insertUpdateAndDeleteGoThroughTheProvider() {
		Uri uri = resolver.insert(AlarmDomain.Columns.CONTENT_URI, CalculateAlarmTime.createContentValues(alarm(9, 15, "晨跑")));
		// Earlier in the day than the first alarm, so it should come first in the sorted list.
		resolver.insert(AlarmDomain.Columns.CONTENT_URI, CalculateAlarmTime.createContentValues(alarm(6, 40, "上班")));
		int id = (int) ContentUris.parseId(uri);

		AlarmDomain read = CalculateAlarmTime.getAlarm(app, resolver, id);
		assertEquals(9, read.hour);
		assertEquals(15, read.minutes);
		assertEquals("晨跑", read.label);
		assertEquals("2|music5", read.alert.toString());
		assertEquals("贴心铃声五", read.mname);
		assertEquals(0x1f, read.daysOfWeek.getCoded());
		assertTrue(read.enabled);

		// the list comes sorted by time of day
		Cursor all = CalculateAlarmTime.getAlarmsCursor(resolver);
		assertEquals(2, all.getCount());
		all.moveToFirst();
		assertEquals("上班", new AlarmDomain(app, all).label);
		all.close();

		read.label = "晨练";
		read.hour = 10;
		read.enabled = false;
		// The update aims at one id, so exactly one row changes.
		assertEquals(1, resolver.update(ContentUris.withAppendedId(AlarmDomain.Columns.CONTENT_URI, id),
				CalculateAlarmTime.createContentValues(read), null, null));
		AlarmDomain changed = CalculateAlarmTime.getAlarm(app, resolver, id);
		assertEquals("晨练", changed.label);
		assertEquals(10, changed.hour);
		assertFalse(changed.enabled);
		// Only the 6:40 alarm is still enabled, so the filtered query counts one.
		assertEquals(1, CalculateAlarmTime.getFilteredAlarmsCursor(resolver).getCount());

		assertEquals(1, resolver.delete(ContentUris.withAppendedId(AlarmDomain.Columns.CONTENT_URI, id), null, null));
		// A deleted id reads back as null.
		assertEquals(null, CalculateAlarmTime.getAlarm(app, resolver, id));
		assertEquals(1, CalculateAlarmTime.getAlarmsCursor(resolver).getCount());
	}
}
