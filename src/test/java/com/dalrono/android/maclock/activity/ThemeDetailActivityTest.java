/*
 * Tests the skin detail screen and the cover on the main screen. A theme is staged through
 * ThemeActivityTest's helpers and opened from the local tab. Its pages must show its picture
 * files, and "use" stores its id under theme_use_id. The main screen's cover then shows that
 * theme's pictures, stepping one each 20-second tick. Other tests cover the default skin, whose
 * assets cycle skin_0 to skin_4, and a theme whose pictures are gone, which is dropped in favour
 * of the default. The static AlarmAct.theme_count is reset where a test depends on where the cycle
 * starts.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.constants.AlarmConstants;
import com.dalrono.common.theme.manager.ThemeManager;
import com.dalrono.common.util.share.ShareManager;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;

/** Skins: a theme's detail pager, "use", and the main screen's cover showing it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void reset() {
		TestSupport.reset();
		ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing picture decodes to null, as on a device
	}

	/** Detail of a downloaded theme, "use", then the cover shows its pictures in turn every 20 s. */
	@Test
	public void detailAndUseShowThemeOnMainScreen() throws Exception {
		// Theme 12 is staged with four pictures and a matching row.
		ThemeActivityTest.savePictures(12, 4);
		ThemeActivityTest.saveRow(12, "秋日", 4);
		AlarmAct main = Robolectric.buildActivity(AlarmAct.class).setup().get();
		main.findViewById(R.id.skin_ib).performClick();
		ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		GridView grid = themes.findViewById(R.id.theme_gridview);
		// Position 1 is theme 12, since position 0 is the default skin.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class,
				shadowOf(themes).getNextStartedActivity()).setup().get();

		assertEquals("秋日", ((TextView) detail.findViewById(R.id.theme_detail_title_tv)).getText().toString());
		ViewPager pager = detail.findViewById(R.id.theme_viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// Page order among the children is not assumed, so the four file paths are gathered in a
		// set and each one is checked.
		TestSupport.waitFor(() -> pager.getChildCount() == 4);
		Set<String> pages = new HashSet<>();
		for (int i = 0; i < 4; i++) {
			ImageView page = pager.getChildAt(i).findViewById(R.id.theme_detail_page_iv);
			pages.add(shadowOf(((BitmapDrawable) page.getBackground()).getBitmap()).getCreatedFromPath());
		}
		for (int i = 0; i < 4; i++) {
			assertTrue(pages.contains(AlarmConstants.IMAGE_PATH + "online12" + i + ".jpg"));
		}

		// "Use" finishes the detail screen and stores id 12. The main screen built earlier is
		// still alive, and its cover must follow on the next ticks.
		detail.findViewById(R.id.use_theme_btn).performClick();
		assertTrue(detail.isFinishing());
		assertEquals(12, ShareManager.getInstance(app).getIntValue("theme_use_id", -1));
		View cover = main.findViewById(R.id.flow_layout);
		// The first tick shows picture 0, and the fifth wraps back to it after pictures 1 to 3.
		for (int i : new int[] {0, 1, 2, 3, 0}) {
			tick();
			assertEquals(AlarmConstants.IMAGE_PATH + "online12" + i + ".jpg", shadowOf(bitmap(cover)).getCreatedFromPath());
		}
	}

	/** Detail of the default skin: the five asset pictures; "use" keeps the default. */
	@Test
	public void defaultDetailShowsAssetSkins() throws Exception {
		// A non-default id is stored first, so that "use" on the default detail visibly writes -1.
		ShareManager.getInstance(app).SetIntValue("theme_use_id", 12);
		// Built with no intent, so the screen shows the default skin.
		ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class).setup().get();
		assertEquals("Default", ((TextView) detail.findViewById(R.id.theme_detail_title_tv)).getText().toString());
		ViewPager pager = detail.findViewById(R.id.theme_viewpager);
		assertEquals(5, pager.getAdapter().getCount());
		// At least four children is enough, since only the first page is checked.
		TestSupport.waitFor(() -> pager.getChildCount() >= 4);
		ImageView first = pager.getChildAt(0).findViewById(R.id.theme_detail_page_iv);
		// Asset bitmaps carry no file path, so one pixel is compared instead.
		assertEquals(asset(0).getPixel(1, 1), ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(1, 1));
		detail.findViewById(R.id.use_theme_btn).performClick();
		assertEquals(-1, ShareManager.getInstance(app).getIntValue("theme_use_id", 0));
	}

	/** Rule: with the default skin the cover cycles skin_0 .. skin_4 and starts again. */
	@Test
	public void defaultSkinSequenceWrapsAfterFive() throws Exception {
		// theme_count is static and outlives earlier tests, so it is reset for the cover to start
		// at skin_0.
		AlarmAct.theme_count = 0;
		ActivityController<AlarmAct> c = Robolectric.buildActivity(AlarmAct.class).setup();
		View cover = c.get().findViewById(R.id.flow_layout);
		assertEquals(asset(0).getPixel(1, 1), bitmap(cover).getPixel(1, 1));
		for (int i : new int[] {1, 2, 3, 4, 0}) {
			tick();
			assertEquals(asset(i).getPixel(1, 1), bitmap(cover).getPixel(1, 1));
		}
		// A recreated screen (a turn) keeps one timer: the cover still steps one skin a tick.
		c.pause().stop().destroy();
		// The new screen carries on from the static count rather than starting again at skin_0,
		// and moves one skin per tick.
		View again = Robolectric.buildActivity(AlarmAct.class).setup().get().findViewById(R.id.flow_layout);
		for (int i : new int[] {2, 3}) {
			tick();
			assertEquals(asset(i).getPixel(1, 1), bitmap(again).getPixel(1, 1));
		}
	}

	/** Rule: a theme in use whose picture is gone is dropped; the cover goes back to the default skins. */
	@Test
	public void missingThemePictureFallsBackToDefault() throws Exception {
		ThemeActivityTest.saveRow(13, "森林", 3);
		for (int i = 0; i < 3; i++) {
			new File(AlarmConstants.IMAGE_PATH + "online13" + i + ".jpg").delete(); // the pictures are gone
		}
		// Theme 13 is marked in use while its row remains and its files are gone.
		ShareManager.getInstance(app).SetIntValue("theme_use_id", 13);
		AlarmAct.theme_count = 0;
		AlarmAct main = Robolectric.buildActivity(AlarmAct.class).setup().get();
		// Idling runs the work the screen posted, which drops the theme.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(asset(0).getPixel(1, 1), bitmap(main.findViewById(R.id.flow_layout)).getPixel(1, 1));
		// The in-use id goes back to -1 and the row for theme 13 is deleted.
		assertEquals(-1, ShareManager.getInstance(app).getIntValue("theme_use_id", 0));
		assertEquals(0, ThemeManager.queryThemeOne(app, 13).getId());
	}

	/**
	 * One tick is 20 seconds of main looper time, the cover's step.
	 */
	private static void tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
	}

	private static Bitmap bitmap(View cover) {
		return ((BitmapDrawable) cover.getBackground()).getBitmap();
	}

	/**
	 * Decodes the asset skin_i.jpg for pixel comparison; try-with-resources closes the stream.
	 */
	private Bitmap asset(int i) throws Exception {
		try (InputStream in = app.getAssets().open("skin_" + i + ".jpg")) {
			return BitmapFactory.decodeStream(in);
		}
	}
}
