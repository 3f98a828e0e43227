/*
 * Tests the skin screens of ThemeActivity against the stub server's ThemeAction catalogue.
 * Downloaded themes exist as rows in ThemeManager plus picture files under IMAGE_PATH, and the
 * local tab shows them after a default entry. The online tab lists the catalogue. A paid download
 * runs through LoginActivity, TestSupport.register, a confirm dialog and DownMessageService. Its
 * effects are checked in four places: the theme row, the files, the local points value
 * ("total_jyz" in ShareManager) and the server's account. savePictures and saveRow stage an
 * already downloaded theme, and ThemeDetailActivityTest uses them too.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.alarm.domain.Theme;
import com.dalrono.android.maclock.alarm.service.DownMessageService;
import com.dalrono.android.maclock.alarm.task.SubmitRegisterDataTask;
import com.dalrono.android.maclock.constants.AlarmConstants;
import com.dalrono.android.maclock.util.FileCacheManager;
import com.dalrono.android.maclock.util.ImageCacheManager;
import com.dalrono.android.maclock.util.ImageCacheView;
import com.dalrono.common.theme.domain.ThemeDomain;
import com.dalrono.common.theme.manager.ThemeManager;
import com.dalrono.common.theme.parser.ThemeParser;
import com.dalrono.common.util.common.CommonUtil;
import com.dalrono.common.util.share.ShareManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Action;
import stubs.StubServer;
import stubs.actions.Accounts;

/** Skins: the local and online tabs of ThemeActivity and the paid download. */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void reset() {
		TestSupport.reset();
		ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing picture decodes to null, as on a device
	}

	/** The skin button of the main screen opens the local tab: the default skin and each downloaded theme. */
	@Test
	public void localTabListsDefaultAndDownloadedThemesAndOpensDetail() throws Exception {
		// Theme 12 gets both its files and its row; theme 99 gets only a row.
		savePictures(12, 4);
		saveRow(12, "秋日", 4);
		saveRow(99, "gone", 3); // its pictures are not on storage

		// The skin screen is reached from the main screen's button, so the test also checks which
		// activity that button starts.
		AlarmAct main = Robolectric.buildActivity(AlarmAct.class).setup().get();
		main.findViewById(R.id.skin_ib).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(ThemeActivity.class.getName(), open.getComponent().getClassName());
		ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class, open).setup().get();

		GridView grid = themes.findViewById(R.id.theme_gridview);
		// Two entries are the default plus theme 12. Theme 99 does not appear because its pictures
		// are missing.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("默认主题", name(grid, 0));
		assertEquals("秋日", name(grid, 1));
		assertEquals(0, ThemeManager.queryThemeOne(app, 99).getId()); // row without pictures deleted

		// A downloaded theme opens the detail screen with its own id, while the default entry at
		// position 0 passes -1.
		click(grid, 1);
		Intent detail = shadowOf(themes).getNextStartedActivity();
		assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(12, detail.getIntExtra("theme_id", 0));
		click(grid, 0);
		assertEquals(-1, shadowOf(themes).getNextStartedActivity().getIntExtra("theme_id", 0));
	}

	/** The online tab shows ThemeAction's list with thumbnails from their URLs, names and counts. */
	@Test
	public void onlineTabShowsCatalogueWithThumbnails() throws Exception {
		// Theme 13 is staged as downloaded, so only its online item shows the selected mark and
		// every other item hides it.
		savePictures(13, 3);
		saveRow(13, "森林", 3);
		// Read before the screen opens, so the expected list matches what the activity fetches.
		JSONArray catalogue = catalogue();
		ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		GridView grid = openOnline(themes);

		assertEquals(catalogue.length(), grid.getAdapter().getCount());
		for (int i = 0; i < catalogue.length(); i++) {
			JSONObject t = catalogue.getJSONObject(i);
			String url = t.getString("PIC_ONE");
			View item = grid.getChildAt(i);
			assertEquals(t.getString("THEME_NAME"), ((TextView) item.findViewById(R.id.theme_name_tv)).getText().toString());
			assertEquals(t.getString("DOWN_NUMBER"), ((TextView) item.findViewById(R.id.theme_down_num_tv)).getText().toString());
			assertEquals(t.getInt("THEME_ID") == 13 ? View.VISIBLE : View.GONE,
					item.findViewById(R.id.theme_select_img).getVisibility());
			// Thumbnails are found by their tag, which is the picture URL. The wait requires the
			// bitmap to come from the file cache path for that URL, not only that some drawable is
			// set.
			ImageCacheView thumb = (ImageCacheView) grid.findViewWithTag(url);
			// shown from the file the download wrote to the file cache, and kept in the memory cache
			TestSupport.waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable && FileCacheManager.getImagePath(url)
					.equals(shadowOf(((BitmapDrawable) thumb.getDrawable()).getBitmap()).getCreatedFromPath()));
			// The same URL must also give a bitmap from the memory cache that was decoded from
			// that file.
			Bitmap cached = ImageCacheManager.getInstance().getBitmapFromMemoryCache(url);
			assertEquals(FileCacheManager.getImagePath(url), shadowOf(cached).getCreatedFromPath());
		}
	}

	/** A new user is sent to log in, registers, pays 5 points and gets the theme saved, recorded and marked. */
	@Test
	public void paidDownloadFromLoginToSavedTheme() throws Exception {
		// The controller is kept so the screen can be stopped while login runs and then restarted,
		// as the system would do.
		ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class).setup();
		ThemeActivity themes = controller.get();
		GridView grid = openOnline(themes);
		// The download count is read before the download, so the later check can expect exactly
		// one more.
		int pos = positionOf(grid, 11);
		int downs = downNumber(11);

		// With no user name stored, tapping a paid theme opens LoginActivity instead of the
		// confirm dialog.
		click(grid, pos);
		Intent login = shadowOf(themes).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		controller.pause().stop();
		// nanoTime makes the address unique on the shared server. A new account has 10 points
		// locally afterwards.
		TestSupport.register(login, "skin" + System.nanoTime() + "@example.com");
		assertEquals(10, prefs().getIntValue("total_jyz", 0));
		controller.restart().resume();

		// The grid is looked up again after the restart, and the same position must still hold
		// theme 11 from the online list.
		grid = themes.findViewById(R.id.theme_gridview);
		assertEquals(11, ((Theme) grid.getAdapter().getItem(pos)).getId()); // the online list is still shown
		click(grid, pos);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		// left_tv is the confirm button of the dialog; the tap asks for DownMessageService to
		// start.
		confirm.findViewById(R.id.left_tv).performClick();
		runDownload(11, pos);

		// The row for theme 11 marked "1" shows the download has been recorded; its three pictures
		// must then be on disk.
		TestSupport.waitFor(() -> "1".equals(ThemeManager.queryThemeOne(app, 11).getTheme_isSelect()));
		for (int i = 0; i < 3; i++) {
			assertTrue(new File(AlarmConstants.IMAGE_PATH + "online11" + i + ".jpg").isFile());
		}
		assertEquals(downs + 1, downNumber(11)); // UpThemeAction counted it
		final GridView shown = grid;
		TestSupport.waitFor(() -> shown.getChildAt(pos).findViewById(R.id.theme_select_img).getVisibility() == View.VISIBLE);
		assertEquals(String.valueOf(downs + 1),
				((TextView) grid.getChildAt(pos).findViewById(R.id.theme_down_num_tv)).getText().toString());
		// 10 − 5 leaves 5 points, both in local preferences and on the server account found by the
		// device UUID.
		TestSupport.waitFor(() -> prefs().getIntValue("total_jyz", 0) == 5);
		assertEquals(5, Accounts.byUuid(CommonUtil.getUUID(app)).points);

		// Tapping a theme that is already downloaded only shows a toast and requests no service.
		click(grid, pos);
		assertEquals("亲，该主题已下载了哦！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedService());
	}

	/** Rule: the broadcast records the theme's row with its picture count, path and downloaded flag; the local tab lists it. */
	@Test
	public void broadcastWritesThemeRow() throws Exception {
		ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		GridView grid = openOnline(themes);
		int pos = positionOf(grid, 12);
		// The pictures are saved before the broadcast, so the receiver finds four of them.
		savePictures(12, 4);
		// This broadcast is what the running download service sends: the theme id and its grid
		// position.
		themes.sendBroadcast(new Intent("update.online.theme").putExtra("id", 12).putExtra("position", pos));
		TestSupport.waitFor(() -> ThemeManager.queryThemeOne(app, 12).getId() == 12);

		ThemeDomain row = ThemeManager.queryThemeOne(app, 12);
		assertEquals("秋日", row.getTheme_name());
		assertEquals(AlarmConstants.IMAGE_PATH, row.getTheme_path());
		assertEquals(4, row.getTheme_pic_number());
		assertEquals("4", row.getTheme_number());
		assertEquals("1", row.getTheme_isSelect());
		assertTrue(((Theme) grid.getAdapter().getItem(pos)).isSelect());
		// Switching to the local tab reuses the same GridView, so name() reads the new adapter.
		themes.findViewById(R.id.local_theme_view).performClick();
		assertEquals("秋日", name(grid, 1));
	}

	/** Rule: a download needs more than 5 points; with 5 the user is told so and nothing starts. */
	@Test
	public void pointsCheckRefusesFiveAndAllowsSix() throws Exception {
		ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		GridView grid = openOnline(themes);
		// A stored user name skips the login step, so only the points check decides the outcome.
		prefs().SetStringValue("user_name", "someone@example.com");
		prefs().SetIntValue("total_jyz", 5);
		click(grid, 0);
		assertEquals("对不起，您的经验值不足，无法下载该主题！", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		// With 6 points the confirm dialog appears, so the threshold is strictly more than 5.
		prefs().SetIntValue("total_jyz", 6);
		click(grid, 0);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Rule (the mended slip): after a download cancelled with Back, the next download is still recorded. */
	@Test
	public void downloadAfterCancelledOneIsRecorded() throws Exception {
		// submitRegisterData returns 1 when it succeeds; user_name is then set so that clicks skip
		// login.
		assertEquals(1, SubmitRegisterDataTask.submitRegisterData(app, "skin" + System.nanoTime() + "@example.com", "abc123"));
		prefs().SetStringValue("user_name", "x");
		ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		GridView grid = openOnline(themes);
		int pos = positionOf(grid, 13);

		click(grid, pos);
		ShadowDialog.getLatestDialog().findViewById(R.id.left_tv).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// Back cancels the progress dialog, but the service start had already been requested. It
		// is taken from the queue here so that runDownload sees only the second start.
		progress.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(progress.isShowing());
		assertNotNull(shadowOf(app).getNextStartedService());

		click(grid, pos);
		ShadowDialog.getLatestDialog().findViewById(R.id.left_tv).performClick();
		runDownload(13, pos);
		TestSupport.waitFor(() -> "1".equals(ThemeManager.queryThemeOne(app, 13).getTheme_isSelect()));
		// Points settle at 5, so only the second download is charged.
		TestSupport.waitFor(() -> prefs().getIntValue("total_jyz", 0) == 5);
	}

	/** Rule: a second download started while the first runs saves and records each theme under its own id. */
	@Test
	public void twoDownloadsAtOnceRecordEachTheme() throws Exception {
		assertEquals(1, SubmitRegisterDataTask.submitRegisterData(app, "skin" + System.nanoTime() + "@example.com", "abc123"));
		prefs().SetStringValue("user_name", "x");
		// The points are set once, before both clicks.
		prefs().SetIntValue("total_jyz", 10);
		ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		GridView grid = openOnline(themes);
		ServiceController<DownMessageService> service = null;
		for (int id : new int[] {11, 13}) {
			click(grid, positionOf(grid, id));
			ShadowDialog.getLatestDialog().findViewById(R.id.left_tv).performClick();
			Intent start = shadowOf(app).getNextStartedService();
			// the running service takes the second start
			service = service == null ? Robolectric.buildService(DownMessageService.class, start).create() : service.withIntent(start);
			// The theme id doubles as the start id, so the two starts are distinct.
			service.startCommand(0, id);
		}
		TestSupport.waitFor(() -> "1".equals(ThemeManager.queryThemeOne(app, 11).getTheme_isSelect())
				&& "1".equals(ThemeManager.queryThemeOne(app, 13).getTheme_isSelect()));
		// The row name comes from the catalogue entry of theme 11, not from either staging helper.
		assertEquals("蓝天", ThemeManager.queryThemeOne(app, 11).getTheme_name());
		for (int i = 0; i < 3; i++) {
			assertTrue(new File(AlarmConstants.IMAGE_PATH + "online11" + i + ".jpg").isFile());
			assertTrue(new File(AlarmConstants.IMAGE_PATH + "online13" + i + ".jpg").isFile());
		}
	}

	/** Rule: a reply that brings no themes gives none, not those of the reply before. */
	@Test
	public void noReplyGivesNoThemesOfEarlierReply() throws Exception {
		Map<String, String> form = new HashMap<>();
		form.put("CMD", "CMD_SUBMIT_THEME_TASK");
		// Asks ThemeAction directly for a reply and parses it, so the parser has just returned a
		// full list.
		String reply = StubServer.<Action>handler("stubs.actions.ThemeAction").handle(form);
		assertEquals(catalogue().length(), ThemeParser.getThemeJson(reply, app).size());
		// A null reply must give null and not the list parsed from the previous reply.
		assertNull(ThemeParser.getThemeJson(null, app));
	}

	// ---- helpers ----

	private ShareManager prefs() {
		return ShareManager.getInstance(app);
	}

	/** Runs the DownMessageService start the activity asked for. */
	private void runDownload(int id, int pos) {
		// Takes the next requested service start. The start must target DownMessageService and
		// carry the theme id and grid position the activity chose, and it then runs once.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(DownMessageService.class.getName(), start.getComponent().getClassName());
		assertEquals(id, start.getIntExtra("id", 0));
		assertEquals(pos, start.getIntExtra("position", -1));
		Robolectric.buildService(DownMessageService.class, start).create().startCommand(0, 1);
	}

	/**
	 * Waits until the adapter has more than one entry and every entry is laid out as a child, so
	 * getChildAt(i) lines up with adapter position i.
	 */
	private GridView openOnline(ThemeActivity themes) {
		themes.findViewById(R.id.online_theme_view).performClick();
		GridView grid = themes.findViewById(R.id.theme_gridview);
		TestSupport.waitFor(() -> grid.getAdapter().getCount() > 1 && grid.getChildCount() == grid.getAdapter().getCount());
		return grid;
	}

	/**
	 * Finds a theme's adapter position by id and fails the test if the online list lacks it.
	 */
	private static int positionOf(GridView grid, int id) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((Theme) grid.getAdapter().getItem(i)).getId() == id) {
				return i;
			}
		}
		throw new AssertionError("no theme " + id);
	}

	/**
	 * Builds a fresh item view with no view to reuse, so this works for positions that are not
	 * laid out.
	 */
	private static String name(GridView grid, int pos) {
		View item = grid.getAdapter().getView(pos, null, grid);
		return ((TextView) item.findViewById(R.id.theme_name_tv)).getText().toString();
	}

	/**
	 * Clicks with a freshly built item view rather than a laid-out child, so any adapter position
	 * can be clicked.
	 */
	private static void click(GridView grid, int pos) {
		grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
	}

	/** The server's current catalogue, as ThemeAction answers it. */
	private static JSONArray catalogue() throws Exception {
		Action a = StubServer.handler("stubs.actions.ThemeAction");
		Map<String, String> form = new HashMap<>();
		form.put("CMD", "CMD_SUBMIT_THEME_TASK");
		return new JSONObject(a.handle(form)).getJSONArray("MSG");
	}

	/**
	 * Reads DOWN_NUMBER from a fresh catalogue, so it reflects downloads counted since the last
	 * call.
	 */
	private static int downNumber(int id) throws Exception {
		JSONArray all = catalogue();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getInt("THEME_ID") == id) {
				return all.getJSONObject(i).getInt("DOWN_NUMBER");
			}
		}
		throw new AssertionError("no theme " + id);
	}

	/** A theme downloaded earlier: its pictures under IMAGE_PATH, copied from the server's files. */
	static void savePictures(int id, int n) throws Exception {
		// Files are named IMAGE_PATH + "online" + id + index + ".jpg", so picture 3 of theme 12 is
		// online123.jpg. REPLACE_EXISTING lets a test stage a theme that an earlier test already
		// wrote.
		new File(AlarmConstants.IMAGE_PATH).mkdirs();
		for (int i = 0; i < n; i++) {
			java.nio.file.Files.copy(new File(StubServer.dir(), "files/themes/" + id + "/" + i + ".jpg").toPath(),
					new File(AlarmConstants.IMAGE_PATH + "online" + id + i + ".jpg").toPath(),
					java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Stores the count both as a string and as the picture count. It also sets isSelect to "1",
	 * the flag a finished download leaves.
	 */
	static void saveRow(int id, String name, int n) {
		ThemeDomain d = new ThemeDomain();
		d.setId(id);
		d.setTheme_name(name);
		d.setTheme_path(AlarmConstants.IMAGE_PATH);
		d.setTheme_number(n + "");
		d.setTheme_pic_number(n);
		d.setTheme_isSelect("1");
		ThemeManager.insert(RuntimeEnvironment.getApplication(), d);
	}
}
