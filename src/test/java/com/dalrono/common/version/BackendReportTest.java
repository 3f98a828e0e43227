/*
 * Checks the reports the app sends to the stub server: install on first run, upgrade when the
 * stored version code is below the current one, queued alarm-ring records, and kept feedback.
 * setUp stores the current version code under "code" and takes the server's TerminalAction
 * handler, whose recorded reports are searched by command, device UUID and one chosen field.
 * Reports go out through BackendService's cycle or by calling the submit tasks directly. The last
 * test checks that a restarted service keeps a single thirty-minute cycle, and a destroyed one
 * none.
 */
package com.dalrono.common.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.util.AppUtil;
import com.dalrono.common.service.BackendService;
import com.dalrono.common.util.common.CommonUtil;
import com.dalrono.common.util.share.ShareManager;
import com.dalrono.common.version.dao.AlarmRingDao;
import com.dalrono.common.version.dao.CommonConstantsDao;
import com.dalrono.common.version.dao.FeedbackDao;
import com.dalrono.common.version.dao.InstallDao;
import com.dalrono.common.version.domain.AlarmRingDomain;
import com.dalrono.common.version.domain.FeedbackDomain;
import com.dalrono.common.version.manager.feedback.AlarmRingManager;
import com.dalrono.common.version.manager.feedback.FeedBackManager;
import com.dalrono.common.version.task.SubmitFeedbackDataTask;
import com.dalrono.common.version.task.SubmitVersionDataTask;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import stubs.StubServer;
import stubs.actions.FeedBackAction;
import stubs.actions.TerminalAction;

/** Background reports: install, upgrade, queued alarm records and feedback. */
@RunWith(RobolectricTestRunner.class)
public class BackendReportTest {

	private Application app;
	private TerminalAction terminal;

