/*
 * Checks the holiday notification in two ways. On a holiday, BackendService's cycle posts it; on
 * an ordinary day, GetHolidaysMessagseTask run directly posts nothing. The stub server is started
 * once per class. Each test pins HolidaysAction's static clock to one date, and tearDown restores
 * that clock and clears BackendService's static context. Posted notifications are read through
 * Robolectric's shadow NotificationManager and picked out by title.
 */
package com.dalrono.android.maclock.alarm.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.dalrono.android.maclock.TestSupport;
import com.dalrono.common.service.BackendService;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import stubs.actions.HolidaysAction;

/** Job: the holiday notification, from BackendService's cycle through HolidaysAction's data. */
@RunWith(RobolectricTestRunner.class)
public class GetHolidaysMessagseTaskTest {
	private Application app;
	/**
	 * The shadow records every notification posted through the application's NotificationManager.
	 */
	private ShadowNotificationManager notes;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
		notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@After
	public void tearDown() {
		// Both are static, so they would carry over into the next test without this reset.
		HolidaysAction.clock = Clock.systemDefaultZone();
		BackendService.context = null;
	}

	private static void day(String date) {
		// 08:00 UTC with a UTC zone, so the pinned date is the given one.
		HolidaysAction.clock = Clock.fixed(Instant.parse(date + "T08:00:00Z"), ZoneOffset.UTC);
	}

	@Test
	public void theBackendCycleShowsTheHolidayOfTheDay() {
		day("2026-10-01");
		// The service reads this static context; it must be set before the service starts.
		BackendService.context = app;
		Robolectric.buildService(BackendService.class).create().startCommand(0, 1);
		// One second of main-looper time lets the service's first cycle begin. The task itself
		// finishes off the main thread, hence the wait below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		TestSupport.waitFor(() -> holiday() != null);
		assertEquals("国庆节快乐！", holiday().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void anOrdinaryDayShowsNothing() {
		day("2026-03-16");
		GetHolidaysMessagseTask task = new GetHolidaysMessagseTask(app);
		task.execute(0);
		// Waiting for FINISHED makes the null below mean nothing was posted, not that nothing was
		// posted yet.
		TestSupport.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		assertNull(holiday());
	}

	/** The notification titled as the holiday reminder, if any. */
	private Notification holiday() {
		// Returns the first notification whose title matches. String.valueOf turns a missing title
		// into "null" instead of throwing.
		for (Notification n : notes.getAllNotifications()) {
			if ("贴心闹钟提醒".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
				return n;
			}
		}
		return null;
	}
}
