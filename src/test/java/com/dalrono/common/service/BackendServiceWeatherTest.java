/*
 * Starts the splash screen, finds the BackendService it starts, and drives that service until its
 * first cycle stores six forecast rows for one city from the stub server's WeatherPage. Each row
 * is checked against the same page's fields and against the date and Chinese weekday name worked
 * out from today. The test then blanks the stored weekdays and one temperature and lets thirty
 * minutes pass. The next cycle must rewrite those six rows in place rather than add new ones.
 */
package com.dalrono.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.activity.StartAct;
import com.dalrono.common.weather.dao.WeatherDao;
import com.dalrono.common.weather.domain.WeatherDomain;
import com.dalrono.common.weather.manager.WeatherDataManager;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.actions.WeatherPage;

/** Job: BackendService's cycle, started by the splash, stores the six-day forecast of the saved city. */
@RunWith(RobolectricTestRunner.class)
public class BackendServiceWeatherTest {

	/**
	 * One city code serves both as the page path on the stub server and as the DAO query key.
	 */
	private static final String BEIJING = "101010100";

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		TestSupport.reset();
	}

	@Test
	public void cycleInsertsSixDaysThenUpdatesThem() throws Exception {
		// the server's six days, the stored rows and today below must fall on one date
		TestSupport.awayFromMidnight();
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(StartAct.class).setup();
		Intent started;
		// getNextStartedService removes each intent it returns; the loop skips any other services
		// the splash started.
		do {
			started = shadowOf(app).getNextStartedService();
		} while (!BackendService.class.getName().equals(started.getComponent().getClassName()));
		// Built from the splash's own intent, so the service gets whatever that intent carries.
		Robolectric.buildService(BackendService.class, started).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The cycle stores rows off the main thread, so the test polls until all six are there.
		TestSupport.waitFor(() -> WeatherDao.queryByCityCode(app, BEIJING).size() == 6);

		// Decodes, as UTF-8, the same bytes the stub serves, so each stored field can be compared
		// with its source.
		JSONObject info = new JSONObject(new String(new WeatherPage().get("/data/" + BEIJING + ".html"),
				StandardCharsets.UTF_8)).getJSONObject("weatherinfo");
		List<WeatherDomain> rows = WeatherDao.queryByCityCode(app, BEIJING);
		LocalDate today = LocalDate.now();
		// Row x has id x, date today plus x-1, and fields tempx and weatherx. For x = 3: id 3, two
		// days ahead, temp3 and weather3.
		for (int x = 1; x <= 6; x++) {
			WeatherDomain row = rows.get(x - 1);
			LocalDate d = today.plusDays(x - 1);
			assertEquals(x, row.getId());
			// Month and day are not zero-padded, as in 2024年1月5日.
			assertEquals(d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日", row.getWdate());
			assertEquals(info.getString("temp" + x), row.getTemperature());
			assertEquals(info.getString("weather" + x), row.getWeatherDesc());
			assertEquals(d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA), row.getWeekday());
		}
		WeatherDomain todayRow = WeatherDataManager.getCurrentWeatherDayByDay(app);
		assertNotNull(todayRow);
		assertEquals("北京", todayRow.getCityName());

		// 下一轮（30分钟后）更新这六行，不再添加
		for (WeatherDomain row : rows) {
			// Blank weekdays give the waits below a mark that only the next cycle's rewrite can
			// clear.
			row.setWeekday("");
			WeatherDao.update(app, row);
		}
		WeatherDomain stale = rows.get(0);
		stale.setTemperature("0℃~0℃");
		WeatherDao.update(app, stale);
		// Thirty minutes of looper time brings the next cycle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		TestSupport.waitFor(() -> info.optString("temp1").equals(
				WeatherDao.queryByCityCode(app, BEIJING).get(0).getTemperature()));
		// The last row is waited on too, since the first row can be rewritten before the others.
		TestSupport.waitFor(() -> !"".equals(WeatherDao.queryByCityCode(app, BEIJING).get(5).getWeekday()));
		for (int x = 1; x <= 6; x++) {
			assertEquals(today.plusDays(x - 1).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA),
					WeatherDao.queryByCityCode(app, BEIJING).get(x - 1).getWeekday());
		}
		// Six rows across all cities shows the second cycle updated the rows rather than inserting
		// more.
		assertEquals(6, WeatherDao.queryAll(app).size());
	}
}
