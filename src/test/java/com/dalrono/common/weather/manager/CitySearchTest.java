package com.dalrono.common.weather.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalrono.android.maclock.TestSupport;
import com.dalrono.common.weather.domain.SeachAreaDomain;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city search over the seeded province and city rows, and the name/code look-ups. */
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
		assertEquals(2, found.size());

		List<SeachAreaDomain> part = AreaDataManager.queryArea(ctx, "州");
		assertTrue(infos(part).contains("广东-广州"));
		for (SeachAreaDomain d : part) {
			assertTrue(d.getCityname().contains("州"));
		}
		assertEquals(0, AreaDataManager.queryArea(ctx, "伦敦").size());
	}

	@Test
	public void hotCitiesAndNameLookupsComeFromTheSeed() {
		assertEquals(11, AreaDataManager.queryAllHotCity(ctx).size());
		assertEquals("北京", AreaDataManager.queryAllHotCity(ctx).get(0).getCname());
		// 未选城市时默认北京
		assertEquals("北京", WeatherDataManager.getCurrentLocationCityName(ctx));
	}
}
