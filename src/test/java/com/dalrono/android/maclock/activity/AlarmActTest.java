/*
 * Drives the alarm list screen under Robolectric against alarms saved through CalculateAlarmTime.
 * The tests check the rows, the next-ring line, the editor and delete flows, and the enable switch
 * together with its effect on AlarmManager. They also cover the side menu, chat receiver cleanup
 * and the two-press exit. Each test resets support state and the screen's static flags, seeds
 * alarms with alarm(), and then opens the screen with start() so the list is built from the
 * provider. Rows are found by child index, and asynchronous effects are awaited with
 * TestSupport.waitFor on a condition rather than a fixed delay.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.TimeUtil;
import com.dalrono.android.maclock.widget.UserDefinedDialog;

import java.time.Duration;

import java.util.Calendar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: the main screen (AlarmAct) over the alarms in the provider. */
@RunWith(RobolectricTestRunner.class)
public class AlarmActTest {

	/**
	 * Robolectric's application, used as the Context for saving and reading alarms and for
	 * reaching system services.
	 */
	private Application app;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
		// These flags are static, so they outlive a screen instance and a test; resetting them
		// makes each test start from the same values rather than whatever the previous screen
		// left.
		AlarmAct.isShow = false;
		AlarmAct.isMenuOpen = false;
		AlarmAct.isFinish = true;
	}

	/** Saves an alarm through the app's own provider path; days as the coded bit set. */
	private AlarmDomain alarm(int hour, int minute, int days, String label) {
		AlarmDomain a = new AlarmDomain(app);
		a.hour = hour;
		a.minutes = minute;
		// The day bits read back as the first test shows: 0x1f as Monday to Friday and 0x40 as
		// Sunday.
		a.daysOfWeek = new AlarmDomain.DaysOfWeek(days);
		a.label = label;
		// After addAlarm the object's id is the key the tests use to look the row up and to match
		// the editor intent.
		CalculateAlarmTime.addAlarm(app, a);
		return a;
	}

	private AlarmAct start() {
		// setup() takes the screen through create, start, resume and visible; the settles and the
		// focus change let posted work run so the list and next-ring line are filled before a test
		// reads them.
		ActivityController<AlarmAct> c = Robolectric.buildActivity(AlarmAct.class).setup();
		TestSupport.settle();
		c.windowFocusChanged(true);
		TestSupport.settle();
		return c.get();
	}

	private static ListView list(AlarmAct act) {
		return (ListView) act.findViewById(R.id.alarm_list);
	}

	private static View row(AlarmAct act, int position) {
		// The child index equals the list position only while the first row is at the top; it is
		// null until the list has laid out that child, which the switch test waits on.
		return list(act).getChildAt(position);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private int count() {
		// Counts every alarm row the provider returns, independent of what the screen shows.
		return CalculateAlarmTime.getAlarmsCursor(app.getContentResolver()).getCount();
	}

	@Test
	public void listShowsTheAlarmsAndAddOrTapOpensTheEditor() {
		alarm(6, 30, 0x1f, "上班");
		AlarmDomain sunday = alarm(9, 5, 0x40, "");
		AlarmAct act = start();

		// With at least one alarm the empty-state view is hidden; row 0 is the 06:30 alarm and row
		// 1 the 09:05 one.
		assertEquals(View.GONE, act.findViewById(R.id.no_alarm).getVisibility());
		assertEquals(2, list(act).getAdapter().getCount());
		View first = row(act, 0);
		assertEquals("06:30", text(first, R.id.alarm_time));
		assertEquals("上班", text(first, R.id.alarm_name));
		assertEquals("周一/周二/周三/周四/周五", text(first, R.id.alarm_days));
		assertEquals("周日", text(row(act, 1), R.id.alarm_days));

		// the next-ring line shows the nearest of the two
		AlarmDomain next = CalculateAlarmTime.calculateNextAlert(app);
		// Expected texts come from the same calculation helpers, so the check holds whatever the
		// current time is.
		assertEquals(TimeUtil.formatAlarmTime(next), text(act.getWindow().getDecorView(), R.id.next_ring_time));
		assertEquals(TimeUtil.getNextRingType(app, CalculateAlarmTime.calculateAlarm(next)),
				text(act.getWindow().getDecorView(), R.id.several_days_tv));

		act.findViewById(R.id.add_alarm).performClick();
		Intent add = shadowOf(act).getNextStartedActivity();
		assertEquals(SetAlarmAct.class.getName(), add.getComponent().getClassName());
		// A new alarm opens the editor with no alarm_id extra, while tapping a row passes that
		// row's id.
		assertFalse(add.hasExtra("alarm_id"));

		ListView list = list(act);
		// Position 1 and id 1 select the second row, the Sunday alarm.
		list.performItemClick(row(act, 1), 1, 1);
		Intent edit = shadowOf(act).getNextStartedActivity();
		assertEquals(SetAlarmAct.class.getName(), edit.getComponent().getClassName());
		assertEquals(sunday.id, edit.getIntExtra("alarm_id", -1));
	}

	@Test
	public void longPressAsksToDeleteAndOpensNothingElse() {
		AlarmDomain only = alarm(7, 0, 0x7f, "");
		AlarmAct act = start();
		View row = row(act, 0);
		ListView list = list(act);

		// a real press held past the long-press time, then released
		float x = row.getWidth() / 3f, y = row.getTop() + row.getHeight() / 2f;
		// Both events share one down time, forming a single gesture; idling the main looper past
		// long-press plus tap timeout plus 100 ms lets the long-press fire before the release.
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(
				Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
		long up = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
		TestSupport.settle();

		// The release that ends a long press must not also count as a tap on the row.
		assertNull("a long press opens no editor", shadowOf(act).getNextStartedActivity());
		UserDefinedDialog dialog = (UserDefinedDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(act.getString(R.string.delete_alarm), text(dialog.getWindow().getDecorView(), R.id.title_tv));

		// left_tv is the dialog's confirm button; removing the last alarm swaps the list for the
		// empty-state view.
		dialog.findViewById(R.id.left_tv).performClick();
		assertEquals(0, count());
		assertNull(CalculateAlarmTime.getAlarm(app, app.getContentResolver(), only.id));
		assertEquals(View.VISIBLE, act.findViewById(R.id.no_alarm).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		// nothing left to ring: the next-ring line says so once the cover comes back
		act.findViewById(R.id.scroll_down).performClick();
		assertEquals(act.getString(R.string.not_available_time),
				text(act.getWindow().getDecorView(), R.id.next_ring_time));
	}

	@Test
	public void deleteModeDeletesOnlyTheCheckedRows() {
		AlarmDomain keep = alarm(6, 0, 0x7f, "keep");
		AlarmDomain drop = alarm(8, 0, 0x7f, "drop");
		AlarmAct act = start();

		// Delete mode swaps the add bar for the delete bar and shows a checkbox on each row.
		act.findViewById(R.id.delete_alarm).performClick();
		TestSupport.settle();
		assertEquals(View.VISIBLE, act.findViewById(R.id.alarm_delete_layou).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.alarm_add_layout).getVisibility());
		CheckBox box = (CheckBox) row(act, 1).findViewById(R.id.alarm_item_delete_cx);
		assertEquals(View.VISIBLE, box.getVisibility());
		box.performClick();
		// a redraw builds the rows anew: the ticked one still shows ticked
		((BaseAdapter) list(act).getAdapter()).notifyDataSetChanged();
		TestSupport.settle();
		assertTrue(((CheckBox) row(act, 1).findViewById(R.id.alarm_item_delete_cx)).isChecked());

		// Only the ticked row goes; the screen then leaves delete mode, restoring the add bar and
		// hiding the checkboxes.
		act.findViewById(R.id.sure_delete_alarm).performClick();
		TestSupport.settle();
		assertEquals(1, count());
		assertNotNull(CalculateAlarmTime.getAlarm(app, app.getContentResolver(), keep.id));
		assertNull(CalculateAlarmTime.getAlarm(app, app.getContentResolver(), drop.id));
		assertEquals(View.VISIBLE, act.findViewById(R.id.alarm_add_layout).getVisibility());
		assertEquals(View.GONE, row(act, 0).findViewById(R.id.alarm_item_delete_cx).getVisibility());
	}

	@Test
	public void deleteModeWithNoAlarmsStaysOff() {
		AlarmAct act = start();
		// With no alarms, delete mode is refused with a toast and the delete bar stays hidden.
		act.findViewById(R.id.delete_alarm).performClick();
		assertEquals(View.GONE, act.findViewById(R.id.alarm_delete_layou).getVisibility());
		assertEquals("您暂时未创建任何闹钟", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theSwitchTurnsAnAlarmOffAndArmsTheNextOne() {
		// Two daily alarms an hour apart that ring in list order (by hour) at any time of day.
		// The early one is at least an hour away, so the hour cannot turn under the test.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2;
		// Example: at 21:40 hour is 23, so early rings at 0:00 and late at 1:00; at 20:10 hour is
		// 22, giving 22:00 and 23:00. Hours 2 to 25 map into 0 to 22, which leaves room for late.
		AlarmDomain early = alarm(hour <= 22 ? hour : hour - 23, 0, 0x7f, "");
		AlarmDomain late = alarm(early.hour + 1, 0, 0x7f, "");
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Saving the alarms has already armed AlarmManager for the earliest one, before the screen
		// opens.
		assertEquals(CalculateAlarmTime.calculateAlarm(early), shadowOf(am).getNextScheduledAlarm().triggerAtTime);
		AlarmAct act = start();

		// The old adapter is kept so the test can tell when the list has been rebuilt after the
		// toggle.
		ListAdapter before = list(act).getAdapter();
		row(act, 0).findViewById(R.id.enable_btn).performClick();
		// The switch's write is awaited through the stored flag; with early off, the next armed
		// time is late's.
		TestSupport.waitFor(() -> !CalculateAlarmTime.getAlarm(app, app.getContentResolver(), early.id).enabled);
		assertEquals(CalculateAlarmTime.calculateAlarm(late), shadowOf(am).getNextScheduledAlarm().triggerAtTime);
		// The second click must reach the rebuilt row, so the test waits for a new adapter with a
		// laid-out first child.
		TestSupport.waitFor(() -> list(act).getAdapter() != before && row(act, 0) != null);

		// on again: toast of the time left, and the early one is armed again
		row(act, 0).findViewById(R.id.enable_btn).performClick();
		TestSupport.waitFor(() -> CalculateAlarmTime.getAlarm(app, app.getContentResolver(), early.id).enabled);
		assertEquals(CalculateAlarmTime.calculateAlarm(early), shadowOf(am).getNextScheduledAlarm().triggerAtTime);
		assertEquals(TimeUtil.formatToast(app, CalculateAlarmTime.calculateAlarm(early)),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sideMenuSlidesOpenAndEachItemOpensItsScreen() {
		AlarmAct act = start();
		View menuButton = act.findViewById(R.id.setting);
		long t = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at the same point make a tap on the menu button.
		menuButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		menuButton.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		View right = act.findViewById(R.id.layout_right);
		TestSupport.waitFor(() -> AlarmAct.isMenuOpen);
		int width = act.getWindow().getDecorView().getWidth();
		// Once fully open, the right panel's left margin is half the window width.
		assertEquals(width / 2, ((RelativeLayout.LayoutParams) right.getLayoutParams()).leftMargin);
		assertEquals("登录/注册", text(act.getWindow().getDecorView(), R.id.common_user_name));

		// items and screens are parallel arrays: clicking items[i][0] must start screens[i], so an
		// entry added to one needs its partner at the same index.
		int[][] items = { { R.id.setting_tv }, { R.id.calendar_tv }, { R.id.wall_tv },
				{ R.id.left_chat_item_layout }, { R.id.weather_condition_layout }, { R.id.skin_ib },
				{ R.id.common_user_name } };
		Class<?>[] screens = { SettingAct.class, CalendarActivity.class, TXWallActivity.class,
				ChattingActivity.class, SelectCityActivity.class, ThemeActivity.class, LoginActivity.class };
		for (int i = 0; i < items.length; i++) {
			act.findViewById(items[i][0]).performClick();
			assertEquals(screens[i].getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		}

		act.findViewById(R.id.tel_him).performClick();
		// Sharing goes through a chooser that wraps an ACTION_SEND intent carrying the share
		// message as text.
		Intent chooser = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(act.getString(R.string.share_message), send.getStringExtra(Intent.EXTRA_TEXT));

		// Back first closes the open menu, and leaves the screen up
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Both flags are awaited, the menu closed and isFinish back to true, while the activity
		// keeps running.
		TestSupport.waitFor(() -> !AlarmAct.isMenuOpen && AlarmAct.isFinish);
		assertEquals(0, ((RelativeLayout.LayoutParams) right.getLayoutParams()).leftMargin);
		assertFalse(act.isFinishing());
	}

	@Test
	public void theMenuFollowsTheFingerAcrossSeveralScrolls() {
		AlarmAct act = start();
		// the cover dragged up out of the way, then the panel dragged right 80 px in three steps
		View cover = act.findViewById(R.id.flow_layout), right = act.findViewById(R.id.layout_right);
		int h = cover.getHeight();
		long t = SystemClock.uptimeMillis();
		// The cover is dragged from near its bottom up to y 20; after release it is hidden, which
		// exposes the panel for the next drag.
		cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, h - 10, 0));
		cover.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 20, 0));
		cover.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 20, 0));
		assertEquals(View.GONE, cover.getVisibility());
		t = SystemClock.uptimeMillis();
		right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		for (int x = 50; x <= 90; x += 20) {
			right.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 100, 0));
		}
		// The margin follows total finger travel from the down point: from 10 through moves at 50,
		// 70 and 90 gives 80, not just the last step of 20.
		assertEquals(80, ((RelativeLayout.LayoutParams) right.getLayoutParams()).leftMargin);
	}

	@Test
	public void aScreenDestroyedWithoutBackStopsListeningForChats() {
		// Destroyed through the lifecycle with no Back press; afterwards no receiver may remain
		// for the chat broadcast action.
		Robolectric.buildActivity(AlarmAct.class).setup().pause().stop().destroy();
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent("com.android.chat.action")).isEmpty());
	}

	@Test
	public void backTwiceLeaves() {
		AlarmAct act = start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first Back only warns with a toast; sending the same event again finishes the
		// activity.
		act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(act.isFinishing());
		assertEquals(act.getString(R.string.back_exit_app), ShadowToast.getTextOfLatestToast());
		act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(act.isFinishing());
	}
}