	@BeforeClass
	public static void startServer() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
		ShareManager.getInstance(app).SetIntValue("code", AppUtil.getVersionCode(app));
		// The handler looked up by class name holds the reports the server has received.
		terminal = StubServer.handler("stubs.actions.TerminalAction");
	}

	/** The app's start, then the first cycle of the BackendService it starts. */
	private void startAppAndRunTheCycle() {
		TestSupport.startApp();
		Intent backend = null;
		// Drains every started-service intent and keeps the last BackendService one, leaving the
		// queue empty.
		for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
			if (BackendService.class.getName().equals(i.getComponent().getClassName())) {
				backend = i;
			}
		}
		Robolectric.buildService(BackendService.class, backend).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The report of this device for a CMD whose field i is value, or null. */
	private String[] report(String cmd, int i, String value) {
		List<String[]> reports = terminal.of(cmd);
		for (String[] r : reports) {
			// Field 1 is the device UUID. Matching it skips reports from other devices, which the
			// server keeps for the whole class.
			if (r[1].equals(CommonUtil.getUUID(app)) && r[i].equals(value)) {
				return r;
			}
		}
		return null;
	}

	@Test
	public void firstRunSendsTheInstallAndTheQueuedAlarmRecords() {
		AlarmRingDomain ring = new AlarmRingDomain();
		ring.setUuid(CommonUtil.getUUID(app));
		ring.setLocation("北京");
		ring.setMsisdn("UNKNOWN");
		// The nanoTime suffix makes the name unique among reports kept from earlier tests.
		ring.setAlarmName("起床" + System.nanoTime());
		ring.setAlarmTime("2024/05/06 07:30:00");
		ring.setCurrentSleepTime("1");
		ring.setSettingSleepTime("3");
		ring.setRecorddatetime("2024/05/06 07:36:00");
		AlarmRingManager.insert(app, ring);

		startAppAndRunTheCycle();
		TestSupport.waitFor(() -> report("CMD_SUBMIT_ALARM", 4, ring.getAlarmName()) != null
				&& report("CMD_SUBMIT_INSTALL", 5, "2") != null);
		// Accepted records are removed from both local tables.
		TestSupport.waitFor(() -> InstallDao.queryAll(app).isEmpty() && AlarmRingDao.queryAll(app).isEmpty());
		assertEquals("1.1", report("CMD_SUBMIT_INSTALL", 5, "2")[4]);
		String[] alarm = report("CMD_SUBMIT_ALARM", 4, ring.getAlarmName());
		// For alarm reports, fields 5, 7 and 8 carry the alarm time, the current sleep time and
		// the set sleep time.
		assertEquals("2024/05/06 07:30:00", alarm[5]);
		assertEquals("1", alarm[7]);
		assertEquals("3", alarm[8]);
		// After a run, the current code is stored for the next comparison.
		assertEquals("2", CommonConstantsDao.queryCommonContantsDomain(app).getCompareVersionCode());
	}

	@Test
	public void aRisenVersionCodeSendsTheUpgrade() {
		// the code stored by version 1.0
		ContentValues old = new ContentValues();
		// A stored code of 1 below the current 2 is what triggers the upgrade report.
		old.put("compareversioncode", "1");
		CommonConstantsDao.insert(app, old);
		// Counted first, so the last assertion shows the upgrade run sent no install report.
		int installs = terminal.of("CMD_SUBMIT_INSTALL").size();

		startAppAndRunTheCycle();
		TestSupport.waitFor(() -> report("CMD_SUBMIT_UPGRADE", 5, "2") != null);
		assertEquals("1.1", report("CMD_SUBMIT_UPGRADE", 5, "2")[4]);
		assertEquals("2", CommonConstantsDao.queryCommonContantsDomain(app).getCompareVersionCode());
		assertEquals(installs, terminal.of("CMD_SUBMIT_INSTALL").size());
	}

	@Test
	public void keptFeedbackIsSent() throws Exception {
		FeedBackAction desk = StubServer.handler("stubs.actions.FeedBackAction");
		FeedbackDomain fb = new FeedbackDomain();
		fb.setUuid(CommonUtil.getUUID(app));
		fb.setLocation("上海");
		fb.setMsisdn("UNKNOWN");
		fb.setFeedback("铃声再多一些" + System.nanoTime());
		FeedBackManager.insert(app, fb);

		// Run directly rather than through the service's cycle.
		new SubmitFeedbackDataTask(app).execute(0);
		TestSupport.waitFor(() -> FeedbackDao.queryAll(app).isEmpty());
		String[] kept = null;
		// Fields 0, 1 and 3 of a stored feedback are UUID, location and text.
		for (String[] f : desk.feedbacks) {
			if (f[3].equals(fb.getFeedback())) {
				kept = f;
			}
		}
		assertNotNull(kept);
		assertEquals(fb.getUuid(), kept[0]);
		assertEquals("上海", kept[1]);
	}

	/** Rule: a row the server does not answer with FLAG Y stays for the next cycle; the others go. */
	@Test
	public void aRowNotAcceptedIsKept() {
		ContentValues good = new ContentValues();
		good.put("uuid", CommonUtil.getUUID(app));
		good.put("installversionname", "1.1");
		good.put("installversioncode", 2);
		InstallDao.insert(app, good);
		ContentValues noTerminal = new ContentValues();
		// This row has no uuid, so the server does not accept it; the row with a uuid is deleted.
		noTerminal.put("installversionname", "1.1");
		noTerminal.put("installversioncode", 2);
		InstallDao.insert(app, noTerminal);
		// Called directly, not as a task, so the table is checked right after it returns.
		SubmitVersionDataTask.submitInstallData(app);
		assertEquals(1, InstallDao.queryAll(app).size());
		assertNull(InstallDao.queryAll(app).get(0).getUuid());

		FeedbackDomain empty = new FeedbackDomain();
		empty.setUuid(CommonUtil.getUUID(app));
		// A blank text is not accepted either, so the row stays.
		empty.setFeedback(" ");
		FeedBackManager.insert(app, empty);
		SubmitFeedbackDataTask.submitFeedbackData(app);
		assertEquals(1, FeedbackDao.queryAll(app).size());
	}

	/** Rule: started again, the service keeps one cycle; destroyed, it keeps none. */
	@Test
	public void oneCycleRunsAndEndsWithTheService() {
		BackendService.context = app;
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		ServiceController<BackendService> service = Robolectric.buildService(BackendService.class).create()
				.startCommand(0, 1);
		main.idleFor(Duration.ofSeconds(1));
		// A second start of the same service, with startId 2.
		service.startCommand(0, 2);
		main.idleFor(Duration.ofSeconds(1));
		// a run stores the version code when none is stored; the first start's cycle would run again
		// 1 s before the second's
		CommonConstantsDao.deleteAll(app);
		// The window ends just short of the second start's next run; a surviving first cycle would
		// have refilled the table within it. One more second then reaches the second start's run.
		main.idleFor(Duration.ofMinutes(30).minusMillis(500));
		assertNull(CommonConstantsDao.queryCommonContantsDomain(app));
		main.idleFor(Duration.ofSeconds(1));
		assertNotNull(CommonConstantsDao.queryCommonContantsDomain(app));

		// After destroy, a full thirty minutes passes with no run storing the code again.
		service.destroy();
		CommonConstantsDao.deleteAll(app);
		main.idleFor(Duration.ofMinutes(30));
		assertNull(CommonConstantsDao.queryCommonContantsDomain(app));
	}
}
