/*
 * Drives the wall feature under Robolectric from the main screen through the list, detail, write
 * and comment screens, and checks what they show against the posts and comments held in Walls,
 * which the server started for this class serves. Some tests call the task and parser classes
 * directly instead, to pin down paging by the "wall_min_id" preference, zan and bishi toggling,
 * comments after a given id, and what a failed reply yields. Each test starts from
 * TestSupport.reset(), and a user counts as logged in only after login() has written the name
 * preference. The list helpers read rows through the adapter and shift positions past header and
 * footer views, so index 0 is always the first post.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.alarm.domain.DaysOfWeek;
import com.dalrono.android.maclock.alarm.domain.WallCommentDomain;
import com.dalrono.android.maclock.alarm.domain.WallDomain;
import com.dalrono.android.maclock.alarm.manager.WallManager;
import com.dalrono.android.maclock.alarm.parser.WallCommentParser;
import com.dalrono.android.maclock.alarm.parser.WallMessageParser;
import com.dalrono.android.maclock.alarm.task.GetWallListDataTask;
import com.dalrono.android.maclock.alarm.task.WallCommentDetailTask;
import com.dalrono.android.maclock.widget.PullDownListView;
import com.dalrono.common.util.common.CommonUtil;
import com.dalrono.common.util.share.ShareManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.actions.Walls;

/** The wall jobs, from the app's start against the replacement server, then its rules. */
@RunWith(RobolectricTestRunner.class)
public class WallTest {

	/**
	 * Application context, taken again before each test; used for preferences, the device UUID and
	 * the wall cache in WallManager.
	 */
	private Context app;

	/**
	 * Static and run once for the class, so every test talks to the same running server.
	 */
	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Login here is only the "user_name" preference; no server call is made, and without it the
	 * "me" and "say" buttons lead to LoginActivity.
	 */
	private void login(String name) {
		ShareManager.getInstance(app).SetStringValue("user_name", name);
	}

	/**
	 * The device id the app attaches to posts, zans and comments; tests compare it with what the
	 * server stored (p.uuid, p.zan, p.bishi).
	 */
	private String uuid() {
		return CommonUtil.getUUID(app);
	}

	/** The wall screen, from the main screen's side menu (the second launch skips the help pages). */
	private static Activity openWall() {
		// The Activity from this first launch is dropped; only the second launch is used.
		TestSupport.startApp();
		Activity main = TestSupport.startApp();
		main.findViewById(R.id.wall_tv).performClick();
		// The wall screen is reached by following the intent the side-menu click fired, not by
		// building TXWallActivity directly.
		return TestSupport.follow(shadowOf(main).getNextStartedActivity());
	}

	private static PullDownListView list(Activity tx) {
		return (PullDownListView) tx.findViewById(R.id.txwall_list);
	}

