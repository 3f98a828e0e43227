/*
 * Robolectric tests of the version check, started either by opening the app or by tapping the
 * version row in SettingAct, against the stub server's VersionAction. StubServer.handler keeps one
 * VersionAction for the whole run, so its checks list grows across tests. Each test therefore
 * notes checks.size() before acting and compares against that count. setUp resets the app and
 * stores the installed build's code under "code". After each test, server.load() restores the
 * record; the "same" case also uses load() to leave no newer code on offer.
 */
package com.dalrono.common.version;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.activity.SettingAct;
import com.dalrono.android.maclock.util.AppUtil;
import com.dalrono.android.maclock.widget.UserDefinedDialog;
import com.dalrono.common.util.common.CommonUtil;
import com.dalrono.common.util.share.ShareManager;
import com.dalrono.common.version.contants.DownloadContants;
import com.dalrono.common.version.service.DownloadVersionService;
import com.dalrono.common.version.task.DownloadCheckVersionTask;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubs.StubServer;
import stubs.actions.VersionAction;

/** Version check and update download, against the replacement server's version record. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

	private Application app;
	private VersionAction server;

	@BeforeClass
	public static void startServer() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
		prefs().SetIntValue("code", AppUtil.getVersionCode(app));
		server = StubServer.handler("stubs.actions.VersionAction");
	}

	@After
	public void restoreRecord() throws Exception {
		server.load();
	}

	private ShareManager prefs() {
		return ShareManager.getInstance(app);
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/**
	 * The check's progress dialog is not a UserDefinedDialog (the "same" and "none" cases assert
	 * this while it is the latest dialog). This test therefore tells the update offer apart from
	 * the progress.
	 */
	private static boolean updateDialogShown() {
		return ShadowDialog.getLatestDialog() instanceof UserDefinedDialog
				&& ShadowDialog.getLatestDialog().isShowing();
	}

	@Test
	public void newerVersionIsOfferedOnOpeningAndDownloaded() throws Exception {
		server.publish(3, "1.2", "新版本：更多铃声");
		// The check sent on start is the first one after this count, which is why it is read at
		// index checks below.
		int checks = server.checks.size();
		TestSupport.startApp();
		TestSupport.waitFor(VersionCheckTest::updateDialogShown);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.softwareUpgrading), text(dialog, R.id.title_tv));
		assertEquals("新版本：更多铃声", text(dialog, R.id.title_message));
		// Each recorded check is a String array: the device UUID, then the strings "1.1" and "2"
		// that the app sent.
		assertArrayEquals(new String[] { CommonUtil.getUUID(app), "1.1", "2" }, server.checks.get(checks));
		// A newer code on the server leaves have_newversion at 1 and stores the reply's download
		// URL.
		assertEquals(1, prefs().getIntValue("have_newversion", 0));
		assertEquals("http://server.example:80/files/version/maclock.apk",
				prefs().getStringValue(DownloadContants.DOWNLOAD_URL_KEY, ""));

		// The left button both closes the offer and starts DownloadVersionService.
		dialog.findViewById(R.id.left_tv).performClick();
		assertFalse(dialog.isShowing());
		Intent start = null;
		// Drains every service the app started and keeps the last one aimed at
		// DownloadVersionService. If there is none, start stays null.
		for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
			if (DownloadVersionService.class.getName().equals(i.getComponent().getClassName())) {
				start = i;
			}
		}
		// Robolectric does not run started services on its own, so the test creates the service
		// with the captured intent and delivers one start command (flags 0, startId 1).
		Robolectric.buildService(DownloadVersionService.class, start).create().startCommand(0, 1);

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		String done = app.getString(R.string.download_ok_install);
		// Done means exactly one notification whose text is the "download ok, install" string.
		// Only then is the saved APK complete enough to compare byte for byte with the file the
		// stub server serves.
		TestSupport.waitFor(() -> nm.getActiveNotifications().length == 1 && done.equals(
				shadowOf(nm.getActiveNotifications()[0].getNotification()).getContentText()));
		byte[] served = Files.readAllBytes(new File(StubServer.dir(), "files/version/maclock.apk").toPath());
		assertArrayEquals(served, Files.readAllBytes(DownloadVersionService.getApkFile(app).toPath()));

		Notification n = nm.getActiveNotifications()[0].getNotification();
		// contentIntent is a PendingIntent; its shadow gives back the Intent that tapping the
		// notification would send.
		Intent install = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The data URI must resolve through the content resolver to APK_TYPE, so the APK is handed
		// out through a provider and not as a bare file path.
		assertEquals(DownloadVersionService.APK_TYPE, app.getContentResolver().getType(install.getData()));
	}

	/**
	 * Rule: from the settings row (new-version mark shown), a newer code offers the update, the same
	 * code or FLAG N clears the mark; without the mark the row sends nothing.
	 */
	@Test
	public void versionRowComparesTheServersCode() throws Exception {
		String[] cases = { "newer", "same", "none" };
		for (String c : cases) {
			if (c.equals("newer")) {
				server.publish(3, "1.2", "更新说明");
			} else if (c.equals("same")) {
				server.load();
			} else {
				server.withdraw();
			}
			// The mark is set to 1 in every case because, without it, the row only toasts and
			// sends no check (see the end of this test).
			prefs().SetIntValue("have_newversion", 1);
			SettingAct s = Robolectric.buildActivity(SettingAct.class).setup().get();
			int checks = server.checks.size();
			s.findViewById(R.id.version_layout).performClick();
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress.isShowing());
			TestSupport.waitFor(() -> !progress.isShowing());
			// Exactly one check per tap, whichever reply comes back.
			assertEquals(checks + 1, server.checks.size());
			if (c.equals("newer")) {
				assertTrue(updateDialogShown());
				assertEquals(1, prefs().getIntValue("have_newversion", 0));
				// Clicks the right button to leave the offer before the next case.
				ShadowDialog.getLatestDialog().findViewById(R.id.right_tv).performClick();
			} else {
				assertFalse(c, ShadowDialog.getLatestDialog() instanceof UserDefinedDialog);
				assertEquals(c, 0, prefs().getIntValue("have_newversion", 1));
			}
			s.finish();
			// Clears the shadow's dialog history so that getLatestDialog is null until a new
			// dialog opens. The assertNull at the end depends on this.
			ShadowDialog.reset();
		}

		// the mark now cleared, the row only says the app is up to date and asks nothing
		SettingAct s = Robolectric.buildActivity(SettingAct.class).setup().get();
		// After the "none" case the mark is 0, so this tap must add no check.
		int checks = server.checks.size();
		s.findViewById(R.id.version_layout).performClick();
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(checks, server.checks.size());
	}

	/** Rule: leaving settings takes the check's progress dialog down; settings opened again shows its own. */
	@Test
	public void theProgressDialogGoesWithItsScreen() {
		prefs().SetIntValue("have_newversion", 1);
		ActivityController<SettingAct> first = Robolectric.buildActivity(SettingAct.class).setup();
		first.get().findViewById(R.id.version_layout).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		// Destroying the activity while its check is in flight must take its progress dialog down.
		// The check itself still finishes and clears the mark.
		first.pause().stop().destroy();
		assertFalse(progress.isShowing());
		TestSupport.waitFor(() -> prefs().getIntValue("have_newversion", 1) == 0);

		prefs().SetIntValue("have_newversion", 1);
		SettingAct again = Robolectric.buildActivity(SettingAct.class).setup().get();
		again.findViewById(R.id.version_layout).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		// The second screen gets a fresh dialog instead of reusing the one from the destroyed
		// screen.
		assertNotSame(progress, second);
		assertTrue(second.isShowing());
		TestSupport.waitFor(() -> !second.isShowing());
	}

	/**
	 * A reply that is no JSON (an error page, say) ends the check as an empty reply does. The
	 * replacement server answers JSON only, so a check whose reply is such a page stands in for it.
	 */
	@Test
	public void aReplyThatIsNoJsonTakesTheProgressDown() throws Exception {
		prefs().SetIntValue("have_newversion", 1);
		SettingAct s = Robolectric.buildActivity(SettingAct.class).setup().get();
		DownloadCheckVersionTask errorPage = new DownloadCheckVersionTask(s) {
			@Override
			protected String doInBackground(Integer... param) {
				return "<html><body>502 Bad Gateway</body></html>";
			}
		};
		// get() waits only for doInBackground. The page's onPostExecute is posted to the main
		// thread and runs when the looper does.
		errorPage.execute(1).get();
		// the page's reply comes while the row's own check still waits for the server
		s.findViewById(R.id.version_layout).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		TestSupport.settle();
		// The page's reply closes the progress before the row's own check answers. The wait that
		// follows shows the real check still completes and clears the mark.
		assertFalse(progress.isShowing());
		TestSupport.waitFor(() -> prefs().getIntValue("have_newversion", 1) == 0);
	}
}
