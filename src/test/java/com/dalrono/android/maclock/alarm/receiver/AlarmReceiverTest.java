package com.dalrono.android.maclock.alarm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.activity.AlarmAlertFullScreen;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.alarm.service.AlarmKlaxon;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.SettingInfo;
import com.dalrono.common.util.common.CommonUtil;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

import stubs.StubServer;
import stubs.actions.TerminalAction;

/** Job: an armed alarm rings (AlarmReceiver, AlarmKlaxon, AlarmAlertFullScreen), snoozes within the count, stops. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
	private Application app;
	private ShadowAlarmManager alarms;
	private final List<MediaPlayer> players = new ArrayList<>();

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/** An alarm saved through the app's own path, set for the hour and minute of the given time. */
	private AlarmDomain alarm(long at, int days, String alert) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTimeInMillis(at);
		AlarmDomain a = new AlarmDomain(app);
		a.hour = c.get(java.util.Calendar.HOUR_OF_DAY);
		a.minutes = c.get(java.util.Calendar.MINUTE);
		a.daysOfWeek = new AlarmDomain.DaysOfWeek(days);
		a.label = "起床";
		a.alert = Uri.parse(alert);
		CalculateAlarmTime.addAlarm(app, a);
		return a;
	}

	/** Fires what the app armed in AlarmManager, as the system does when its time comes. */
	private ShadowAlarmManager.ScheduledAlarm fireNext() {
		ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
		assertNotNull("nothing armed", next);
		alarms.fireAlarm(next);
		// a frame, not idle(): a pending layout's sync barrier holds the broadcast until a frame runs
		TestSupport.settle();
		return next;
	}

	private void slide(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, v.getWidth(), 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, v.getWidth(), 5, 0));
	}

	@Test
	public void anAlarmRingsSnoozesWithinTheCountAndStopsWithARecord() throws Exception {
		SettingInfo settings = SettingInfo.getIntance(app);
		settings.setSleepTimes(1);
		settings.setSnnozeTime(5);
		settings.setAlertWay(0);
		settings.setVibrate(true);
		settings.setVolume(settings.getMaxVolume() / 2);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
		AlarmDomain a = alarm(System.currentTimeMillis() + 30 * 60000L, 0, "1|music3");

		ShadowAlarmManager.ScheduledAlarm armed = fireNext();
		assertEquals(CalculateAlarmTime.calculateAlarm(a), armed.triggerAtTime);

		// The receiver opens the ringing screen and starts the klaxon; the one-shot alarm is now off.
		Intent screen = shadowOf(app).getNextStartedActivity();
		assertEquals(AlarmAlertFullScreen.class.getName(), screen.getComponent().getClassName());
		assertEquals(a.id, screen.getIntExtra("alarm_id", -2));
		Intent ring = shadowOf(app).getNextStartedService();
		assertEquals(AlarmKlaxon.class.getName(), ring.getComponent().getClassName());
		assertFalse(CalculateAlarmTime.getAlarm(app, app.getContentResolver(), a.id).enabled);
		// While it rings, the status bar holds a notification titled with the alarm's label.
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(a.id);
		assertEquals("起床", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertNotNull(shown.getChannelId());

		// The klaxon loops the chosen asset on the alarm stream at the set volume, both channels, and vibrates.
		Robolectric.buildService(AlarmKlaxon.class, ring).create().startCommand(0, 1);
		MediaPlayer player = players.get(players.size() - 1);
		ShadowMediaPlayer sp = shadowOf(player);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		float half = (float) (settings.getMaxVolume() / 2) / settings.getMaxVolume();
		assertEquals(half, sp.getLeftVolume(), 0.001f);
		assertEquals(half, sp.getRightVolume(), 0.001f);
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

		// A tap on the ring area snoozes: the alarm is armed again 5 minutes (less 6 s) from now.
		ActivityController<AlarmAlertFullScreen> c = Robolectric.buildActivity(AlarmAlertFullScreen.class, screen).setup();
		long before = System.currentTimeMillis();
		AlarmAlertFullScreen.ringLayout.performClick();
		ShadowAlarmManager.ScheduledAlarm snooze = alarms.peekNextScheduledAlarm();
		assertTrue(snooze.triggerAtTime >= before + 5 * 60000L - 6000 && snooze.triggerAtTime <= System.currentTimeMillis() + 5 * 60000L - 6000);
		assertEquals("5" + app.getString(R.string.after_time_ring), AlarmAlertFullScreen.ringMsg.getText().toString());
		assertNotNull("the klaxon stops while snoozing", shadowOf(app).getNextStoppedService());

		// It rings again at the snooze time; the one snooze allowed is used, so a tap now refuses.
		fireNext();
		assertTrue(AlarmAlertFullScreen.ringLayout.isClickable());
		AlarmAlertFullScreen.ringLayout.performClick();
		assertEquals(app.getString(R.string.not_sleep_again), AlarmAlertFullScreen.ringMsg.getText().toString());
		assertNull("a refused snooze arms nothing", alarms.peekNextScheduledAlarm());

		// Sliding stops it and sends the ring record to the server.
		View slip = AlarmAlertFullScreen.ringLayout.getRootView().findViewById(R.id.sliP_btn);
		slide(slip);
		assertTrue(c.get().isFinishing());
		TerminalAction terminal = StubServer.handler("stubs.actions.TerminalAction");
		String uuid = CommonUtil.getUUID(app);
		TestSupport.waitFor(() -> ownRecord(terminal, uuid) != null);
		String[] record = ownRecord(terminal, uuid);
		assertEquals("起床", record[4]);
		assertEquals("1", record[7]);
		assertEquals("1", record[8]);
		assertEquals("5", record[9]);
	}

	@Test
	public void aRepeatingAlarmStaysOnAndIsArmedForItsNextDay() {
		// Set for this very minute, as when it fires: the next ring is the same time tomorrow.
		long now = System.currentTimeMillis();
		AlarmDomain a = alarm(now, 0x7f, "music1");
		// the same minute one calendar day on (not 24 h on a day the clocks change)
		long tomorrow = Instant.ofEpochMilli(now - now % 60000).atZone(ZoneId.systemDefault())
				.plusDays(1).toInstant().toEpochMilli();
		assertEquals(tomorrow, fireNext().triggerAtTime);
		assertTrue(CalculateAlarmTime.getAlarm(app, app.getContentResolver(), a.id).enabled);
		assertEquals(tomorrow, alarms.peekNextScheduledAlarm().triggerAtTime);

		// With the volume at 0 it only vibrates; the screen lock it takes goes when it stops.
		SettingInfo.getIntance(app).setVolume(0);
		ServiceController<AlarmKlaxon> klaxon = Robolectric.buildService(AlarmKlaxon.class,
				shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		klaxon.destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void noRingtonePlaysTheDefaultAndANewAlarmStopsTheOldSound() {
		SettingInfo.getIntance(app).setVolume(SettingInfo.getIntance(app).getMaxVolume());
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
		AlarmDomain none = new AlarmDomain(app);
		none.alert = null;
		ServiceController<AlarmKlaxon> klaxon = Robolectric.buildService(AlarmKlaxon.class,
				new Intent(app, AlarmKlaxon.class).putExtra("intent.extra.alarm", none)).create().startCommand(0, 1);
		assertEquals(1, players.size());
		MediaPlayer first = players.get(0);
		assertTrue(first.isPlaying());

		// a second alarm while the first still rings: only the new sound plays
		klaxon.withIntent(new Intent(app, AlarmKlaxon.class).putExtra("intent.extra.alarm", new AlarmDomain(app)))
				.startCommand(0, 2);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(players.get(players.size() - 1).isPlaying());
	}

	/** This device's ring record among those the server kept this run, or null. */
	private static String[] ownRecord(TerminalAction terminal, String uuid) {
		for (String[] r : terminal.of("CMD_SUBMIT_ALARM")) {
			if (r[1].equals(uuid)) {
				return r;
			}
		}
		return null;
	}
}
