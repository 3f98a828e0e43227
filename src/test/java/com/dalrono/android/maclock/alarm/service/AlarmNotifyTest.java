/*
 * Checks under Robolectric that the AlarmNotify service, started while the sleep reminder is on,
 * opens SleepNotifyAct for the right alarm, and that the activity's buttons either just close it
 * or also turn the reminder off. Before each test, setUp shifts the JVM-wide default time zone so
 * local time is 00:30, and tearDown puts the old zone back. The main looper is advanced by hand so
 * the service's timed checks run. The first test carries the service on to a second check, which
 * finds the setting off.
 */
package com.dalrono.android.maclock.alarm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.activity.SleepNotifyAct;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.SettingInfo;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Job: the sleep reminder (AlarmNotify opens SleepNotifyAct; its buttons close it or turn it off). */
@RunWith(RobolectricTestRunner.class)
public class AlarmNotifyTest {
	/**
	 * Both are milliseconds; DAY is 86,400,000.
	 */
	private static final long MIN = 60000L, DAY = 24 * 3600000L;
	private Application app;
	private TimeZone zone;

	@Before
	public void setUp() {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
		// Saved because the default zone is shared by the whole JVM and would leak into later
		// tests if not restored.
		zone = TimeZone.getDefault();
		// a time zone where it is 00:30 now, so an alarm at 07:00 is six and a half hours away
		long offset = Math.floorMod(30 * MIN - System.currentTimeMillis(), DAY);
		// floorMod gives an offset in [0, DAY). Offsets above half a day are moved down one day,
		// so the zone stays within ±12 h and the int cast fits. At 06:00 UTC, floorMod gives 18 h
		// 30 min, which becomes -5 h 30 min, so local time is 00:30. At 18:00 UTC it gives 6 h 30
		// min, used as is.
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > DAY / 2 ? offset - DAY : offset), "night"));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	/**
	 * Sets only hour and minute; every other field keeps what the AlarmDomain constructor gave it.
	 * The stored object is returned so a test can compare its id later.
	 */
	private AlarmDomain alarm(int hour, int minutes) {
		AlarmDomain a = new AlarmDomain(app);
		a.hour = hour;
		a.minutes = minutes;
		CalculateAlarmTime.addAlarm(app, a);
		return a;
	}

	@Test
	public void anEarlyAlarmSixToEightHoursAwayBringsTheReminder() {
		SettingInfo.getIntance(app).setSleepNotify(true);
		// At local 00:30, 10:00 is nine and a half hours away. That is outside the window the test
		// name gives, so only the 07:00 alarm below qualifies.
		alarm(10, 0);
		AlarmDomain early = alarm(7, 0);
		ServiceController<AlarmNotify> service = Robolectric.buildService(AlarmNotify.class).create().startCommand(0, 1);

		// Ten minutes of looper time lets the service's scheduled check run before the started
		// activity is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(SleepNotifyAct.class.getName(), shown.getComponent().getClassName());
		// The chosen alarm travels to the activity as a Parcelable in the NOTIFY_ALARM extra.
		assertEquals(early.id, ((AlarmDomain) shown.getParcelableExtra("NOTIFY_ALARM")).id);

		// "don't remind me" then "I know": the reminder is off and the dialog closes
		SleepNotifyAct act = Robolectric.buildActivity(SleepNotifyAct.class, shown).setup().get();
		act.findViewById(R.id.not_alert_me_tv).performClick();
		act.findViewById(R.id.know_btn).performClick();
		assertTrue(act.isFinishing());
		// SettingInfo is read through its shared instance, so the activity's change shows up here.
		assertFalse(SettingInfo.getIntance(app).isSleepNotify());

		// the next check finds it off: the service stops, nothing more is shown
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		// isStoppedBySelf shows the service ended itself after the check, rather than being
		// destroyed from outside.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		// getNextStartedActivity removes each intent it returns, so null here means no second
		// start.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aDestroyedServiceChecksNoMore() {
		SettingInfo.getIntance(app).setSleepNotify(true);
		alarm(7, 0);
		// Destroyed straight after its first start, so any pending check would have to survive the
		// destroy to show anything.
		Robolectric.buildService(AlarmNotify.class).create().startCommand(0, 1).destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void closeKeepsTheReminderOn() {
		SettingInfo.getIntance(app).setSleepNotify(true);
		// Built with no intent, so there is no NOTIFY_ALARM extra; the close button must work
		// without it.
		SleepNotifyAct act = Robolectric.buildActivity(SleepNotifyAct.class).setup().get();
		act.findViewById(R.id.close_dialog).performClick();
		assertTrue(act.isFinishing());
		assertTrue(SettingInfo.getIntance(app).isSleepNotify());
	}
}
