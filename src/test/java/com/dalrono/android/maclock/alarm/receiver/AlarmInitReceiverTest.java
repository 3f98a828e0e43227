/*
 * Sends the boot and date-change broadcasts to the app and checks the effects of
 * AlarmInitReceiver: one-shot alarms whose time passed are turned off, the enabled alarm is armed
 * in AlarmManager at its computed time, a snooze is not kept, the sleep reminder service starts
 * only when its setting is on, and the date change resets the daily chat count. Alarms are stored
 * through CalculateAlarmTime.addAlarm so they follow the app's own path, and each broadcast is run
 * to completion on the main looper before assertions.
 */
package com.dalrono.android.maclock.alarm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.alarm.service.AlarmNotify;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.SettingInfo;
import com.dalrono.common.util.share.ShareManager;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Job: boot and date change (AlarmInitReceiver). */
@RunWith(RobolectricTestRunner.class)
public class AlarmInitReceiverTest {
	private Application app;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * Only the hour and minute of the given time are kept; addAlarm stores the alarm, and its id
	 * is read afterwards by the tests.
	 */
	private AlarmDomain alarm(long at, int days) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(at);
		AlarmDomain a = new AlarmDomain(app);
		a.hour = c.get(Calendar.HOUR_OF_DAY);
		a.minutes = c.get(Calendar.MINUTE);
		a.daysOfWeek = new AlarmDomain.DaysOfWeek(days);
		CalculateAlarmTime.addAlarm(app, a);
		return a;
	}

	private void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		// Idling the main looper delivers the broadcast, so the receiver's work is done before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bootTurnsOffMissedAlarmsArmsTheNextAndStartsTheSleepReminder() {
		SettingInfo.getIntance(app).setSleepNotify(true);
		long now = System.currentTimeMillis();
		// a one-shot alarm that was due two hours ago, while the phone was off
		AlarmDomain missed = alarm(now - 2 * 3600000L, 0);
		// addAlarm stores a time worked out from the hour and minute; writing ALARM_TIME directly
		// sets the stored due time two hours in the past.
		ContentValues due = new ContentValues();
		due.put(AlarmDomain.Columns.ALARM_TIME, String.valueOf(now - 2 * 3600000L));
		app.getContentResolver().update(ContentUris.withAppendedId(AlarmDomain.Columns.CONTENT_URI, missed.id), due, null, null);
		// Repeats every day, one hour ahead, so it stays enabled and should be the alarm armed
		// after boot.
		AlarmDomain daily = alarm(now + 3600000L, 0x7f);
		// a snooze does not outlive a restart
		CalculateAlarmTime.saveSnoozeAlert(app, daily.id, now + 5 * 60000L);

		broadcast(Intent.ACTION_BOOT_COMPLETED);

		assertFalse(CalculateAlarmTime.getAlarm(app, app.getContentResolver(), missed.id).enabled);
		assertTrue(CalculateAlarmTime.getAlarm(app, app.getContentResolver(), daily.id).enabled);
		// Armed at the alarm's own computed time, not at the snooze time saved above.
		assertEquals(CalculateAlarmTime.calculateAlarm(daily), alarms.peekNextScheduledAlarm().triggerAtTime);
		assertEquals(AlarmNotify.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void dateChangeResetsTheDailyChatCountAndRearms() {
		// A nonzero count, so the reset to 0 shows.
		ShareManager.getInstance(app).SetIntValue("ChatCount", 5);
		AlarmDomain daily = alarm(System.currentTimeMillis() + 3600000L, 0x7f);
		// Takes the alarm armed by addAlarm off the schedule, so the peek below sees only the
		// re-arm done by the broadcast.
		alarms.getNextScheduledAlarm();

		broadcast(Intent.ACTION_DATE_CHANGED);

		// The default of -1 tells a reset to 0 apart from a missing value.
		assertEquals(0, ShareManager.getInstance(app).getIntValue("ChatCount", -1));
		assertEquals(CalculateAlarmTime.calculateAlarm(daily), alarms.peekNextScheduledAlarm().triggerAtTime);
		assertNull("the sleep reminder is off", shadowOf(app).getNextStartedService());
	}
}
