/*
 * Robolectric tests of AreaDataManager and WeatherDataManager over the seeded city database, which
 * TestSupport.reset sets up before each test. infos turns a result list into its area strings of
 * the form "province-city" for easy matching. Other tests cover database upgrade and the stub
 * location client.
 */
package com.dalrono.common.weather.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.baidu.location.LocationClient;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.common.dbhelp.DBManager;
import com.dalrono.common.weather.domain.SeachAreaDomain;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city search over the seeded province and city rows (also after an upgrade), the name/code look-ups and locating. */
@RunWith(RobolectricTestRunner.class)
public class CitySearchTest {

	private Context ctx;

	@Before
	public void setUp() {
		TestSupport.reset();
		ctx = RuntimeEnvironment.getApplication();
	}

	private static List<String> infos(List<SeachAreaDomain> list) {
		List<String> out = new ArrayList<String>();
		for (SeachAreaDomain d : list) {
			out.add(d.getAreainfo());
		}
		return out;
	}

	@Test
	public void searchListsProvinceAndCityOfEveryMatch() {
		List<String> found = infos(AreaDataManager.queryArea(ctx, "朝阳"));
		assertTrue(found.toString(), found.contains("北京-朝阳"));
		assertTrue(found.toString(), found.contains("辽宁-朝阳"));
		// Two provinces each have a city with this name, and both must appear, with nothing else.
		assertEquals(2, found.size());

		// A single character matches any city name containing it, not only whole names.
		List<SeachAreaDomain> part = AreaDataManager.queryArea(ctx, "州");
		assertTrue(infos(part).contains("广东-广州"));
		for (SeachAreaDomain d : part) {
			assertTrue(d.getCityname().contains("州"));
		}
		// A name missing from the seed gives an empty list.
		assertEquals(0, AreaDataManager.queryArea(ctx, "伦敦").size());
	}

	@Test
	public void hotCitiesAndNameLookupsComeFromTheSeed() {
		// The seed has 11 hot cities, with 北京 first.
		assertEquals(11, AreaDataManager.queryAllHotCity(ctx).size());
		assertEquals("北京", AreaDataManager.queryAllHotCity(ctx).get(0).getCname());
		// 未选城市时默认北京
		assertEquals("北京", WeatherDataManager.getCurrentLocationCityName(ctx));
	}

	@Test
	public void seedRowsHaveTheirOwnIdAndCode() {
		Cursor c = DBManager.createInstance(ctx).query("select cname from city where id = '164'");
		assertTrue(c.moveToFirst());
		assertEquals("张掖", c.getString(0));
		c.close();
		// 汉沽不与蓟县同一个Code
		assertEquals("101030800", AreaDataManager.queryArea(ctx, "汉沽").get(0).getCitycode());
	}

	@Test
	public void upgradeRunsAgainOverAnEarlierBackup() {
		for (int i = 0; i < 2; i++) {
			// 旧版本的库：下次打开时升级（第二次时已有上次升级留下的 back_up_alarm）
			DBManager.createInstance(ctx).executeSql("PRAGMA user_version = 4");
			TestSupport.reset();
			assertEquals(11, AreaDataManager.queryAllHotCity(ctx).size());
		}
	}

	@Test
	public void aNewLocationRequestStopsTheWaitingClient() {
		// The stub LocationClient never calls its listener, so the first client is still waiting
		// when the second request arrives. That request must stop the first client and start its
		// own.
		WeatherDataManager.autoLocationCityCode(ctx);
		LocationClient first = AutoLocationManager.mLocationClient;
		WeatherDataManager.autoLocationCityCode(ctx);
		assertFalse(first.isStarted());
		assertTrue(AutoLocationManager.mLocationClient.isStarted());
	}
}
