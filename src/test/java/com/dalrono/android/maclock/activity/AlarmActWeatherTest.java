/*
 * Checks the main screen's weather block in three cases: fresh data fetched from the test server,
 * today's row read from the weather table with the network off, and neither available. Expected
 * texts are read through page() from the same stub pages the server serves, so the assertions
 * follow the stub data rather than fixed values.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.util.ImageUtil;
import com.dalrono.common.weather.dao.WeatherDao;
import com.dalrono.common.weather.domain.WeatherDomain;
import com.dalrono.common.weather.manager.WeatherDataManager;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.actions.WeatherPage;

/** Job: the main screen's weather block. */
@RunWith(RobolectricTestRunner.class)
public class AlarmActWeatherTest {

	private Application app;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		TestSupport.reset();
		// the stored days, the app's today and the server's page must fall on one date
		TestSupport.awayFromMidnight();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Loads the stub page for a path, decodes it as UTF-8 JSON and returns its weatherinfo object;
	 * AlarmAlertWeatherTest reuses it, which is why it is static and package-visible.
	 */
	static JSONObject page(String path) throws Exception {
		return new JSONObject(new String(new WeatherPage().get(path), StandardCharsets.UTF_8))
				.getJSONObject("weatherinfo");
	}

	private static String text(AlarmAct act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	private void networkOff() {
		// A null active network makes the device look offline to ConnectivityManager callers.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void currentDayComesFromTheServer() throws Exception {
		AlarmAct act = Robolectric.buildActivity(AlarmAct.class).setup().get();
		View desc = act.findViewById(R.id.weather_desc_layout);
		// The block is filled after an asynchronous fetch, so the test waits for it to show.
		TestSupport.waitFor(() -> desc.getVisibility() == View.VISIBLE);

		JSONObject now = page("/data/cityinfo/101010100.html");
		// The city label on the server path carries two trailing spaces, unlike the plain name on
		// the offline path.
		assertEquals("北京  ", text(act, R.id.current_city));
		assertEquals(now.getString("weather"), text(act, R.id.current_type));
		assertEquals(now.getString("temp1"), text(act, R.id.height_temp));
		assertEquals(now.getString("temp2"), text(act, R.id.low_temp));
		// The icon must come from a resource, namely the one ImageUtil picks for the weather text.
		int icon = shadowOf(((ImageView) act.findViewById(R.id.weather_icon)).getDrawable()).getCreatedFromResId();
		assertNotEquals(0, icon);
		assertEquals(ImageUtil.getResourdImageId(act, now.getString("weather")), icon);
		assertEquals(View.GONE, act.findViewById(R.id.server_not_available).getVisibility());
	}

	@Test
	public void todaysStoredRowShowsWithoutNetwork() throws Exception {
		// 上一次存到一半就失败（只剩两行）：这次重新存满六天
		WeatherDomain half = new WeatherDomain();
		// Two rows with ids 1 and 2 and only the city code set.
		half.setCitycode("101010100");
		for (int x = 1; x <= 2; x++) {
			half.setId(x);
			WeatherDao.insert(app, half);
		}
		WeatherDataManager.initDefaultWeatherData(app);
		// initDefaultWeatherData works in the background; the wait is for exactly six rows, so the
		// two partial rows must end up completed or replaced, not added to.
		TestSupport.waitFor(() -> WeatherDao.queryByCityCode(app, "101010100").size() == 6);
		networkOff();

		AlarmAct act = Robolectric.buildActivity(AlarmAct.class).setup().get();
		JSONObject six = page("/data/101010100.html");
		assertEquals(View.VISIBLE, act.findViewById(R.id.weather_desc_layout).getVisibility());
		assertEquals(six.getString("weather1"), text(act, R.id.current_type));
		// The six-day page stores today's range as high~low in one string, which is split here for
		// the two labels.
		String[] temps = six.getString("temp1").split("~");
		assertEquals(temps[0], text(act, R.id.height_temp));
		assertEquals(temps[1], text(act, R.id.low_temp));
	}

	@Test
	public void noDataAndNoNetworkShowsTheNetworkHint() {
		networkOff();
		AlarmAct act = Robolectric.buildActivity(AlarmAct.class).setup().get();
		// With nothing stored and no network, the data layout is hidden and the hint shows the
		// bad-network text.
		assertEquals(View.GONE, act.findViewById(R.id.weather_desc_layout).getVisibility());
		assertEquals(View.VISIBLE, act.findViewById(R.id.server_not_available).getVisibility());
		assertEquals(act.getString(R.string.bad_network), text(act, R.id.server_not_available));
		assertEquals("北京", text(act, R.id.current_city));
	}
}
