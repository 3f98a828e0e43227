/*
 * Drives the city picker the way a user reaches it: AlarmAct is set up, its weather block is
 * clicked, and the started intent is checked and then built into SelectCityActivity. The list
 * carries one header row ahead of the cities, so counts are written as 1 plus the data rows and
 * data starts at position 1. Searching filters the list; picking a row saves its code under
 * "LOC_CODE_KEY", closes the picker and leads to weather rows in WeatherDao, which the main screen
 * shows after a resume.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.common.util.share.ShareManager;
import com.dalrono.common.weather.dao.WeatherDao;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job: choosing the city from the main screen's weather block. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

	private Application app;
	/**
	 * Kept so the second test can pause and resume the main screen and reopen the picker from it.
	 */
	private ActivityController<AlarmAct> main;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/** Opens the picker as the user does: a tap on the main screen's weather block. */
	private SelectCityActivity openPicker() {
		// setup runs the main screen through create, start and resume before the tap.
		main = Robolectric.buildActivity(AlarmAct.class).setup();
		main.get().findViewById(R.id.weather_condition_layout).performClick();
		Intent next = shadowOf(main.get()).getNextStartedActivity();
		// The target class is checked before it is built, so a wrong screen fails here.
		assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(SelectCityActivity.class, next).setup().get();
	}

	private static String row(ListView list, int position) {
		// A null convertView builds a fresh row to read the city name from.
		return ((TextView) list.getAdapter().getView(position, null, list)
				.findViewById(R.id.list_city_name)).getText().toString();
	}

	@Test
	public void headerHotCitiesAndSearch() {
		SelectCityActivity act = openPicker();
		ListView list = (ListView) act.findViewById(R.id.city_list);
		EditText search = (EditText) act.findViewById(R.id.search_city_content);

		assertEquals(act.getString(R.string.select_city_current) + "北京",
				((TextView) act.findViewById(R.id.header_view_current_city)).getText().toString());
		// With no search: one header plus eleven hot cities, the first two being Beijing and
		// Shanghai.
		assertEquals(1 + 11, list.getAdapter().getCount());
		assertEquals("北京", row(list, 1));
		assertEquals("上海", row(list, 2));

		search.setText("朝阳");
		// "朝阳" matches two places, each shown with its province prefix.
		assertEquals(1 + 2, list.getAdapter().getCount());
		assertEquals("北京-朝阳", row(list, 1));
		assertEquals("辽宁-朝阳", row(list, 2));

		search.setText("伦敦");
		assertEquals(1 + 1, list.getAdapter().getCount());
		// With no match a single placeholder row shows, and tapping it leaves the picker open.
		assertEquals("没有相关地区", row(list, 1));
		list.performItemClick(null, 1, 1);
		assertFalse(act.isFinishing());

		// 第11个字被删掉，并提示
		search.setText("一二三四五六七八九十");
		search.setSelection(10);
		search.append("多");
		assertEquals("一二三四五六七八九十", search.getText().toString());
		assertEquals(act.getString(R.string.select_city_error), ShadowToast.getTextOfLatestToast());

		search.setText("");
		// Clearing the search brings the hot list back.
		assertEquals(1 + 11, list.getAdapter().getCount());
	}

	@Test
	public void pickSavesTheCodeFetchesAndTheMainScreenFollows() {
		SelectCityActivity act = openPicker();
		ListView list = (ListView) act.findViewById(R.id.city_list);
		((EditText) act.findViewById(R.id.search_city_content)).setText("朝阳");
		assertEquals("辽宁-朝阳", row(list, 2));
		// Position 2 is 辽宁-朝阳; position 1 holds the same-named 北京-朝阳.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);

		// 同名的"北京-朝阳"不会被存成所选城市
		assertEquals("101071201", ShareManager.getInstance(app).getStringValue("LOC_CODE_KEY", ""));
		// The toast names only the city part, without the province.
		assertEquals(act.getString(R.string.have_selected) + "朝阳", ShadowToast.getTextOfLatestToast());
		assertTrue(act.isFinishing());
		// Six weather rows are awaited for the saved code, and none appear under the other code
		// checked.
		TestSupport.waitFor(() -> WeatherDao.queryByCityCode(app, "101071201").size() == 6);
		assertEquals(0, WeatherDao.queryByCityCode(app, "101010300").size());

		// Pausing and resuming the main screen makes it show the new city, written with two
		// trailing spaces.
		main.pause().resume();
		TestSupport.waitFor(() -> "朝阳  ".equals(
				((TextView) main.get().findViewById(R.id.current_city)).getText().toString()));

		// 热门城市
		main.get().findViewById(R.id.weather_condition_layout).performClick();
		SelectCityActivity again = Robolectric.buildActivity(SelectCityActivity.class,
				shadowOf(main.get()).getNextStartedActivity()).setup().get();
		ListView hot = (ListView) again.findViewById(R.id.city_list);
		// Unfiltered, position 2 is the second hot city, and its code replaces the earlier one.
		hot.performItemClick(hot.getAdapter().getView(2, null, hot), 2, 2);
		assertEquals("101020100", ShareManager.getInstance(app).getStringValue("LOC_CODE_KEY", ""));
		TestSupport.waitFor(() -> WeatherDao.queryByCityCode(app, "101020100").size() == 6);
	}
}
