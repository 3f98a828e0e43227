package com.dalrono.android.maclock.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.function.LongUnaryOperator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the alarms rest on: the next ring time, the days-of-week coding, the next alert. */
@RunWith(RobolectricTestRunner.class)
public class CalculateAlarmTimeTest {
	private static final long MIN = 60000L;
	private Application app;

	@Before
	public void setUp() {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
	}

	private static AlarmDomain at(long time, int days) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		AlarmDomain a = new AlarmDomain(RuntimeEnvironment.getApplication());
		a.hour = c.get(Calendar.HOUR_OF_DAY);
		a.minutes = c.get(Calendar.MINUTE);
		a.daysOfWeek = new AlarmDomain.DaysOfWeek(days);
		return a;
	}

	/** Bit of the weekday of a time: Monday is bit 0, Sunday bit 6. */
	private static int bit(long time) {
		return 1 << (Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).getDayOfWeek().getValue() - 1);
	}

	/** The same local time some calendar days after a time (a day across a DST change is not 24 h). */
	private static long daysAfter(long time, int days) {
		return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).plusDays(days).toInstant().toEpochMilli();
	}

	/**
	 * Checks the next ring of an alarm set for the hour and minute of (this minute + offset), the days
	 * chosen from that time; the ring is expected that many calendar days after (this minute + offset).
	 * Retried if the minute turns meanwhile.
	 */
	private static void check(long offset, LongUnaryOperator days, int daysLater) {
		for (int i = 0; i < 3; i++) {
			long minute = System.currentTimeMillis() / MIN * MIN;
			long set = minute + offset;
			long ring = CalculateAlarmTime.calculateAlarm(at(set, (int) days.applyAsLong(set)));
			if (System.currentTimeMillis() / MIN * MIN == minute) {
				assertEquals(daysAfter(set, daysLater), ring);
				return;
			}
		}
		throw new AssertionError("clock kept turning");
	}

	@Test
	public void aOneShotAlarmRingsLaterTodayElseTomorrow() {
		check(61 * MIN, t -> 0, 0);
		check(-MIN, t -> 0, 1);
		// the current minute counts as past
		check(0, t -> 0, 1);
	}

	@Test
	public void aRepeatingAlarmSkipsToItsNextDayAcrossTheWeek() {
		// set only for the weekday two days after the first chance
		check(61 * MIN, t -> bit(daysAfter(t, 2)), 2);
		// set only for today, the time just gone: a week later
		check(-MIN, t -> bit(t), 7);
		// every day, just gone: tomorrow
		check(-MIN, t -> 0x7f, 1);
	}

	@Test
	public void daysOfWeekAreCodedMondayFirst() {
		AlarmDomain.DaysOfWeek days = new AlarmDomain.DaysOfWeek(0);
		assertFalse(days.isRepeatSet());
		assertEquals("", days.toString(app, false));
		assertEquals("一律不", days.toString(app, true));
		days.set(0, true);
		days.set(6, true);
		days.set(2, true);
		days.set(2, false);
		assertEquals(0x41, days.getCoded());
		assertTrue(days.isRepeatSet());
		assertArrayEquals(new boolean[] { true, false, false, false, false, false, true }, days.getBooleanArray());
		assertEquals("周一/周日/", days.toString(app, false));
		assertEquals("每天", new AlarmDomain.DaysOfWeek(0x7f).toString(app, false));

		// 2024-01-01 is a Monday
		Calendar monday = Calendar.getInstance();
		monday.set(2024, Calendar.JANUARY, 1, 8, 0, 0);
		assertEquals(0, new AlarmDomain.DaysOfWeek(0x01).getNextAlarm(monday));
		assertEquals(2, new AlarmDomain.DaysOfWeek(0x04).getNextAlarm(monday));
		assertEquals(6, new AlarmDomain.DaysOfWeek(0x40).getNextAlarm(monday));
		assertEquals(-1, new AlarmDomain.DaysOfWeek(0).getNextAlarm(monday));
	}

	@Test
	public void theNextAlertIsTheEarliestEnabledAlarm() {
		long now = System.currentTimeMillis();
		AlarmDomain soon = at(now + 20 * MIN, 0x7f);
		AlarmDomain later = at(now + 3 * 3600000L, 0);
		AlarmDomain off = at(now + 10 * MIN, 0);
		off.enabled = false;
		CalculateAlarmTime.addAlarm(app, later);
		CalculateAlarmTime.addAlarm(app, soon);
		CalculateAlarmTime.addAlarm(app, off);

		AlarmDomain next = CalculateAlarmTime.calculateNextAlert(app);
		assertEquals(soon.id, next.id);
		assertEquals(CalculateAlarmTime.calculateAlarm(soon), next.time);

		CalculateAlarmTime.enableAlarm(app, soon.id, false);
		assertEquals(later.id, CalculateAlarmTime.calculateNextAlert(app).id);
		CalculateAlarmTime.deleteAlarm(app, later.id);
		assertNull(CalculateAlarmTime.calculateNextAlert(app));
	}
}
