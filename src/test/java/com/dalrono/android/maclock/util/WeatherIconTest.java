/*
 * Checks ImageUtil's mapping from a weather text to an icon drawable id, and the background table
 * that initAlertBkgImg writes into ShareManager. A text with its own entry gets that icon. Any
 * other text falls back to the first known kind it contains, or gets 0 if it contains none. The
 * background lookup returns the caller's default for a kind it does not hold.
 */
package com.dalrono.android.maclock.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.common.util.share.ShareManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The weather icon chosen for a weather text, and the ringing screen's background table. */
@RunWith(RobolectricTestRunner.class)
public class WeatherIconTest {

	private Context ctx;

	@Before
	public void setUp() {
		TestSupport.reset();
		ctx = RuntimeEnvironment.getApplication();
	}

	@Test
	public void exactTextsPickTheirOwnIcon() {
		assertEquals(R.drawable.img0, ImageUtil.getResourdImageId(ctx, "晴"));
		assertEquals(R.drawable.img1, ImageUtil.getResourdImageId(ctx, "多云"));
		assertEquals(R.drawable.img4, ImageUtil.getResourdImageId(ctx, "雷阵雨"));
		assertEquals(R.drawable.img28, ImageUtil.getResourdImageId(ctx, "多云转晴"));
		assertEquals(R.drawable.img3, ImageUtil.getResourdImageId(ctx, "霾"));
	}

	@Test
	public void otherTextsFallBackToTheFirstKindTheyContain() {
		// "晴" is tried before "多云"
		assertEquals(R.drawable.img0, ImageUtil.getResourdImageId(ctx, "阴转晴"));
		// No exact entry for this text, yet it still gets an icon through a kind it contains.
		assertEquals(R.drawable.img2, ImageUtil.getResourdImageId(ctx, "阴转小雨"));
		// Nothing known in the text gives 0, not a fallback drawable.
		assertEquals(0, ImageUtil.getResourdImageId(ctx, "冰雹"));
	}

	@Test
	public void backgroundsAreKeptByWeatherKind() {
		// The table has to be written before it is read. The second argument of getMapValue is
		// what comes back for a missing key.
		ImageUtil.initAlertBkgImg(ctx);
		ShareManager sm = ShareManager.getInstance(ctx);
		assertEquals(R.drawable.weather_findy_bg, sm.getMapValue("晴", 0));
		assertEquals(R.drawable.weather_spit_bg, sm.getMapValue("雷阵雨", 0));
		assertEquals(R.drawable.weather_scouther_bg, sm.getMapValue("暴雪", 0));
		// Not in the table, so the default passed in is returned.
		assertEquals(R.drawable.weather_normal_bg, sm.getMapValue("冰雹", R.drawable.weather_normal_bg));
	}
}
