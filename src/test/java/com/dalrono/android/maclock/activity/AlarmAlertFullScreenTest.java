/*
 * Opens the ringing screen with shaking as the alert way and feeds it fake accelerometer readings
 * to check the shake count, the progress bar and the stop. setUp registers one accelerometer with
 * Robolectric's sensor manager so the screen can subscribe to it. reading() then pushes events to
 * the listeners the screen registered.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.SettingInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Job: the ringing screen stopped by shaking, when the alert way says so. */
@RunWith(RobolectricTestRunner.class)
public class AlarmAlertFullScreenTest {

	private Application app;
	private ShadowSensorManager sensors;
	private Sensor accelerometer;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
		sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		// A fresh sensor is added per test, before any screen is built, so the screen finds it on
		// start.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
	}

	/** A reading of the accelerometer: z in g, at a time in ms. */
	private void reading(float g, long ms) {
		// z carries g times Earth gravity, and the timestamp is in nanoseconds, hence ms times
		// 1,000,000.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer)
				.setValues(new float[] { 0, 0, g * SensorManager.GRAVITY_EARTH })
				.setTimestamp(ms * 1000000L).build());
	}

	@Test
	public void nineShakesStopTheAlarm() {
		// Alert way 1 selects shaking: the screen then shows the shake layout and hides the slide
		// button.
		SettingInfo.getIntance(app).setAlertWay(1);
		AlarmDomain a = new AlarmDomain(app);
		a.daysOfWeek = new AlarmDomain.DaysOfWeek(0x7f);
		CalculateAlarmTime.addAlarm(app, a);
		// as AlarmReceiver opens it
		Intent intent = new Intent(app, AlarmAlertFullScreen.class).putExtra("alarm_id", a.id)
				.putExtra("intent.extra.alarm", a);
		AlarmAlertFullScreen act = Robolectric.buildActivity(AlarmAlertFullScreen.class, intent).setup().get();
		TestSupport.settle();

		// The ringing views are reached through the static ringLayout rather than the activity's
		// content view.
		View root = AlarmAlertFullScreen.ringLayout.getRootView();
		assertEquals(View.VISIBLE, root.findViewById(R.id.ring_shake_layout).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.sliP_btn).getVisibility());
		assertEquals(app.getString(R.string.shake_stop_mes),
				((TextView) root.findViewById(R.id.move_msg)).getText().toString());
		ProgressBar pb = (ProgressBar) root.findViewById(R.id.pb);
		// Progress starts at 10 and each counted shake adds 10.
		assertEquals(10, pb.getProgress());

		// a phone at rest, and a second jolt within the same shake, do not count
		reading(1f, 1000);
		reading(3f, 2000);
		reading(3f, 2100);
		// Trace: 1 g at 1000 ms counts nothing, 3 g at 2000 ms counts once (20), and 3 g again 100
		// ms later is ignored.
		assertEquals(20, pb.getProgress());
		for (int i = 1; i <= 7; i++) {
			// Seven more shakes 500 ms apart, at 2500 to 5500 ms, lift progress from 20 to 90
			// without stopping.
			reading(3f, 2000 + i * 500);
		}
		assertEquals(90, pb.getProgress());
		assertFalse(act.isFinishing());

		reading(3f, 6000);
		// The next shake reaches 100, finishes the screen and stops the alert service, identified
		// by its intent action.
		assertEquals(100, pb.getProgress());
		assertTrue(act.isFinishing());
		Intent stopped = shadowOf(app).getNextStoppedService();
		assertEquals("com.dalrono.android.maclock.ALARM_ALERT", stopped.getAction());
	}
}
