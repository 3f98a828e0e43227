/*
 * Exercises the alarm editor end to end. open builds SetAlarmAct with or without "alarm_id" and
 * lets one frame lay out the wheels and day grid. Tests then move wheels by touch, tap grid cells,
 * fill the label dialog and feed back a ringtone result. Completing saves through the provider and
 * arms AlarmManager; onlyAlarm reads the saved row from the cursor, and armed rebuilds the alarm
 * from the parcel bytes carried in the scheduled PendingIntent. SetAlarmAct.day and
 * SetAlarmAct.test are static fields read straight from the activity class.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.constants.AlarmConstants;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.SettingInfo;
import com.dalrono.android.maclock.util.TimeUtil;
import com.dalrono.android.maclock.widget.WheelView;
import com.dalrono.android.maclock.widget.adapters.MyGridViewAdapter;

import java.util.Calendar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: adding and editing an alarm (SetAlarmAct). */
@RunWith(RobolectricTestRunner.class)
public class SetAlarmActTest {

	private Application app;
	/**
	 * Its shadow exposes the scheduled alarms that armed reads back.
	 */
	private AlarmManager am;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
		am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	/** Opens the editor as AlarmAct does: no extra for a new alarm, else "alarm_id". */
	private SetAlarmAct open(int alarmId) {
		Intent intent = new Intent(app, SetAlarmAct.class);
		// -1 marks a new alarm, so no extra is put.
		if (alarmId != -1) {
			intent.putExtra("alarm_id", alarmId);
		}
		SetAlarmAct act = Robolectric.buildActivity(SetAlarmAct.class, intent).setup().get();
		// a frame lays the wheels and the day grid out
		TestSupport.settle();
		return act;
	}

	private static WheelView wheel(Activity act, int id) {
		return (WheelView) act.findViewById(id);
	}