	/** Data rows shown (header and footer left out). */
	private static int rows(ListView l) {
		// A null adapter counts as zero rows, so waitFor conditions can poll before the first load
		// has set one; an adapter count of 12 with one header and one footer gives 10.
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	private static WallDomain row(ListView l, int i) {
		// i is a data index; adding the header count turns it into a list position, so row(l, 0)
		// is the newest post even while the pull-down header is present.
		return (WallDomain) l.getItemAtPosition(i + l.getHeaderViewsCount());
	}

	private static String rowText(ListView l, int i, int id) {
		// Builds a fresh row view from the adapter with no view to reuse, so the check covers what
		// the adapter binds, not what happens to be laid out.
		View v = l.getAdapter().getView(i + l.getHeaderViewsCount(), null, l);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A pull down on the list, as a finger would do it. */
	private static void pullDown(PullDownListView l) {
		// All three events share one down time; the finger moves 890 pixels down in a single move
		// and lifts at that point, and the events go straight to onTouchEvent rather than through
		// dispatch.
		long t = SystemClock.uptimeMillis();
		l.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		l.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 900, 0));
		l.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 900, 0));
	}

	/**
	 * Wall ids in shown order, for comparing with serverIds().
	 */
	private static List<Integer> ids(ListView l) {
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < rows(l); i++) {
			ids.add(row(l, i).getWall_id());
		}
		return ids;
	}

	/**
	 * The server's ids newest first, the order the list is expected to follow.
	 */
	private static List<Integer> serverIds() {
		List<Integer> ids = new ArrayList<>();
		for (Walls.Post p : Walls.newestFirst()) {
			ids.add(p.id);
		}
		return ids;
	}

	@Test
	public void wallList_pagesRefreshesLoadsMoreCachesAndOpensAPost() {
		Activity tx = openWall();
		PullDownListView l = list(tx);
		// Loading runs off the UI thread, so the test waits for rows before reading them.
		TestSupport.waitFor(() -> rows(l) > 0);
		List<Integer> all = serverIds();
		// The first page is the ten newest posts on the server.
		assertEquals(all.subList(0, 10), ids(l));
		Walls.Post newest = Walls.byId(all.get(0));
		assertEquals(newest.name, rowText(l, 0, R.id.txwall_username));
		// The list drops the last three characters of the time, so "2030-01-01 08:00:00" is shown
		// as "2030-01-01 08:00".
		assertEquals(newest.time.substring(0, newest.time.length() - 3), rowText(l, 0, R.id.txwall_time));
		// The message cell holds the text, a newline, then the comment count taken from the post's
		// comments.
		assertTrue(rowText(l, 0, R.id.txwall_message).startsWith(newest.message + "\n评论(" + newest.comments.size()));
		// The first page is also written to the local cache, ten rows.
		assertEquals(10, WallManager.queryAllWalls(app).size());

		// 下拉刷新：服务器上新发的墙出现在最上面
		Walls.Post fresh = Walls.add("other-device", "小周", "刚刚发的", "2030-01-01 08:00:00", "[开心]");
		// A refresh brings the new post to the top while the list stays at ten rows.
		pullDown(l);
		TestSupport.waitFor(() -> row(l, 0).getWall_id() == fresh.id);
		assertEquals(10, rows(l));

		// 更多：一页页往旧的取，直到没有更多，底部隐藏
		while (l.moreView.getVisibility() == View.VISIBLE) {
			int before = rows(l);
			l.moreView.performClick();
			TestSupport.waitFor(() -> rows(l) > before || l.moreView.getVisibility() != View.VISIBLE);
		}
		assertEquals(serverIds(), ids(l));
		assertEquals("信息获取完毕！", ShadowToast.getTextOfLatestToast());
		// The cache holds at most 25 walls however many are shown: with 40 rows shown, 25 are
		// cached; with 18 rows, 18.
		assertEquals(Math.min(25, rows(l)), WallManager.queryAllWalls(app).size());

		// 点一行打开它的详情
		l.performItemClick(null, 3 + l.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(tx).getNextStartedActivity();
		assertEquals(WallDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(ids(l).get(3).intValue(), ((WallDomain) detail.getSerializableExtra("wallDomain")).getWall_id());

		// 没登录时"我的"和"说两句"都去登录
		tx.findViewById(R.id.txwall_me).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(tx).getNextStartedActivity().getComponent().getClassName());
		tx.findViewById(R.id.txwall_say_btn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(tx).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wallList_offlineShowsTheCachedRowsAndTheirCounts() {
		// One cached wall with its own counts; with no active network below, the list has only the
		// cache to show.
		WallDomain cached = new WallDomain();
		cached.setWall_id(7);
		cached.setName("缓存");
		cached.setMessage("离线也能看");
		cached.setTime("2024-05-01 07:00");
		cached.setFeeling("[无聊]");
		cached.setComentnum("3");
		cached.setZannum("2");
		cached.setBishinum("1");
		WallManager.insert(app, cached);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		// Built directly, not through openWall, so no server page is involved.
		Activity tx = Robolectric.buildActivity(TXWallActivity.class).setup().get();
		PullDownListView l = list(tx);
		assertEquals(1, rows(l));
		// The counts come from the cached comentnum, zannum and bishinum fields and are joined
		// after the message.
		assertEquals("离线也能看\n评论(3)  赞(2)  鄙视(1)", rowText(l, 0, R.id.txwall_message));
		l.performItemClick(null, l.getHeaderViewsCount(), 0);
		ActivityController<WallDetailActivity> c = Robolectric.buildActivity(WallDetailActivity.class,
				shadowOf(tx).getNextStartedActivity()).setup();
		// The detail screen shows the same counts, taken from the WallDomain passed in the intent.
		assertEquals("  评论\n (3)", text(c.get(), R.id.wall_detail_comment_iv));
		assertEquals("  赞\n (2)", text(c.get(), R.id.wall_detail_zan_iv));
		c.pause().stop().destroy();
	}

	@Test
	public void myWalls_onlyThisDevicesPosts_noneForANewUser() {
		login("me@mail.example");
		Activity tx = openWall();
		TestSupport.waitFor(() -> rows(list(tx)) > 0);
		// The public list's paging position after its first page, checked again at the end.
		int cursor = ShareManager.getInstance(app).getIntValue("wall_min_id", 0);

		tx.findViewById(R.id.txwall_me).performClick();
		Activity mine = TestSupport.follow(shadowOf(tx).getNextStartedActivity());
		ListView l = (ListView) mine.findViewById(R.id.my_txwall_list);
		TestSupport.waitFor(() -> l.getAdapter() != null);
		// The server holds no post with this device's UUID yet, so "me" shows an empty list.
		assertEquals(0, l.getAdapter().getCount());

		// A post carrying this device's UUID is the only one "me" should show once the screen is
		// opened again.
		Walls.Post p = Walls.add(uuid(), "me", "我自己的", "2024-06-01 10:00:00", "[开心]");
		tx.findViewById(R.id.txwall_me).performClick();
		Activity mine2 = TestSupport.follow(shadowOf(tx).getNextStartedActivity());
		ListView l2 = (ListView) mine2.findViewById(R.id.my_txwall_list);
		TestSupport.waitFor(() -> l2.getAdapter() != null);
		assertEquals(1, l2.getAdapter().getCount());
		assertEquals(p.id, ((WallDomain) l2.getAdapter().getItem(0)).getWall_id());
		// 公共列表的翻页位置不受"我的"影响
		assertEquals(cursor, ShareManager.getInstance(app).getIntValue("wall_min_id", 0));
	}

	@Test
	public void write_postsTheTextWithTheChosenFeeling_shownOnRefresh() {
		login("writer@mail.example");
		// the date the screen shows and the one read below must be one date
		TestSupport.awayFromMidnight();
		Activity tx = openWall();
		TestSupport.waitFor(() -> rows(list(tx)) > 0);
		tx.findViewById(R.id.txwall_say_btn).performClick();
		Activity write = TestSupport.follow(shadowOf(tx).getNextStartedActivity());

		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so June 1 is expected as "6月1日".
		assertEquals((c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日", text(write, R.id.write_wall_month));
		assertTrue(text(write, R.id.write_wall_time).matches("\\d\\d:\\d\\d"));
		int dow = c.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the index puts Monday at 0 and
		// Sunday at 6, so Wednesday (4) reads dayList[2] and Sunday (1) reads dayList[6].
		assertEquals(DaysOfWeek.dayList[dow == 1 ? 6 : dow - 2], text(write, R.id.write_wall_week));

		GridView grid = (GridView) write.findViewById(R.id.mywall_grid);
		// The six feeling cells appear asynchronously; the third one is chosen, and the toast
		// names it.
		TestSupport.waitFor(() -> grid.getChildCount() == 6);
		grid.getChildAt(2).performClick();
		assertEquals("懒惰", ShadowToast.getTextOfLatestToast());
		((EditText) write.findViewById(R.id.my_wall_feel_ed)).setText("今天不想起床");
		write.findViewById(R.id.my_wall_ok_iv).performClick();
		TestSupport.waitFor(() -> "发表贴心墙成功！".equals(ShadowToast.getTextOfLatestToast()));
		// A successful post clears the text box.
		assertEquals("", text(write, R.id.my_wall_feel_ed));

		Walls.Post p = Walls.byId(serverIds().get(0));
		assertEquals(uuid(), p.uuid);
		assertEquals("writer@mail.example", p.name);
		assertEquals("今天不想起床", p.message);
		// The server stores the chosen feeling wrapped in square brackets.
		assertEquals("[懒惰]", p.feel);

		pullDown(list(tx));
		TestSupport.waitFor(() -> row(list(tx), 0).getWall_id() == p.id);
	}

	/** A post by another device with two comments, this device's zan on it, opened from the list. */
	private ActivityController<WallDetailActivity> openPostWithComments(Walls.Post[] out) {
		// The out array hands the created post back to the caller alongside the returned
		// controller.
		Walls.Post p = Walls.add("author-device", "Ann", "看详情", "2031-01-01 09:30:00", "[难过]");
		Walls.comment(p, "x", "Bob:", "2031-01-01 09:40:00", "第一条");
		Walls.comment(p, "y", "Cat回复Bob:", "2031-01-01 09:50:00", "第二条");
		// The zan set holds this device and one other, so the detail is expected to show the
		// cancel-zan label with a count of 2.
		p.zan.add(uuid());
		p.zan.add("someone-else");
		out[0] = p;
		Activity tx = openWall();
		// Waits until the new post is the first row, so the click below opens this post and not an
		// older one.
		TestSupport.waitFor(() -> rows(list(tx)) > 0 && row(list(tx), 0).getWall_id() == p.id);
		list(tx).performItemClick(null, list(tx).getHeaderViewsCount(), 0);
		return Robolectric.buildActivity(WallDetailActivity.class, shadowOf(tx).getNextStartedActivity()).setup();
	}

	private static List<WallCommentDomain> comments(Activity d) {
		ListView l = (ListView) d.findViewById(R.id.wall_comment_list);
		List<WallCommentDomain> out = new ArrayList<>();
		// An unset adapter yields an empty list instead of failing, which lets waitFor poll it.
		for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
			out.add((WallCommentDomain) l.getAdapter().getItem(i));
		}
		return out;
	}

	@Test
	public void detail_showsThePost_togglesZanAndBishi_pollsComments() {
		login("fan@mail.example");
		Walls.Post[] post = new Walls.Post[1];
		ActivityController<WallDetailActivity> c = openPostWithComments(post);
		WallDetailActivity d = c.get();
		Walls.Post p = post[0];
		assertEquals("Ann", text(d, R.id.wall_detail_name_tv));
		// The detail time also drops the seconds.
		assertEquals("2031-01-01 09:30", text(d, R.id.wall_detail_time_tv));
		assertEquals("看详情", text(d, R.id.wall_detail_message_tv));
		assertEquals("[难过]", text(d, R.id.wall_detail_feel_iv));
		assertEquals("  评论\n (2)", text(d, R.id.wall_detail_comment_iv));
		// The zan label depends on this device's flag, fetched after the screen opens, so it is
		// waited for.
		TestSupport.waitFor(() -> text(d, R.id.wall_detail_zan_iv).equals(" 取消赞\n (2)"));

		TestSupport.waitFor(() -> comments(d).size() == 2);
		assertEquals("Bob:", comments(d).get(0).getName());
		assertEquals("第二条", comments(d).get(1).getMessage());
		assertEquals(View.GONE, d.findViewById(R.id.no_comment_layout).getVisibility());

		// A second zan from the same device withdraws it: the count falls from 2 to 1 and the
		// server's zan set loses the UUID.
		d.findViewById(R.id.zan_layout).performClick();
		TestSupport.waitFor(() -> text(d, R.id.wall_detail_zan_iv).equals("  赞\n (1)"));
		assertFalse(p.zan.contains(uuid()));
		// Bishi is independent of zan: turning it on raises its count from 0 to 1.
		d.findViewById(R.id.bishi_layout).performClick();
		TestSupport.waitFor(() -> text(d, R.id.wall_detail_bishi_iv).equals("取消鄙视\n (1)"));
		assertTrue(p.bishi.contains(uuid()));

		// 新评论在下一次轮询时接在后面
		Walls.comment(p, "z", "Dan:", "2031-01-01 10:00:00", "第三条");
		TestSupport.waitFor(() -> comments(d).size() == 3);
		assertEquals("第三条", comments(d).get(2).getMessage());
		// The poll that brings the third comment also raises the shown comment count.
		assertEquals("  评论\n (3)", text(d, R.id.wall_detail_comment_iv));
		c.pause().stop().destroy();
	}

	@Test
	public void comment_andReply_areStored_countsReachDetailAndList() {
		login("fan@mail.example");
		// The nickname, not the login name, forms the commenter name "Fan:" passed to the submit
		// screen.
		ShareManager.getInstance(app).SetStringValue("user_nickname", "Fan");
		Walls.Post[] post = new Walls.Post[1];
		ActivityController<WallDetailActivity> c = openPostWithComments(post);
		WallDetailActivity d = c.get();
		Walls.Post p = post[0];

		d.findViewById(R.id.comment_layout).performClick();
		Intent ask = shadowOf(d).getNextStartedActivity();
		assertEquals("Fan:", ask.getStringExtra("name"));
		SubmitCommentActivity s = Robolectric.buildActivity(SubmitCommentActivity.class, ask).setup().get();
		((EditText) s.findViewById(R.id.submit_comment_et)).setText("写得好");
		s.findViewById(R.id.submit_comment_ok).performClick();
		TestSupport.waitFor(s::isFinishing);
		// The submit screen finishes with result code 20 once the server has stored the comment.
		assertEquals(20, shadowOf(s).getResultCode());
		assertEquals("写得好", p.comments.get(2).message);
		assertEquals("Fan:", p.comments.get(2).name);
		// The submit screen was built on its own, so its result is handed to the detail screen by
		// hand.
		shadowOf(d).receiveResult(ask, 20, shadowOf(s).getResultIntent());
		assertEquals("  评论\n (3)", text(d, R.id.wall_detail_comment_iv));
		// The new count also reaches the list row the detail was opened from, through
		// TXWallActivity's static list and pos.
		assertEquals("3", TXWallActivity.list.get(TXWallActivity.pos).getComentnum());
		TestSupport.waitFor(() -> comments(d).size() == 3);

		// 回复第二条（"Cat回复Bob:"）：回复的是 Cat
		ListView l = (ListView) d.findViewById(R.id.wall_comment_list);
		// Position 1 is the second comment; the adapter of this list has no header offset.
		l.getAdapter().getView(1, null, l).findViewById(R.id.wall_comment_detail_iv).performClick();
		Intent reply = shadowOf(d).getNextStartedActivity();
		// The reply is addressed to the author of the chosen comment, the part before "回复" in its
		// name, and is prefixed with this user's nickname.
		assertEquals("Fan回复Cat:", reply.getStringExtra("name"));
		assertEquals(p.id, reply.getIntExtra("wall_id", 0));
		SubmitCommentActivity r = Robolectric.buildActivity(SubmitCommentActivity.class, reply).setup().get();
		((EditText) r.findViewById(R.id.submit_comment_et)).setText("同意");
		r.findViewById(R.id.submit_comment_ok).performClick();
		TestSupport.waitFor(r::isFinishing);
		assertEquals("Fan回复Cat:", p.comments.get(3).name);
		TestSupport.waitFor(() -> comments(d).size() == 4);
		c.pause().stop().destroy();
		// The list row sees the reply too, after the detail screen is destroyed.
		assertEquals("4", TXWallActivity.list.get(TXWallActivity.pos).getComentnum());
	}

	@Test
	public void paging_followsTheSmallestIdHeld_untilNoneOlder() throws Exception {
		List<Integer> all = serverIds();
		// The cursor is set to the fifth newest id, so the page should begin with the sixth.
		int from = all.get(4);
		ShareManager.getInstance(app).SetIntValue("wall_min_id", from);
		String page = GetWallListDataTask.getWallListData(app, 1, 0);
		List<WallDomain> walls = WallMessageParser.getWallJson(page, app, 1, 0);
		// A page holds up to ten walls older than the cursor: with 30 posts, end is 15 and ids
		// all[5]..all[14] come back; with 12 posts, end is 12 and seven come back.
		int end = Math.min(all.size(), 15);
		assertEquals(end - 5, walls.size());
		for (int i = 0; i < walls.size(); i++) {
			assertEquals(all.get(5 + i).intValue(), walls.get(i).getWall_id());
		}
		// Parsing moves the cursor to the smallest id in the page, its last row.
		assertEquals(all.get(end - 1).intValue(), ShareManager.getInstance(app).getIntValue("wall_min_id", 0));

		ShareManager.getInstance(app).SetIntValue("wall_min_id", all.get(all.size() - 1));
		// With the cursor at the oldest id nothing is older, and the task returns "-2" in place of
		// a page.
		assertEquals("-2", GetWallListDataTask.getWallListData(app, 1, 0));
	}

	@Test
	public void zanAndBishi_oneOfEachPerDevice_takenBackAlone() throws Exception {
		Walls.Post p = Walls.add("author-device", "Ann", "赞我", "2024-06-02 10:00:00", "[开心]");
		p.zan.add("another-device");
		JSONObject flags = new JSONObject(WallCommentDetailTask.getOperFlagData(app, p.id));
		// No zan or bishi from this device yet, so its zan flag reads "-1".
		assertEquals("-1", flags.getString("WALL_ZAN_FLAG"));

		JSONObject r = new JSONObject(WallCommentDetailTask.updateWallData(app, p.id, 1, 1));
		assertEquals(2, r.getInt("WALL_ZAN_NUM"));
		// A second zan from this device changes nothing; the count stays 2.
		r = new JSONObject(WallCommentDetailTask.updateWallData(app, p.id, 1, 1));
		assertEquals(2, r.getInt("WALL_ZAN_NUM"));
		// These arguments add a bishi, which leaves the zan count alone.
		r = new JSONObject(WallCommentDetailTask.updateWallData(app, p.id, 0, 1));
		assertEquals(2, r.getInt("WALL_ZAN_NUM"));
		assertEquals(1, r.getInt("WALL_BISHI_NUM"));
		flags = new JSONObject(WallCommentDetailTask.getOperFlagData(app, p.id));
		assertEquals("1", flags.getString("WALL_ZAN_FLAG"));
		assertEquals("1", flags.getString("WALL_BISHI_FLAG"));

		// These arguments take back only this device's zan: zan falls to 1, bishi stays 1.
		r = new JSONObject(WallCommentDetailTask.updateWallData(app, p.id, 1, -1));
		assertEquals(1, r.getInt("WALL_ZAN_NUM"));
		assertEquals(1, r.getInt("WALL_BISHI_NUM"));
		// An id with no wall gives null rather than a reply.
		assertNull(WallCommentDetailTask.updateWallData(app, 999999, 1, 1));
	}

	@Test
	public void comments_onlyThoseAfterTheIdHeld_inIdOrder() throws Exception {
		Walls.Post p = Walls.add("author-device", "Ann", "评论顺序", "2024-06-03 10:00:00", "[开心]");
		Walls.Comment a = Walls.comment(p, "x", "A:", "2024-06-03 10:01:00", "一");
		Walls.Comment b = Walls.comment(p, "x", "B:", "2024-06-03 10:02:00", "二");
		Walls.Comment c = Walls.comment(p, "x", "C:", "2024-06-03 10:03:00", "三");

		// Asking after a.id returns only the later comments b and c, in id order.
		String after = WallCommentDetailTask.getWallCommentListData(app, p.id, a.id);
		List<WallCommentDomain> got = WallCommentParser.getWallCommentJson(after, app);
		assertEquals(2, got.size());
		assertEquals(b.id, got.get(0).getId());
		assertEquals(c.id, got.get(1).getId());
		// WALL_COMMENT_NUM counts all three comments, not only the ones returned.
		assertEquals(3, new JSONObject(after).getInt("WALL_COMMENT_NUM"));

		// Asking after the last id still succeeds with FLAG "Y", but without COUNT; the zan count
		// is still present, so a poll with nothing new can still refresh the counts.
		JSONObject none = new JSONObject(WallCommentDetailTask.getWallCommentListData(app, p.id, c.id));
		assertEquals("Y", none.getString("FLAG"));
		assertFalse(none.has("COUNT"));
		assertNotNull(none.opt("WALL_ZAN_NUM"));
	}

	@Test
	public void wallList_newRowsEnterTheListOnlyOnTheUiThread() throws Exception {
		WallDomain cached = new WallDomain();
		cached.setWall_id(7);
		WallManager.insert(app, cached);
		TXWallActivity tx;
		PullDownListView l;
		// 服务器读墙要 Walls 的锁：拿着它，第一页就不会在 setup 里已经进了列表
		synchronized (Walls.class) {
			tx = Robolectric.buildActivity(TXWallActivity.class).setup().get();
			l = list(tx);
			assertEquals(1, rows(l));
		}
		// 后台取完并发出消息，界面线程还没处理：适配器读的列表不变
		for (long end = System.currentTimeMillis() + 20000; !tx.handler.hasMessages(1) && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		assertTrue(tx.handler.hasMessages(1));
		// While that message waits, the list the adapter reads is unchanged.
		assertEquals(1, rows(l));
		TestSupport.waitFor(() -> rows(l) > 1);
		// Once handled, the rows match the server's newest ids, and the cached wall 7 is no longer
		// among them.
		assertEquals(serverIds().subList(0, rows(l)), ids(l));
	}

	@Test
	public void detail_aPollWithTheCountButNoComments_onAPostWithoutComments() {
		Walls.Post p = Walls.add("author-device", "Ann", "没人评论", "2024-06-04 10:00:00", "[开心]");
		WallDomain w = new WallDomain();
		w.setWall_id(p.id);
		w.setFeeling(p.feel);
		w.setComentnum("0");
		w.setZannum("0");
		w.setBishinum("0");
		ActivityController<WallDetailActivity> c = Robolectric.buildActivity(WallDetailActivity.class,
				new Intent(app, WallDetailActivity.class).putExtra("wallDomain", w)).setup();
		// A poll reply with a zero count and an empty message array, posted to the handler as
		// message 3 without any server call.
		c.get().handler.obtainMessage(3, "{\"FLAG\":\"Y\",\"COUNT\":0,\"WALL_COMMENT_NUM\":\"0\",\"MSG\":[]}").sendToTarget();
		TestSupport.settle();
		// With no comments the empty-comments notice is shown.
		assertEquals(View.VISIBLE, c.get().findViewById(R.id.no_comment_layout).getVisibility());
		c.pause();
	}

	@Test
	public void walls_aFailedReplyGivesNoWalls_notThoseOfTheCallBefore() {
		String page = GetWallListDataTask.getWallListData(app, 0, 0);
		// A successful call first, so the parser has already produced walls before the failed
		// reply.
		assertFalse(WallMessageParser.getWallJson(page, app, 0, 0).isEmpty());
		assertEquals(0, WallMessageParser.getWallJson("{\"FLAG\":\"N\"}", app, 0, 0).size());
	}

	@Test
	public void comments_aFailedReplyGivesNoComments_notThoseOfTheWallBefore() {
		Walls.Post p = Walls.add("author-device", "Ann", "一条评论", "2024-06-05 10:00:00", "[开心]");
		Walls.comment(p, "x", "A:", "2024-06-05 10:01:00", "一");
		// A wall with one comment is parsed first; the failed reply after it must give none.
		assertEquals(1, WallCommentParser.getWallCommentJson(WallCommentDetailTask.getWallCommentListData(app, p.id, 0), app).size());
		assertEquals(0, WallCommentParser.getWallCommentJson("{\"FLAG\":\"N\"}", app).size());
	}
}
