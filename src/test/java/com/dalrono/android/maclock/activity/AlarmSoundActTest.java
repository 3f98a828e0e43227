package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;


import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.alarm.domain.RingTone;
import com.dalrono.android.maclock.alarm.service.AlarmKlaxon;
import com.dalrono.android.maclock.alarm.service.DownRingMsgService;
import com.dalrono.android.maclock.alarm.task.SubmitRegisterDataTask;
import com.dalrono.android.maclock.constants.AlarmConstants;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.widget.PullDownListView;
import com.dalrono.common.ring.dao.RingDao;
import com.dalrono.common.ring.domain.RingDomain;
import com.dalrono.common.ring.manager.RingManager;
import com.dalrono.common.ring.parser.RingParser;
import com.dalrono.common.util.common.CommonUtil;
import com.dalrono.common.util.share.ShareManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubs.Action;
import stubs.StubServer;
import stubs.actions.Accounts;
import stubs.actions.Rings;

/** Ringtones: AlarmSoundAct's three tabs, the choice returned to SetAlarmAct, and the paid download. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSoundActTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/** Every sound a MediaPlayer was given, in order. */
	private final List<DataSource> played = new ArrayList<>();

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		TestSupport.reset();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		new File(AlarmConstants.RING_PATH).mkdirs(); // the SD card's ring folder
	}

	/** SetAlarmAct's ring row opens the local tab: the seven built-in tones, then the downloaded rings; a tap selects, the icon previews. */
	@Test
	public void localTabListsBuiltInAndDownloadedRingsAndPreviews() throws Exception {
		String path = savedRing(3, "小夜曲", "贴心工作室");
		AlarmSoundAct sound = openFromSetAlarm(Robolectric.buildActivity(SetAlarmAct.class).setup().get());
		PullDownListView list = sound.findViewById(R.id.sound_list);

		assertEquals(AlarmConstants.TIEXIN_MUSIC.length + 1, adapter(list).getCount());
		for (int i = 0; i < AlarmConstants.TIEXIN_MUSIC.length; i++) {
			assertEquals(AlarmConstants.TIEXIN_MUSIC[i], text(row(list, i), R.id.sound_name_text));
			assertEquals(Uri.parse("music" + (i + 1)), ring(list, i).getUri());
		}
		assertEquals("小夜曲", text(row(list, 7), R.id.sound_name_text));
		assertEquals("贴心工作室", text(row(list, 7), R.id.author_text));
		assertEquals(path, ring(list, 7).getUri().toString());
		assertEquals(View.GONE, row(list, 7).findViewById(R.id.down_ring_img).getVisibility());

		row(list, 2).performClick();
		assertTrue(ring(list, 2).isSelected());
		ImageView icon = row(list, 2).findViewById(R.id.currrent_sound);
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.currrent_sound).getVisibility());
		icon.performClick(); // preview music3.mp3 from the assets
		assertEquals(1, played.size());
		assertEquals(R.drawable.pause, shadowOf(icon.getDrawable()).getCreatedFromResId());
		icon.performClick();
		assertEquals(R.drawable.play, shadowOf(icon.getDrawable()).getCreatedFromResId());

		row(list, 7).performClick();
		assertFalse(ring(list, 2).isSelected());
		icon = row(list, 7).findViewById(R.id.currrent_sound);
		icon.performClick(); // the downloaded file
		assertEquals(DataSource.toDataSource(app, Uri.parse(path)), played.get(played.size() - 1));
		assertEquals(R.drawable.pause, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	/** The system tab lists the alarm tones RingtoneManager gives, by title, with their content URIs. */
	@Test
	public void systemTabListsAlarmTones() {
		mediaStoreWithAlarms("Argon", "Helium");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the SD card is in
		AlarmSoundAct sound = Robolectric.buildActivity(AlarmSoundAct.class).setup().get();
		PullDownListView list = sound.findViewById(R.id.sound_list);
		sound.findViewById(R.id.system_btn).performClick();

		assertEquals(2, adapter(list).getCount());
		assertEquals("Argon", text(row(list, 0), R.id.sound_name_text));
		assertEquals(sound.getString(R.string.author_sys), text(row(list, 0), R.id.author_text));
		assertEquals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "/2", ring(list, 1).getUri().toString());

		row(list, 1).performClick();
		sound.findViewById(R.id.complete_btn).performClick();
		assertEquals("Helium", shadowOf(sound).getResultIntent().getStringExtra("ringToneName"));
		assertEquals("0|" + MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "/2",
				shadowOf(sound).getResultIntent().getStringExtra("ringToneUri"));
	}

	/** The online tab shows the newest page; load-more appends older rings, refresh puts newer ones on top; an empty reply adds nothing. */
	@Test
	public void onlineTabPagesWithRefreshAndLoadMore() throws Exception {
		AlarmSoundAct sound = Robolectric.buildActivity(AlarmSoundAct.class).setup().get();
		PullDownListView list = openOnline(sound);
		List<Integer> ids = catalogueIds(); // newest first
		assertEquals(ids.subList(0, 5), shownIds(list));
		JSONObject newest = catalogue().getJSONObject(0);
		assertEquals(newest.getString("RETONE_NAME"), text(row(list, 0), R.id.sound_name_text));
		assertEquals(newest.getString("RETONE_AUTHOR"), text(row(list, 0), R.id.author_text));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.down_ring_img).getVisibility());

		while (list.moreView.getVisibility() == View.VISIBLE) {
			list.moreView.performClick();
			settle();
		}
		assertEquals(ids, shownIds(list)); // every ring once, newest to oldest
		assertEquals("在线铃声已经获取完了！", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		pullDown(list); // nothing newer on the server
		settle();
		assertEquals("在线铃声已经获取完了！", ShadowToast.getTextOfLatestToast());
		assertEquals(ids, shownIds(list));

		int a = Rings.add("晚风", "小林", "1.mp3");
		int b = Rings.add("星空", "小林", "2.mp3");
		pullDown(list);
		settle();
		List<Integer> expected = new ArrayList<>(List.of(b, a));
		expected.addAll(ids);
		assertEquals(expected, shownIds(list));
		assertEquals("星空", text(row(list, 0), R.id.sound_name_text));
	}

	/** Complete returns the chosen ring's name and FROM|uri; SetAlarmAct shows the name, saves the URI, and AlarmKlaxon plays it. */
	@Test
	public void chosenRingIsSavedOnAlarmAndPlayedWhenItRings() throws Exception {
		String path = savedRing(7, "风铃", "贴心工作室");
		SetAlarmAct set = Robolectric.buildActivity(SetAlarmAct.class).setup().get();
		AlarmSoundAct sound = openFromSetAlarm(set);
		PullDownListView list = sound.findViewById(R.id.sound_list);
		sound.findViewById(R.id.complete_btn).performClick(); // nothing chosen: the first built-in tone
		assertEquals("贴心铃声一", shadowOf(sound).getResultIntent().getStringExtra("ringToneName"));
		assertEquals("2|music1", shadowOf(sound).getResultIntent().getStringExtra("ringToneUri"));

		sound = openFromSetAlarm(set);
		list = sound.findViewById(R.id.sound_list);
		row(list, 7).performClick();
		sound.findViewById(R.id.complete_btn).performClick();
		assertTrue(sound.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(sound).getResultCode());
		Intent result = shadowOf(sound).getResultIntent();
		assertEquals("风铃", result.getStringExtra("ringToneName"));
		assertEquals("2|" + path, result.getStringExtra("ringToneUri"));

		shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
		assertEquals("风铃", ((TextView) set.findViewById(R.id.ring_sound_text)).getText().toString());
		clickFirstChild(set.findViewById(R.id.repeat_list)); // a repeating alarm is never in the past
		set.findViewById(R.id.complete_btn).performClick();

		AlarmDomain saved = lastAlarm();
		assertEquals("2|" + path, saved.alert.toString());
		assertEquals("风铃", saved.mname);
		played.clear();
		Intent ring = new Intent(app, AlarmKlaxon.class).putExtra("intent.extra.alarm", saved);
		Robolectric.buildService(AlarmKlaxon.class, ring).create().startCommand(0, 1);
		assertEquals(List.of(DataSource.toDataSource(app, Uri.parse(path))), played);
	}

	/** A new user is sent to log in; once registered, 5 points buy the ring: file, count on the server, row, local tab, new total. */
	@Test
	public void paidDownloadFromLoginToRingRow() throws Exception {
		ActivityController<AlarmSoundAct> controller = Robolectric.buildActivity(AlarmSoundAct.class).setup();
		AlarmSoundAct sound = controller.get();
		PullDownListView list = openOnline(sound);
		int pos = 1;
		RingTone chosen = ring(list, pos);
		int downs = Rings.downloads(chosen.getId());

		row(list, pos).findViewById(R.id.down_ring_img).performClick();
		Intent login = shadowOf(sound).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		controller.pause().stop();
		TestSupport.register(login, "ring" + System.nanoTime() + "@example.com");
		assertEquals(10, prefs().getIntValue("total_jyz", 0));
		controller.restart().resume();

		row(list, pos).findViewById(R.id.down_ring_img).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		confirm.findViewById(R.id.left_tv).performClick();
		runDownload(chosen, pos);

		String file = AlarmConstants.RING_PATH + chosen.getPath().substring(chosen.getPath().lastIndexOf('/') + 1);
		TestSupport.waitFor(() -> RingDao.queryOne(app, chosen.getId()) != null);
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		RingDomain row = RingDao.queryOne(app, chosen.getId());
		assertEquals(file, row.getPath());
		assertEquals(chosen.getName(), row.getName());
		assertEquals(chosen.getAuthor(), row.getAuthor());
		assertTrue(new File(file).isFile());
		assertEquals(downs + 1, Rings.downloads(chosen.getId())); // UpRetoneAction counted it
		TestSupport.waitFor(() -> prefs().getIntValue("total_jyz", 0) == 5);
		assertEquals(5, Accounts.byUuid(CommonUtil.getUUID(app)).points);

		row(list, pos).findViewById(R.id.down_ring_img).performClick();
		assertEquals("亲，该铃声已下载了哦！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedService());

		sound.findViewById(R.id.down_ringtone_btn).performClick();
		assertEquals(AlarmConstants.TIEXIN_MUSIC.length + 1, adapter(list).getCount());
		assertEquals(chosen.getName(), text(row(list, AlarmConstants.TIEXIN_MUSIC.length), R.id.sound_name_text));
	}

	/** Rule: the first page stores both ids, load-more only ring_min_id and refresh only ring_max_id; each asks from its stored id. */
	@Test
	public void pagingIsKeyedByStoredMinAndMaxIds() throws Exception {
		AlarmSoundAct sound = Robolectric.buildActivity(AlarmSoundAct.class).setup().get();
		PullDownListView list = openOnline(sound);
		List<Integer> ids = catalogueIds();
		assertEquals((int) ids.get(4), prefs().getIntValue("ring_min_id", 0));
		assertEquals((int) ids.get(0), prefs().getIntValue("ring_max_id", 0));

		list.moreView.performClick();
		settle();
		assertEquals(ids.subList(0, 10), shownIds(list));
		assertEquals((int) ids.get(9), prefs().getIntValue("ring_min_id", 0));
		assertEquals((int) ids.get(0), prefs().getIntValue("ring_max_id", 0));

		int added = Rings.add("雪夜", "民乐坊", "3.mp3");
		pullDown(list);
		settle();
		assertEquals(added, (int) shownIds(list).get(0));
		assertEquals(ids.subList(0, 10), shownIds(list).subList(1, 11));
		assertEquals(added, prefs().getIntValue("ring_max_id", 0));
		assertEquals((int) ids.get(9), prefs().getIntValue("ring_min_id", 0));
	}

	/** Rule: a download needs more than 5 points; with 5 the user is told so and no dialog opens. */
	@Test
	public void pointsCheckRefusesFiveAndAllowsSix() throws Exception {
		AlarmSoundAct sound = Robolectric.buildActivity(AlarmSoundAct.class).setup().get();
		PullDownListView list = openOnline(sound);
		prefs().SetStringValue("user_name", "someone@example.com");
		prefs().SetIntValue("total_jyz", 5);
		Dialog progress = ShadowDialog.getLatestDialog();
		row(list, 0).findViewById(R.id.down_ring_img).performClick();
		assertEquals("对不起，您的经验值不足，无法下载贴心铃声！", ShadowToast.getTextOfLatestToast());
		assertSame(progress, ShadowDialog.getLatestDialog());
		assertNull(shadowOf(sound).getNextStartedActivity());

		prefs().SetIntValue("total_jyz", 6);
		row(list, 0).findViewById(R.id.down_ring_img).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Rule: a ring downloaded again (its file lost) is not written a second time, and no more points are taken. */
	@Test
	public void ringRowWrittenOncePerId() throws Exception {
		registered();
		Accounts.byUuid(CommonUtil.getUUID(app)).points = 20;
		prefs().SetIntValue("total_jyz", 20);
		AlarmSoundAct sound = Robolectric.buildActivity(AlarmSoundAct.class).setup().get();
		PullDownListView list = openOnline(sound);
		RingTone chosen = ring(list, 3);
		int downs = Rings.downloads(chosen.getId());
		download(list, chosen, 3);
		TestSupport.waitFor(() -> prefs().getIntValue("total_jyz", 0) == 15);
		String file = RingDao.queryOne(app, chosen.getId()).getPath();
		assertTrue(new File(file).delete());

		ShadowToast.reset();
		Dialog progress = download(list, chosen, 3);
		TestSupport.waitFor(() -> !progress.isShowing()); // the broadcast came back
		assertTrue(new File(file).isFile());
		assertEquals(downs + 2, Rings.downloads(chosen.getId()));
		int rows = 0;
		for (RingDomain r : RingManager.queryAll(app)) {
			rows += r.getId() == chosen.getId() ? 1 : 0;
		}
		assertEquals(1, rows);
		assertNull(ShadowToast.getTextOfLatestToast());
		SystemClock.sleep(300);
		assertEquals(15, Accounts.byUuid(CommonUtil.getUUID(app)).points);
	}

	/** Rule (the mended slip): after a visit left with Back, a later download in the process is still recorded. */
	@Test
	public void downloadAfterBackIsRecorded() throws Exception {
		registered();
		AlarmSoundAct first = Robolectric.buildActivity(AlarmSoundAct.class).setup().get();
		TestSupport.settle(); // the first frame attaches the window, whose key state tracks Back from down to up
		first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(first.isFinishing());

		AlarmSoundAct sound = Robolectric.buildActivity(AlarmSoundAct.class).setup().get();
		PullDownListView list = openOnline(sound);
		RingTone chosen = ring(list, 2);
		download(list, chosen, 2);
		TestSupport.waitFor(() -> RingDao.queryOne(app, chosen.getId()) != null);
		TestSupport.waitFor(() -> prefs().getIntValue("total_jyz", 0) == 5);
	}

	/** Rule: a tap on another row after a preview stops the tone; the player is called only in states where a device allows it. */
	@Test
	public void rowTapAfterPreviewStopsTone() {
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
		AlarmSoundAct sound = Robolectric.buildActivity(AlarmSoundAct.class).setup().get();
		PullDownListView list = sound.findViewById(R.id.sound_list);
		row(list, 0).performClick();
		row(list, 0).findViewById(R.id.currrent_sound).performClick(); // plays music1.mp3
		row(list, 4).performClick();
		assertTrue(ring(list, 4).isSelected());
	}

	/** Rule: an online page that comes back after the user went to the local tab is not put in that tab. */
	@Test
	public void onlinePageLateForLocalTabIsNotShown() {
		AlarmSoundAct sound = Robolectric.buildActivity(AlarmSoundAct.class).setup().get();
		PullDownListView list = sound.findViewById(R.id.sound_list);
		sound.findViewById(R.id.online_ringtone_btn).performClick();
		ShadowDialog.getLatestDialog().cancel(); // Back closes the spinner
		sound.findViewById(R.id.down_ringtone_btn).performClick();
		TestSupport.waitFor(() -> prefs().getIntValue("ring_max_id", 0) != 0); // the page is parsed
		SystemClock.sleep(300);
		TestSupport.settle();
		assertEquals(AlarmConstants.TIEXIN_MUSIC.length, adapter(list).getCount());
		assertEquals(View.GONE, list.moreView.getVisibility());
	}

	/** Rule: a second download started while the first runs leaves each ring its own id, file and row. */
	@Test
	public void twoDownloadsAtOnceRecordEachRing() throws Exception {
		registered();
		AlarmSoundAct sound = Robolectric.buildActivity(AlarmSoundAct.class).setup().get();
		PullDownListView list = openOnline(sound);
		ServiceController<DownRingMsgService> service = null;
		for (int pos = 1; pos <= 2; pos++) {
			row(list, pos).findViewById(R.id.down_ring_img).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.left_tv).performClick();
			Intent start = shadowOf(app).getNextStartedService();
			// the running service takes the second start
			service = service == null ? Robolectric.buildService(DownRingMsgService.class, start).create() : service.withIntent(start);
			service.startCommand(0, pos);
		}
		for (int pos = 1; pos <= 2; pos++) {
			RingTone r = ring(list, pos);
			TestSupport.waitFor(() -> RingDao.queryOne(app, r.getId()) != null);
			assertEquals(r.getName(), RingDao.queryOne(app, r.getId()).getName());
			assertEquals(AlarmConstants.RING_PATH + r.getPath().substring(r.getPath().lastIndexOf('/') + 1),
					RingDao.queryOne(app, r.getId()).getPath());
		}
	}

	/** Rule: a download that fails (no such file on the server) stops the service. */
	@Test
	public void failedDownloadStopsService() {
		Intent start = new Intent(app, DownRingMsgService.class).putExtra("id", 1).putExtra("position", 0)
				.putExtra("url", "http://alarm-api.example/files/rings/none.mp3");
		DownRingMsgService service = Robolectric.buildService(DownRingMsgService.class, start).create().startCommand(0, 1).get();
		TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
	}

	/** Rule: a page that brings nothing (no reply) gives no rings, not those of the page before. */
	@Test
	public void noReplyGivesNoRingsOfEarlierPage() throws Exception {
		String page = StubServer.<Action>handler("stubs.actions.TXRetoneAction").handle(Map.of("CMD", "CMD_SUBMIT_TXRETONE_TASK"));
		assertEquals(5, RingParser.getRingJson(page, app, 0).size());
		assertNull(RingParser.getRingJson(null, app, 0));
	}

	// ---- helpers ----

	private ShareManager prefs() {
		return ShareManager.getInstance(app);
	}

	/** A registered user with 10 points, logged in on this device. */
	private void registered() throws Exception {
		assertEquals(1, SubmitRegisterDataTask.submitRegisterData(app,
				"ring" + System.nanoTime() + "@example.com", "abc123"));
		prefs().SetStringValue("user_name", "x");
		prefs().SetIntValue("total_jyz", 10);
	}

	/** A ring downloaded earlier: its file under RING_PATH and its row. */
	private String savedRing(int id, String name, String author) throws Exception {
		String path = AlarmConstants.RING_PATH + id + ".mp3";
		Files.copy(new File(StubServer.dir(), "files/rings/" + id + ".mp3").toPath(), new File(path).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		RingDomain d = new RingDomain();
		d.setId(id);
		d.setPath(path);
		d.setName(name);
		d.setAuthor(author);
		RingManager.insert(app, d);
		return path;
	}

	private AlarmSoundAct openFromSetAlarm(SetAlarmAct set) {
		set.findViewById(R.id.ring_sound_layout).performClick();
		Intent open = shadowOf(set).peekNextStartedActivityForResult().intent;
		assertEquals(AlarmSoundAct.class.getName(), open.getComponent().getClassName());
		return Robolectric.buildActivity(AlarmSoundAct.class, open).setup().get();
	}

	private PullDownListView openOnline(AlarmSoundAct sound) {
		PullDownListView list = sound.findViewById(R.id.sound_list);
		sound.findViewById(R.id.online_ringtone_btn).performClick();
		settle();
		assertEquals(View.VISIBLE, list.moreView.getVisibility());
		return list;
	}

	/** Taps the ring's down icon, confirms, and runs the download; returns the progress dialog. */
	private Dialog download(PullDownListView list, RingTone chosen, int pos) {
		row(list, pos).findViewById(R.id.down_ring_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.left_tv).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		runDownload(chosen, pos);
		return progress;
	}

	/** Runs the DownRingMsgService start the activity asked for. */
	private void runDownload(RingTone chosen, int pos) {
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(DownRingMsgService.class.getName(), start.getComponent().getClassName());
		assertEquals(chosen.getId(), start.getIntExtra("id", 0));
		assertEquals(pos, start.getIntExtra("position", -1));
		assertEquals(chosen.getPath(), start.getStringExtra("url"));
		Robolectric.buildService(DownRingMsgService.class, start).create().startCommand(0, 1);
	}

	/** Waits for the online load under way: the handler that takes its rows closes the progress dialog. */
	private static void settle() {
		Dialog progress = ShadowDialog.getLatestDialog();
		TestSupport.waitFor(() -> !progress.isShowing());
	}

	/** Scrolls to the list's top and pulls it down far enough to refresh. */
	private static void pullDown(PullDownListView list) {
		row(list, -list.getHeaderViewsCount());
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 900, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 900, 0));
	}

	/** The activity's own adapter, without the list's header and footer. */
	private static ListAdapter adapter(PullDownListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The ring at data position p (the header comes first in the list). */
	private static RingTone ring(PullDownListView list, int p) {
		return (RingTone) adapter(list).getItem(p);
	}

	/** The row shown for data position p, scrolled into view. */
	private static View row(PullDownListView list, int p) {
		int at = p + list.getHeaderViewsCount();
		list.setSelection(at);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(at - list.getFirstVisiblePosition());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static List<Integer> shownIds(PullDownListView list) {
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < adapter(list).getCount(); i++) {
			ids.add(ring(list, i).getId());
		}
		return ids;
	}

	/** The whole catalogue as the server pages it, newest first. */
	private static JSONArray catalogue() throws Exception {
		JSONArray all = new JSONArray();
		Map<String, String> form = new HashMap<>();
		form.put("CMD", "CMD_SUBMIT_TXRETONE_TASK");
		JSONObject page = new JSONObject(StubServer.<Action>handler("stubs.actions.TXRetoneAction").handle(form));
		form.put("CMD", "CMD_SUBMIT_OLD_TXRETONE_TASK");
		while (page.getInt("COUNT") > 0) {
			JSONArray msg = page.getJSONArray("MSG");
			for (int i = 0; i < msg.length(); i++) {
				all.put(msg.getJSONObject(i));
			}
			form.put("MSG", page.getString("MIN_ID"));
			page = new JSONObject(StubServer.<Action>handler("stubs.actions.OldTXRetoneAction").handle(form));
		}
		return all;
	}

	private static List<Integer> catalogueIds() throws Exception {
		JSONArray all = catalogue();
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < all.length(); i++) {
			ids.add(all.getJSONObject(i).getInt("TXRING_ID"));
		}
		return ids;
	}

	private AlarmDomain lastAlarm() {
		AlarmDomain last = null;
		try (Cursor c = CalculateAlarmTime.getAlarmsCursor(app.getContentResolver())) {
			while (c.moveToNext()) {
				AlarmDomain a = new AlarmDomain(app, c);
				if (last == null || a.id > last.id) {
					last = a;
				}
			}
		}
		return last;
	}

	private static void clickFirstChild(GridView grid) {
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.day_btn).performClick();
	}

	/** The device's media store with these alarm tones (ids from 1) and no music on the SD card. */
	private static void mediaStoreWithAlarms(String... titles) {
		ContentProvider media = new ContentProvider() {
			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor c = new MatrixCursor(projection);
				if (uri.equals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI)) {
					for (int i = 0; i < titles.length; i++) {
						Object[] row = new Object[projection.length];
						for (int k = 0; k < projection.length; k++) {
							row[k] = "_id".equals(projection[k]) ? (Object) (i + 1) : titles[i];
						}
						c.addRow(row);
					}
				}
				return c;
			}

			@Override
			public String getType(Uri uri) {
				return null;
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		};
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
	}
}