	/** Drags a wheel by a number of rows with a real finger: up (positive) shows later values. */
	private static void drag(WheelView wheel, int rows) {
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		// Assumes three rows fill the wheel's height; e.g. height 300 and rows 2 give to = 150 −
		// 200 = −50, so the finger moves 200 px up.
		float to = y - rows * wheel.getHeight() / 3f;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			// Four moves, 100 ms apart, each a quarter of the way, make a steady drag.
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y + (to - y) * i / 4, 0));
		}
		// held still before the release: no fling
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, x, to, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, to, 0));
	}

	private static void tapDay(Activity act, int index) {
		GridView grid = (GridView) act.findViewById(R.id.repeat_list);
		// Cell i is a weekday starting at Monday, and it toggles bit i of the day mask.
		grid.getChildAt(index).findViewById(R.id.day_btn).performClick();
	}

	private static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	private AlarmDomain onlyAlarm() {
		Cursor c = CalculateAlarmTime.getAlarmsCursor(app.getContentResolver());
		// Exactly one saved alarm is expected; any other count fails here.
		assertEquals(1, c.getCount());
		c.moveToFirst();
		AlarmDomain a = new AlarmDomain(app, c);
		// The domain is built before the cursor is closed.
		c.close();
		return a;
	}

	/** The alarm armed in AlarmManager, read back from the raw parcel bytes it carries. */
	private AlarmDomain armed() {
		ShadowAlarmManager.ScheduledAlarm next = shadowOf(am).getNextScheduledAlarm();
		// The alarm travels as raw parcel bytes in an extra of the intent saved inside the
		// PendingIntent.
		byte[] raw = shadowOf(next.operation).getSavedIntent().getByteArrayExtra(CalculateAlarmTime.ALARM_RAW_DATA);
		Parcel p = Parcel.obtain();
		p.unmarshall(raw, 0, raw.length);
		// unmarshall leaves the position at the end, so it is reset before createFromParcel reads.
		p.setDataPosition(0);
		AlarmDomain a = AlarmDomain.CREATOR.createFromParcel(p);
		p.recycle();
		// The time in the parcel must equal the trigger time AlarmManager holds.
		assertEquals(a.time, next.triggerAtTime);
		return a;
	}

	@Test
	public void newAlarmIsSavedThroughTheProviderAndArmed() {
		SetAlarmAct act = open(-1);
		// A new alarm starts at 7:00 with the first bundled tone.
		assertEquals(7, wheel(act, R.id.hour).getCurrentItem());
		assertEquals(0, wheel(act, R.id.mins).getCurrentItem());
		assertEquals(AlarmConstants.TIEXIN_MUSIC[0], text(act, R.id.ring_sound_text));

		drag(wheel(act, R.id.hour), 2);
		drag(wheel(act, R.id.mins), -1);
		// The hour goes 7 + 2 = 9; the minutes go 0 − 1 and wrap to 59, so that wheel is cyclic.
		assertEquals(9, wheel(act, R.id.hour).getCurrentItem());
		assertEquals(59, wheel(act, R.id.mins).getCurrentItem());

		// Monday and Wednesday, then Wednesday off and on again
		tapDay(act, 0);
		tapDay(act, 2);
		tapDay(act, 2);
		tapDay(act, 2);
		// Monday sets 0x01, Wednesday 0x04, then off and on again, leaving 0x05.
		assertEquals(0x05, SetAlarmAct.day);

		act.findViewById(R.id.set_biaoqian_layout).performClick();
		// The label dialog's view is an EditText, filled before the positive button is pressed.
		AlertDialog label = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(label).getView()).setText("晨跑");
		label.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A frame passes before the label shows on the screen.
		TestSupport.settle();
		assertEquals("晨跑", text(act, R.id.time_type_et));

		act.findViewById(R.id.ring_sound_layout).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(AlarmSoundAct.class.getName(), pick.intent.getComponent().getClassName());
		// Request code 3, with the current tone passed under "RingTone".
		assertEquals(3, pick.requestCode);
		assertEquals(AlarmConstants.TIEXIN_MUSIC[0], pick.intent.getStringExtra("RingTone"));
		Intent chosen = new Intent().putExtra("ringToneName", AlarmConstants.TIEXIN_MUSIC[2])
				.putExtra("ringToneUri", "t|music3");
		// receiveResult delivers the chosen name and uri string to the activity's result handler.
		shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
		assertEquals(AlarmConstants.TIEXIN_MUSIC[2], text(act, R.id.ring_sound_text));

		act.findViewById(R.id.complete_btn).performClick();
		assertTrue(act.isFinishing());
		AlarmDomain saved = onlyAlarm();
		assertTrue(saved.enabled);
		assertEquals(9, saved.hour);
		assertEquals(59, saved.minutes);
		assertEquals(0x05, saved.daysOfWeek.getCoded());
		assertEquals("晨跑", saved.label);
		// The uri string is stored as given.
		assertEquals("t|music3", saved.alert.toString());
		assertEquals(AlarmConstants.TIEXIN_MUSIC[2], saved.mname);

		// The ring time is computed from the saved row and must be what was armed.
		long ring = CalculateAlarmTime.calculateAlarm(saved);
		AlarmDomain armed = armed();
		assertEquals(saved.id, armed.id);
		assertEquals(ring, armed.time);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ring);
		int weekday = c.get(Calendar.DAY_OF_WEEK);
		// Only the Monday and Wednesday bits are set, so the ring falls on one of them.
		assertTrue(weekday == Calendar.MONDAY || weekday == Calendar.WEDNESDAY);
		assertEquals(TimeUtil.formatToast(app, ring), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPlainGridCellReusedForAnotherPositionShowsItsLabel() {
		MyGridViewAdapter adapter = new MyGridViewAdapter(app, new String[] { "A", "B", "C" }, null);
		GridView grid = new GridView(app);
		// The view made for position 0 is reused as convertView for position 2 and must show "C".
		View reused = adapter.getView(2, adapter.getView(0, null, grid), grid);
		assertEquals("C", ((TextView) reused.findViewById(R.id.sound_zimu_item_tv)).getText().toString());
	}

	@Test
	public void editingUpdatesTheSameRow() {
		AlarmDomain a = new AlarmDomain(app);
		a.hour = 6;
		a.minutes = 15;
		// 0x1f sets bits 0 to 4, Monday to Friday.
		a.daysOfWeek = new AlarmDomain.DaysOfWeek(0x1f);
		a.label = "上班";
		CalculateAlarmTime.addAlarm(app, a);

		// a.id, read after the insert, opens the same row in the editor.
		SetAlarmAct act = open(a.id);
		assertEquals(6, wheel(act, R.id.hour).getCurrentItem());
		assertEquals(15, wheel(act, R.id.mins).getCurrentItem());
		assertEquals("上班", text(act, R.id.time_type_et));
		assertEquals(0x1f, SetAlarmAct.day);

		// Friday off, Saturday on; ten past six
		tapDay(act, 4);
		tapDay(act, 5);
		// 15 − 5 = 10 minutes.
		drag(wheel(act, R.id.mins), -5);
		act.findViewById(R.id.complete_btn).performClick();

		AlarmDomain saved = onlyAlarm();
		assertEquals(a.id, saved.id);
		assertEquals(10, saved.minutes);
		// 0x1f minus Friday's 0x10 plus Saturday's 0x20 gives 0x2f.
		assertEquals(0x2f, saved.daysOfWeek.getCoded());
		assertEquals("上班", saved.label);
		// Editing re-arms the alarm at the new time.
		assertEquals(CalculateAlarmTime.calculateAlarm(saved), armed().time);
	}

	@Test
	public void oneShotTimeAlreadyPastTodayIsRefused() {
		// at 23:59 the minute read below would be "tomorrow" once the day turned before the click
		TestSupport.awayFromMidnight();
		SetAlarmAct act = open(-1);
		Calendar now = Calendar.getInstance();
		// The wheels are set to the current hour and minute, so a one-shot alarm is already past.
		wheel(act, R.id.hour).setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
		wheel(act, R.id.mins).setCurrentItem(now.get(Calendar.MINUTE));

		act.findViewById(R.id.complete_btn).performClick();
		assertEquals("该闹钟已过期，请重新设置闹钟！", ShadowToast.getTextOfLatestToast());
		assertFalse(act.isFinishing());
		// Refused: nothing is saved and the editor stays open.
		assertEquals(0, CalculateAlarmTime.getAlarmsCursor(app.getContentResolver()).getCount());

		// the same time repeating on a weekday is taken
		tapDay(act, 3);
		act.findViewById(R.id.complete_btn).performClick();
		assertTrue(act.isFinishing());
		assertEquals(0x08, onlyAlarm().daysOfWeek.getCoded());
	}

	@Test
	public void testRingArmsTheAlarmAtOnceAndLocksTheButton() {
		SetAlarmAct act = open(-1);
		View test = act.findViewById(R.id.test_ring_btn);
		test.performClick();
		// The test sets the static flag, marks SettingInfo as testing and arms at time 0, so it
		// rings at once.
		assertEquals(1, SetAlarmAct.test);
		assertTrue(SettingInfo.getIntance(app).isTest());
		assertEquals(0L, armed().time);
		assertFalse(test.isClickable());
		// The button is locked and nothing is saved to the provider.
		assertEquals(0, CalculateAlarmTime.getAlarmsCursor(app.getContentResolver()).getCount());
	}
}
