/*
 * Robolectric test of the calendar screen reached from the main activity's calendar entry. One
 * test checks the shown month's title, its day cells counted through the grid adapter, the colour
 * of today's cell, and how the right, left and today buttons move the month.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.util.AppUtil;
import com.dalrono.common.util.share.ShareManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The calendar from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		TestSupport.reset();
		Context app = RuntimeEnvironment.getApplication();
		ShareManager.getInstance(app).SetIntValue("code", AppUtil.getVersionCode(app));
	}

	private static String title(Calendar c) {
		// Calendar.MONTH counts from 0, so one is added to match the title the screen shows.
		return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
	}

	private static String title(CalendarActivity cal) {
		return ((TextView) cal.findViewById(R.id.title_tv)).getText().toString();
	}

	/** The day cells of the grid shown, as numbers 1..n after the week heads and the blanks. */
	private static int days(GridView grid) {
		int n = 0;
		// Items 0 to 6 are the week heads; from 7 on, null items are the blanks before the first
		// day and every other item must be the next day number, so a 30-day month returns 30.
		for (int i = 7; i < grid.getAdapter().getCount(); i++) {
			if (grid.getAdapter().getItem(i) != null) {
				assertEquals(++n, grid.getAdapter().getItem(i));
			}
		}
		return n;
	}

	@Test
	public void monthWithTodayMarkedThenNextAndPrevious() {
		// the month the screen opens on and today below must be read on one date
		TestSupport.awayFromMidnight();
		AlarmAct main = (AlarmAct) TestSupport.startApp();
		main.findViewById(R.id.calendar_tv).performClick();
		CalendarActivity cal = (CalendarActivity) TestSupport.follow(shadowOf(main).getNextStartedActivity());
		GridView grid = (GridView) cal.findViewById(R.id.calendar_main);

		Calendar now = Calendar.getInstance();
		assertEquals(title(now), title(cal));
		assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), days(grid));
		Calendar first = (Calendar) now.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Skips the 7 heads, then DAY_OF_WEEK of the 1st minus 1 blanks, then the day minus 1; for
		// a month starting Wednesday (4), the 10th sits at 7+3+9=19.
		int todayPos = 7 + first.get(Calendar.DAY_OF_WEEK) - 1 + now.get(Calendar.DAY_OF_MONTH) - 1;
		TextView today = (TextView) grid.getAdapter().getView(todayPos, null, grid);
		assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), today.getText().toString());
		assertEquals(cal.getResources().getColor(R.color.ToDayText),
				((ColorDrawable) today.getBackground()).getColor());
		// Takes the cell before today, or the one after when today is the first day cell, so the
		// neighbour is always a day cell and never a blank.
		int other = todayPos == 7 + first.get(Calendar.DAY_OF_WEEK) - 1 ? todayPos + 1 : todayPos - 1;
		assertEquals(0, ((ColorDrawable) grid.getAdapter().getView(other, null, grid).getBackground()).getColor());

		cal.findViewById(R.id.right_img).performClick();
		Calendar next = (Calendar) first.clone();
		next.add(Calendar.MONTH, 1);
		assertEquals(title(next), title(cal));
		assertEquals(next.getActualMaximum(Calendar.DAY_OF_MONTH), days(grid));

		// One click undoes the earlier move forward and the second steps back, so the grid shows
		// the month before the start.
		cal.findViewById(R.id.left_img).performClick();
		cal.findViewById(R.id.left_img).performClick();
		Calendar prev = (Calendar) first.clone();
		prev.add(Calendar.MONTH, -1);
		assertEquals(title(prev), title(cal));
		assertEquals(prev.getActualMaximum(Calendar.DAY_OF_MONTH), days(grid));

		cal.findViewById(R.id.today_btn).performClick();
		assertEquals(title(now), title(cal));
	}
}
