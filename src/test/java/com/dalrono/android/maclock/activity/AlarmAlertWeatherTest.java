/*
 * Checks the ringing screen's weather block and background in the same three cases as the main
 * screen: server data, today's stored row offline, and nothing at all. setUp runs StartAct first.
 * ring() opens the ringing screen and returns the root of its views, and assertWeather then checks
 * the texts, icon and background together. Expected texts come from the stub pages via
 * AlarmActWeatherTest.page.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.common.weather.dao.WeatherDao;
import com.dalrono.common.weather.manager.WeatherDataManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the weather block and the weather background of the ringing screen. */
@RunWith(RobolectricTestRunner.class)
public class AlarmAlertWeatherTest {

	/** The background for each of Beijing's weather texts in stubs/data/weather.json. */
	private static final Map<String, Integer> BG = new HashMap<String, Integer>();
	static {
		// Each key must match a weather text the stub can return, or BG.get yields null and
		// assertWeather fails on intValue; 多云转晴 shares the 晴 background.
		BG.put("晴", R.drawable.weather_findy_bg);
		BG.put("多云", R.drawable.weather_cloudy_bg);
		BG.put("阴", R.drawable.weather_overcast_bg);
		BG.put("小雨", R.drawable.weather_spit_bg);
		BG.put("多云转晴", R.drawable.weather_findy_bg);
		BG.put("雾", R.drawable.weather_fog_bg);
		BG.put("小雪", R.drawable.weather_scouther_bg);
	}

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
		// 启动页保存天气背景表
		Robolectric.buildActivity(StartAct.class).setup();
	}

	/** The ringing screen's own view tree (it lives in the lock layer, not the content view). */
	private View ring() {
		Intent intent = new Intent(app, AlarmAlertFullScreen.class);
		// An empty AlarmDomain is enough: only the alarm extra is supplied, with no alarm_id.
		intent.putExtra("intent.extra.alarm", new AlarmDomain(app));
		Robolectric.buildActivity(AlarmAlertFullScreen.class, intent).setup();
		return AlarmAlertFullScreen.ringLayout.getRootView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private void networkOff() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * temps is high~low: the offline case passes the stored string as is, and the server case
	 * joins temp1 and temp2 with ~ to match.
	 */
	private static void assertWeather(View root, String weather, String temps) {
		assertEquals(View.VISIBLE, root.findViewById(R.id.weather_condition_layout).getVisibility());
		assertEquals(weather, text(root, R.id.ring_current_type));
		assertEquals(temps.split("~")[0], text(root, R.id.ring_height_temp));
		assertEquals(temps.split("~")[1], text(root, R.id.ring_low_temp));
		ImageView icon = (ImageView) root.findViewById(R.id.ring_weather_icon);
		assertNotEquals(0, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// The background is read off alert_big_layout and compared with the drawable BG lists for
		// that weather text.
		int bg = shadowOf(root.findViewById(R.id.alert_big_layout).getBackground()).getCreatedFromResId();
		assertEquals(BG.get(weather).intValue(), bg);
	}

	@Test
	public void currentDayFromTheServerSetsTheBackground() throws Exception {
		View root = ring();
		// The server fetch is asynchronous, so the block is awaited before it is read.
		TestSupport.waitFor(() -> root.findViewById(R.id.weather_condition_layout).getVisibility() == View.VISIBLE);
		JSONObject now = AlarmActWeatherTest.page("/data/cityinfo/101010100.html");
		// No trailing spaces here, unlike the main screen's city label.
		assertEquals("北京", text(root, R.id.ring_current_city));
		assertWeather(root, now.getString("weather"), now.getString("temp1") + "~" + now.getString("temp2"));
	}

	@Test
	public void todaysStoredRowWithoutNetwork() throws Exception {
		WeatherDataManager.initDefaultWeatherData(app);
		// The six stored rows are awaited before the network is cut, so the screen can only use
		// the table.
		TestSupport.waitFor(() -> WeatherDao.queryByCityCode(app, "101010100").size() == 6);
		networkOff();
		View root = ring();
		JSONObject six = AlarmActWeatherTest.page("/data/101010100.html");
		assertWeather(root, six.getString("weather1"), six.getString("temp1"));
	}

	@Test
	public void noDataAndNoNetworkShowsTheNetworkHint() {
		networkOff();
		View root = ring();
		assertEquals(View.GONE, root.findViewById(R.id.weather_condition_layout).getVisibility());
		// Without data the hint appears in ring_weather_adding, not in a separate view.
		assertEquals(app.getString(R.string.bad_network), text(root, R.id.ring_weather_adding));
	}
}
