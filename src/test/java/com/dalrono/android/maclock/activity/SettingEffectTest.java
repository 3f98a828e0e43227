/*
 * Robolectric tests that change one setting through the real SettingAct screen and then check how
 * the alarm code uses it when an alarm goes off. Each test sets toggles or grid choices first,
 * arms a one-time alarm half an hour ahead with addAlarm, and fires it with ring(). It then checks
 * the ringing screen, the AlarmKlaxon service or the notification. setUp resets shared state
 * through TestSupport before every test, and the stub server starts once per class. Media players
 * are faked so that playback and volume can be read back.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertArrayEquals;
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
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.alarm.service.AlarmKlaxon;
import com.dalrono.android.maclock.constants.AlarmConstants;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.SettingInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Rules: what each choice made on the settings screen does where the alarm code reads it. */
@RunWith(RobolectricTestRunner.class)
public class SettingEffectTest {

	private Application app;
	private ShadowAlarmManager alarms;
	/**
	 * The create listener installed in setUp appends every MediaPlayer the shadow builds in a test
	 * to this list. JUnit makes a new instance per test, so the list starts empty each time.
	 */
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
		// Gives every data source a 1000 ms duration and no preparation delay, so a player for any
		// URI, such as "music2", can prepare and start without real media.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/**
	 * Runs the screen through its full lifecycle, then idles the main looper 20 ms so that work
	 * posted during setup is done before the test clicks anything.
	 */
	private SettingAct settings() {
		SettingAct s = Robolectric.buildActivity(SettingAct.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		return s;
	}

	/**
	 * Clicks the laid-out child at that position and passes the position as the item id too.
	 */
	private static void pick(SettingAct s, int grid, int position) {
		GridView g = (GridView) s.findViewById(grid);
		g.performItemClick(g.getChildAt(position), position, position);
	}

	/**
	 * The alarm time is now plus 30 minutes, kept to hour and minute; Calendar handles the wrap,
	 * so 23:45 becomes 00:15. CalculateAlarmTime.addAlarm must arm it, because ring() fires the
	 * next scheduled alarm.
	 */
	private AlarmDomain addAlarm() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MINUTE, 30);
		AlarmDomain a = new AlarmDomain(app);
		a.hour = c.get(Calendar.HOUR_OF_DAY);
		a.minutes = c.get(Calendar.MINUTE);
		a.daysOfWeek = new AlarmDomain.DaysOfWeek(0);
		a.label = "晨跑";
		a.alert = Uri.parse("music2");
		CalculateAlarmTime.addAlarm(app, a);
		return a;
	}

	/** Fires the armed alarm as the system does; returns the ringing screen's and the klaxon's intents. */
	private Intent[] ring() {
		// Fires only the next scheduled alarm. The one-second idle lets the broadcast chain start
		// the ringing activity and the klaxon service, which are then taken from the started
		// queues.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return new Intent[] { shadowOf(app).getNextStartedActivity(), shadowOf(app).getNextStartedService() };
	}

	/**
	 * ringLayout is a static field, so this reads whichever ringing screen was built last.
	 */
	private static View ringView(int id) {
		return AlarmAlertFullScreen.ringLayout.getRootView().findViewById(id);
	}

	@Test
	public void shakeAsksToShakeOnTheRingingScreen() {
		// Shake is switched on before the alarm exists, so the ringing screen reads it when it is
		// built.
		settings().findViewById(R.id.alert_shake).performClick();
		addAlarm();
		Robolectric.buildActivity(AlarmAlertFullScreen.class, ring()[0]).setup();
		assertEquals(View.VISIBLE, ringView(R.id.ring_shake_layout).getVisibility());
		assertEquals(View.GONE, ringView(R.id.sliP_btn).getVisibility());
	}

	@Test
	public void snoozeTimeAndCountGovernTheTapOnTheRingingScreen() {
		SettingAct s = settings();
		pick(s, R.id.gridView, 2); // 10 minutes
		pick(s, R.id.gridView2, 0); // no snooze
		addAlarm();
		Robolectric.buildActivity(AlarmAlertFullScreen.class, ring()[0]).setup();
		// With a snooze count of zero, the tap shows the "no more snooze" text and nothing new is
		// scheduled.
		AlarmAlertFullScreen.ringLayout.performClick();
		assertEquals(app.getString(R.string.not_sleep_again), AlarmAlertFullScreen.ringMsg.getText().toString());
		assertNull(alarms.peekNextScheduledAlarm());

		// A nonzero snooze count, with the 10-minute length still chosen, so the second tap must
		// snooze.
		pick(s, R.id.gridView2, 2);
		addAlarm();
		Robolectric.buildActivity(AlarmAlertFullScreen.class, ring()[0]).setup();
		long before = System.currentTimeMillis();
		AlarmAlertFullScreen.ringLayout.performClick();
		assertEquals("10" + app.getString(R.string.after_time_ring), AlarmAlertFullScreen.ringMsg.getText().toString());
		long at = alarms.peekNextScheduledAlarm().triggerAtTime;
		// The snooze time must fall between the clock readings taken before and after the tap,
		// each moved by 600000 − 6000 = 594000 ms.
		assertTrue(at >= before + 10 * 60000L - 6000 && at <= System.currentTimeMillis() + 10 * 60000L - 6000);
	}

	@Test
	public void theKlaxonFollowsVibrateSilentAndVolume() {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		// Each layout click flips a toggle, so the current values are read first. Clicking only
		// those that are on brings both to off, whatever an earlier test left.
		SettingInfo info = SettingInfo.getIntance(app);

		// vibrate off, silent off: in silent mode the alarm makes no sound and no buzz
		SettingAct s = settings();
		if (info.isVibrate()) {
			s.findViewById(R.id.vibrate_layout).performClick();
		}
		if (info.isSilent()) {
			s.findViewById(R.id.silent_layout).performClick();
		}
		addAlarm();
		// Runs the klaxon service from create to destroy with the intent that ring() captured. In
		// silent ringer mode no player may be created and no vibration may start.
		Robolectric.buildService(AlarmKlaxon.class, ring()[1]).create().startCommand(0, 1).destroy();
		assertTrue(players.isEmpty());
		assertFalse(shadowOf(vibrator).isVibrating());

		// both on, the volume bar at a third: it rings at that volume through silent mode, and vibrates
		s.findViewById(R.id.vibrate_layout).performClick();
		s.findViewById(R.id.silent_layout).performClick();
		android.widget.SeekBar bar = (android.widget.SeekBar) s.findViewById(R.id.volume_bar);
		bar.setProgress(bar.getMax() / 3);
		addAlarm();
		// The service is not destroyed here, so the player keeps playing and the vibrator keeps
		// its pattern for the checks below.
		Robolectric.buildService(AlarmKlaxon.class, ring()[1]).create().startCommand(0, 1);
		MediaPlayer player = players.get(players.size() - 1);
		assertTrue(player.isPlaying());
		// Integer division comes before the float division. For example, if both maxima were 15,
		// the bar would sit at 5 and the expected volume would be 5/15 ≈ 0.333.
		float third = (float) (bar.getMax() / 3) / info.getMaxVolume();
		assertEquals(third, shadowOf(player).getRightVolume(), 0.001f);
		assertArrayEquals(new long[] { 500, 0, 200, 500 }, shadowOf(vibrator).getPattern());
	}

	@Test
	public void theNotificationSwitchShowsAndClearsTheNextAlarm() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		SettingInfo info = SettingInfo.getIntance(app);
		// The alarm is added before the screen opens, so the notification has a next alarm to
		// show.
		AlarmDomain a = addAlarm();
		SettingAct s = settings();
		// Forces the notify switch to off first, so that the next two clicks are known to turn it
		// on and then off again.
		if (info.isShowNotify()) {
			s.findViewById(R.id.notify_layout).performClick();
		}
		assertNull(shadowOf(nm).getNotification(AlarmConstants.APP_NOTIFY_ID));

		s.findViewById(R.id.notify_layout).performClick();
		Notification n = shadowOf(nm).getNotification(AlarmConstants.APP_NOTIFY_ID);
		assertNotNull(n);
		String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		// The notification text must name the label of the alarm added above.
		assertTrue(text, text.contains(a.label));

		s.findViewById(R.id.notify_layout).performClick();
		assertNull(shadowOf(nm).getNotification(AlarmConstants.APP_NOTIFY_ID));
	}
}
