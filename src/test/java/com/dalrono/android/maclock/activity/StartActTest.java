/*
 * Tests what the app opens on launch through TestSupport.startApp. The first launch shows
 * HelpActivity and starts BackendService. Leaving the help from its last page opens AlarmAct with
 * an empty list. Any later launch goes straight to AlarmAct.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.common.service.BackendService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActTest {

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void reset() {
		TestSupport.reset();
	}

	@Test
	public void firstLaunchShowsHelpThenTheEmptyMainScreen() {
		Activity help = TestSupport.startApp();
		assertTrue(help instanceof HelpActivity);
		Application app = RuntimeEnvironment.getApplication();
		Intent service = shadowOf(app).getNextStartedService();
		boolean backend = false;
		// Drains the whole started-service queue, since BackendService need not be the first
		// service started.
		for (; service != null; service = shadowOf(app).getNextStartedService()) {
			backend |= BackendService.class.getName().equals(service.getComponent().getClassName());
		}
		assertTrue("BackendService started", backend);

		ViewPager pager = (ViewPager) help.findViewById(R.id.help_viewpager);
		// The exit control is looked for only after moving to page index 3, and the test waits
		// because the pager adds its pages as children later.
		pager.setCurrentItem(3);
		TestSupport.waitFor(() -> visibleExit(pager) != null);
		visibleExit(pager).performClick();

		// The main screen is built from the intent the help screen started, through
		// TestSupport.follow.
		Activity main = TestSupport.follow(shadowOf(help).getNextStartedActivity());
		assertTrue(main instanceof AlarmAct);
		assertEquals(View.GONE, main.findViewById(R.id.alarm_list).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.no_alarm).getVisibility());
	}

	@Test
	public void laterLaunchOpensTheMainScreen() {
		TestSupport.startApp();
		// The first call takes the first-launch path; the second must land on the main screen.
		assertTrue(TestSupport.startApp() instanceof AlarmAct);
	}

	/**
	 * Looks only at the pages the pager currently holds as children and returns the first
	 * help_back that is visible, or null if none is.
	 */
	private static View visibleExit(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View exit = pager.getChildAt(i).findViewById(R.id.help_back);
			if (exit.getVisibility() == View.VISIBLE) {
				return exit;
			}
		}
		return null;
	}
}
