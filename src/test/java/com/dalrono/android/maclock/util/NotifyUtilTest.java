package com.dalrono.android.maclock.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.activity.AlarmAct;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.constants.AlarmConstants;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job: the next-alarm notification, shown while the setting is on, cleared when no alarm is on or the setting is off. */
@RunWith(RobolectricTestRunner.class)
public class NotifyUtilTest {
	private Application app;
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
		AlarmAct.isShow = false;
	}

	private Notification shown() {
		return notes.getNotification(AlarmConstants.APP_NOTIFY_ID);
	}

	@Test
	public void theMainScreenShowsTheNextAlarmAndTheSwitchesClearIt() {
		SettingInfo.getIntance(app).setShowNotify(true);
		AlarmDomain a = new AlarmDomain(app);
		a.hour = 6;
		a.minutes = 45;
		a.label = "吃药";
		a.daysOfWeek = new AlarmDomain.DaysOfWeek(0x7f);
		CalculateAlarmTime.addAlarm(app, a);

		AlarmAct act = Robolectric.buildActivity(AlarmAct.class).setup().get();
		// one frame: the list lays out its rows
		TestSupport.settle();
		assertNotNull(shown());
		String text = shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		assertTrue(text, text.contains("06:45") && text.contains("吃药"));

		// the only alarm switched off: nothing left to show
		// the switch posts a reload from a thread, which puts a new adapter in: wait for its rows
		ListView list = (ListView) act.findViewById(R.id.alarm_list);
		ListAdapter before = list.getAdapter();
		list.getChildAt(0).findViewById(R.id.enable_btn).performClick();
		TestSupport.waitFor(() -> list.getAdapter() != before && list.getChildAt(0) != null);
		assertNull(shown());

		// on again while the setting is off: still nothing
		SettingInfo.getIntance(app).setShowNotify(false);
		ListAdapter off = list.getAdapter();
		list.getChildAt(0).findViewById(R.id.enable_btn).performClick();
		TestSupport.waitFor(() -> list.getAdapter() != off
				&& CalculateAlarmTime.getAlarm(app, app.getContentResolver(), a.id).enabled);
		assertNull(shown());
	}
}
