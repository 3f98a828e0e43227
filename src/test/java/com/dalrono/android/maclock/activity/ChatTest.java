/*
 * Drives the chat screen, the service-desk fetch and the unread badge through Robolectric, against
 * a stub server started once for the class. Messages reach the app in three ways: rows inserted
 * straight through ChatManager, the BackendService cycle that the splash queues, or
 * SubmitChatDataTask called directly. Assertions read the list adapter, the stored rows, the
 * "CHAT_NUM" preference and the stub's record of what each device asked. Every test starts from
 * TestSupport.reset, then opens the main screen before touching chat, except the last, which calls
 * the task methods with no screen.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.widget.PullDownListView;
import com.dalrono.common.chat.domain.ChatDomain;
import com.dalrono.common.chat.manager.ChatManager;
import com.dalrono.common.chat.task.SubmitChatDataTask;
import com.dalrono.common.service.BackendService;
import com.dalrono.common.util.common.CommonUtil;
import com.dalrono.common.util.share.ShareManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;
import stubs.actions.FeedBackTracAction;

/** Chat with the service desk, notices and the badge, from the app's start, then the rules. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	/**
	 * Application context set before each test; every helper reads preferences, the database and
	 * system services through it.
	 */
	private Context app;

	@BeforeClass
	public static void server() {
		// Static and class-wide, so the stub server is started once and shared by all tests here.
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		// Runs before the context is read, so each test starts from whatever state reset leaves.
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/** The main screen (the second launch skips the help pages). */
	private static Activity main() {
		// The first launch's activity is discarded; only the second launch's screen is returned.
		TestSupport.startApp();
		return TestSupport.startApp();
	}

	private static ChattingActivity openChat(Activity main) {
		main.findViewById(R.id.left_chat_item_layout).performClick();
		// The click only records a started intent; follow turns that intent into the running
		// ChattingActivity.
		return (ChattingActivity) TestSupport.follow(shadowOf(main).getNextStartedActivity());
	}

	/** BackendService's cycle, as the splash starts it; returns once its first run has begun. */
	private void runCycle() {
		Intent started = shadowOf((Application) app).getNextStartedService();
		// Skips other queued services until the one for BackendService; if the queue runs out,
		// started ends as null.
		while (started != null && !BackendService.class.getName().equals(started.getComponent().getClassName())) {
			started = shadowOf((Application) app).getNextStartedService();
		}
		// create then startCommand with flags 0 and start id 1, as a system start would deliver
		// it.
		Robolectric.buildService(BackendService.class, started).create().startCommand(0, 1);
		// Advancing the main looper's clock by one second lets work posted within that second run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private String uuid() {
		return CommonUtil.getUUID(app);
	}

	private int chatNum() {
		// Unread count behind the badge, read with 0 as the default when the key was never
		// written.
		return ShareManager.getInstance(app).getIntValue("CHAT_NUM", 0);
	}

	private static ListView list(ChattingActivity c) {
		return (ListView) c.findViewById(R.id.chat_listview);
	}

	private static List<String> shown(ChattingActivity c) {
		ListView l = list(c);
		List<String> out = new ArrayList<>();
		// Walks only the data rows between headers and footers; e.g. one header, one footer and
		// ten messages give a count of 12 and indexes 1 to 10.
		for (int i = l.getHeaderViewsCount(); i < l.getAdapter().getCount() - l.getFooterViewsCount(); i++) {
			out.add(((ChatDomain) l.getItemAtPosition(i)).getMessage());
		}
		return out;
	}

	/** True when the row shows its picture first, i.e. on the left. */
	private static boolean onLeft(ChattingActivity c, int row) {
		ListView l = list(c);
		// The row index is shifted past the headers, and a null convertView makes the adapter
		// build a fresh row.
		View v = l.getAdapter().getView(row + l.getHeaderViewsCount(), null, l);
		// The left-hand layout puts the picture ahead of the text, so an ImageView as first child
		// means a desk row.
		return ((ViewGroup) v.findViewById(R.id.chat_adapter_content_ll)).getChildAt(0) instanceof ImageView;
	}

	private static String rowText(ChattingActivity c, int row, int id) {
		ListView l = list(c);
		View v = l.getAdapter().getView(row + l.getHeaderViewsCount(), null, l);
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static ChatDomain row(String message, String flag2, String flag3) {
		ChatDomain d = new ChatDomain();
		d.setMessage(message);
		// The minute comes from the message, so it must be "m" plus two digits: "m13" gives
		// "2024-05-01 10:13:00".
		d.setDateTime("2024-05-01 10:" + message.substring(1) + ":00");
		d.setFlag1("1");
		d.setFlag2(flag2);
		d.setFlag3(flag3);
		return d;
	}

	private List<ChatDomain> stored() {
		// Tests treat the result as every stored row, with index 0 the first stored.
		return ChatManager.queryNewChats(app, 0);
	}

	private void setOnline(NetworkInfo info) {
		// Passing null makes the app see no active network.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	@Test
	public void read_newestTenOldestFirst_olderOnPull_newOnBroadcast() {
		// Twelve rows m10 to m21; flag2 is "1" for 12, 15, 18 and 21 (own), flag3 is "2" for 12,
		// 16 and 20.
		for (int i = 10; i < 22; i++) {
			ChatManager.insert(app, row("m" + i, i % 3 == 0 ? "1" : "0", i % 4 == 0 ? "2" : "0"));
		}
		ChattingActivity c = openChat(main());
		List<String> want = new ArrayList<>();
		// Only the newest ten, m12 to m21, oldest first, are expected on opening.
		for (int i = 12; i < 22; i++) {
			want.add("m" + i);
		}
		assertEquals(want, shown(c));
		// Shown row 1 is m13, since row 0 is m12; m13 has flag2 "0", so it sits on the left.
		assertTrue(onLeft(c, 1)); // m13: desk
		assertTrue(!onLeft(c, 3)); // m15: own
		assertEquals("2024-05-01 10:13:00", rowText(c, 1, R.id.chat_adapter_layout_date));
		assertEquals("m13", rowText(c, 1, R.id.chat_adapter_layout_content));

		PullDownListView l = (PullDownListView) list(c);
		// The pull is only tried once the list is at its top; fifty steps of 200 px bound the
		// scroll.
		for (int i = 0; i < 50 && l.getFirstVisiblePosition() > 0; i++) { // 先滑到顶
			l.scrollListBy(-200);
			shadowOf(Looper.getMainLooper()).idle();
		}
		long t = SystemClock.uptimeMillis();
		// Down near the top, then an 890 px drag and release, make the pull that loads older rows.
		l.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		l.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 900, 0));
		l.onTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 50, 900, 0));
		// The two older rows m10 and m11 are put in front, giving twelve rows.
		assertEquals("m10", shown(c).get(0));
		assertEquals(12, shown(c).size());

		ChatManager.insert(app, row("m22", "0", "0"));
		app.sendBroadcast(new Intent("com.android.chat.action"));
		TestSupport.settle(); // a frame: a pending layout's sync barrier holds the broadcast until one runs
		// Twelve rows were already shown, so the new m22 lands at index 12.
		assertEquals("m22", shown(c).get(12));
	}

	@Test
	public void send_storedAsWaitingShownOnTheRight_thenMarkedSent() {
		ChattingActivity c = openChat(main());
		((EditText) c.findViewById(R.id.send_msg_info)).setText("闹钟不响怎么办");
		// The message shows as the last row at once, before the server has answered.
		c.findViewById(R.id.send_msg_iv).performClick();
		assertEquals("闹钟不响怎么办", shown(c).get(shown(c).size() - 1));
		assertTrue(!onLeft(c, shown(c).size() - 1));
		assertEquals("", ((EditText) c.findViewById(R.id.send_msg_info)).getText().toString());
		// The sent mark arrives asynchronously: flag1 turns "1" on the newest stored row once the
		// send completes.
		TestSupport.waitFor(() -> "1".equals(stored().get(stored().size() - 1).getFlag1()));
		assertEquals(List.of("闹钟不响怎么办"), FeedBackTracAction.asked(uuid()));
	}

	@Test
	public void fetch_cycleStoresDeskRepliesAndNotices_countsThemAndBroadcasts() throws Exception {
		main();
		// The stub records the reply for this device and returns its time stamp, which the stored
		// row must carry.
		String time = FeedBackTracAction.reply(uuid(), "您好，请检查音量设置");
		runCycle();
		// Three rows: one desk reply plus the two notices the stub serves.
		TestSupport.waitFor(() -> stored().size() == 3);
		int notices = new JSONArray(StubServer.data("notices.json")).length();
		assertEquals(2, notices);
		ChatDomain reply = stored().get(0);
		assertEquals("您好，请检查音量设置", reply.getMessage());
		assertEquals(time, reply.getDateTime());
		assertEquals("0", reply.getFlag2());
		assertEquals("0", reply.getFlag3());
		assertEquals("2", stored().get(1).getFlag3());
		assertEquals("2", stored().get(2).getFlag3());
		// Reply and notices are all counted: 1 + 2 = 3.
		assertEquals(3, chatNum());
		// The reply's time is kept as "lastTime", the point later fetches start after.
		assertEquals(time, ShareManager.getInstance(app).getStringValue("lastTime", ""));
		List<Intent> sent = shadowOf((Application) app).getBroadcastIntents();
		assertTrue(sent.stream().filter(i -> "com.android.chat.action".equals(i.getAction())).count() >= 2);
	}

	@Test
	public void badge_showsTheCountOnBroadcast_clearedByOpeningTheChat() {
		Activity main = main();
		TextView badge = (TextView) main.findViewById(R.id.left_chat_num_tv);
		FeedBackTracAction.reply(uuid(), "第一条回复");
		runCycle();
		// After the first cycle the badge counts the reply and the two notices.
		TestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString()));

		openChat(main);
		// Opening the chat zeroes the stored count and hides the badge.
		assertEquals(0, chatNum());
		assertEquals(View.GONE, badge.getVisibility());

		FeedBackTracAction.reply(uuid(), "第二条回复");
		runCycle();
		// The second cycle adds only the new reply, so the badge reads 1.
		TestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
	}

	@Test
	public void aMessageWaitsUntilTheServerAcceptsIt() {
		Activity main = main();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is saved so it can be restored after the offline part.
		NetworkInfo online = cm.getActiveNetworkInfo();
		ChattingActivity c = openChat(main);
		setOnline(null);
		((EditText) c.findViewById(R.id.send_msg_info)).setText("还在吗");
		c.findViewById(R.id.send_msg_iv).performClick();
		// Lets any send posted to the main looper run while offline.
		shadowOf(Looper.getMainLooper()).idle();
		// Offline, the message is stored with flag1 "0" and is the one row queryStatusData
		// returns; the server got nothing.
		assertEquals("0", stored().get(0).getFlag1());
		assertEquals(1, ChatManager.queryStatusData(app).size());
		assertTrue(FeedBackTracAction.asked(uuid()).isEmpty());

		setOnline(online);
		// Back online, the backend cycle resends the waiting row and clears its status.
		runCycle();
		TestSupport.waitFor(() -> ChatManager.queryStatusData(app).isEmpty());
		assertEquals(List.of("还在吗"), FeedBackTracAction.asked(uuid()));
		assertEquals("1", stored().get(0).getFlag1());
	}

	@Test
	public void noticesAreStoredOnce_repliesOnlyAfterTheLastTime_eachCountAddedToTheBadge() {
		SubmitChatDataTask.queryNotyNewsData(app);
		SubmitChatDataTask.queryNotyNewsData(app);
		// Calling the notice fetch twice still stores two rows, and the count is 2, not 4.
		assertEquals(2, stored().size());
		assertEquals(2, chatNum());

		FeedBackTracAction.reply(uuid(), "r1");
		FeedBackTracAction.reply(uuid(), "r2");
		SubmitChatDataTask.queryNewsData(app);
		// Two new replies add two: 2 + 2 = 4.
		assertEquals(4, chatNum());
		SubmitChatDataTask.queryNewsData(app);
		// Nothing is newer than "lastTime", so a repeat fetch leaves the count at 4.
		assertEquals(4, chatNum());
		FeedBackTracAction.reply(uuid(), "r3");
		SubmitChatDataTask.queryNewsData(app);
		// Only r3 is after "lastTime": 4 + 1 = 5.
		assertEquals(5, chatNum());
		List<String> messages = new ArrayList<>();
		for (ChatDomain d : stored()) {
			messages.add(d.getMessage());
		}
		// Rows 0 and 1 are the notices; the replies follow in the order they were made.
		assertEquals(List.of("r1", "r2", "r3"), messages.subList(2, 5));
	}
}
