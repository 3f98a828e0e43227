package com.dalrono.android.maclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.dalrono.android.maclock.activity.AlarmAlertFullScreen;
import com.dalrono.android.maclock.activity.SetAlarmAct;
import com.dalrono.android.maclock.activity.StartAct;
import com.dalrono.android.maclock.constants.AlarmConstants;
import com.dalrono.common.util.share.ShareManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalTime;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/** Shared by the tests: the replacement server, and waiting for the app's own threads. */
public final class TestSupport {
	private TestSupport() {
	}

	/** Starts the replacement server in stubs/ (once per JVM). */
	public static void startServer() {
		try {
			StubServer.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Forgets the app's process-wide singletons (preferences, database, toast), clears the ring
	 * flags (test ring, clicked ring screen) and empties the storage folders the app's path
	 * constants fixed at their first use, which would otherwise carry one test's state into the
	 * next: call it in each test class's @Before.
	 * It also pauses the Choreographer, so view animations run only as the clock moves: AlarmAct's
	 * hint blinks for ever, which an unpaused looper would play through without end.
	 */
	public static void reset() {
		ShadowChoreographer.setPaused(true);
		// The last test's queued background tasks end first, so none writes into this one.
		AtomicBoolean drained = new AtomicBoolean();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> drained.set(true));
		waitFor(drained::get);
		clear("com.dalrono.common.util.share.ShareManager", "shareManager", "shared", "editor");
		clear("com.dalrono.common.dbhelp.DBManager", "dbManager");
		clear("com.dalrono.common.dbhelp.DBContainer", "dbContainer", "mOpenHelper");
		clear("com.dalrono.android.maclock.util.ToastUtil", "toast");
		clear("com.dalrono.android.maclock.util.WakeLockUtil", "sCpuWakeLock");
		SetAlarmAct.test = 0;
		AlarmAlertFullScreen.ringLayout = null;
		AlarmAlertFullScreen.click_flag = false;
		File[] files = new File(AlarmConstants.IMAGE_PATH).getParentFile().listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			delete(files[i]);
		}
	}

	private static void delete(File file) {
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			delete(files[i]);
		}
		file.delete();
	}

	private static void clear(String className, String... fields) {
		try {
			Class<?> c = Class.forName(className);
			for (String name : fields) {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				f.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Launches the app as the launcher does (MAIN/LAUNCHER to StartAct), lets its 2-second timer
	 * fire and returns the activity it opens, created, started and resumed.
	 */
	public static Activity startApp() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.dalrono.android.maclock", StartAct.class.getName());
		Activity start = Robolectric.buildActivity(StartAct.class, launch).setup().get();
		waitFor(start::isFinishing);
		return follow(shadowOf(start).getNextStartedActivity());
	}

	/**
	 * Registers a new account as a user whom the app sent to its login screen would: the login
	 * screen, its register link, then the name and a password; returns once the app stored the user.
	 */
	public static void register(Intent login, String name) {
		Activity loginAct = follow(login);
		loginAct.findViewById(R.id.login_register_view).performClick();
		Activity reg = follow(shadowOf(loginAct).getNextStartedActivity());
		((EditText) reg.findViewById(R.id.register_name)).setText(name);
		((EditText) reg.findViewById(R.id.register_pass)).setText("abc123");
		reg.findViewById(R.id.register_view).performClick();
		waitFor(() -> !"".equals(ShareManager.getInstance(reg).getStringValue("user_name", "")));
	}

	/** Opens the activity that an intent the app sent names, as the system would. */
	public static Activity follow(Intent intent) {
		try {
			Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(c, intent).setup().get();
			settle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Moves the clock 100 ms and runs what came due: with the paused Choreographer, layout and
	 * animation frames happen only so (call it after building an activity, before reading its rows).
	 */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/**
	 * Waits, when the local day ends within the next 30 s, until the new day has begun, so that a
	 * test which reads today's date in the app (or the server) and again on its own side reads one day.
	 */
	public static void awayFromMidnight() {
		while (!LocalTime.now().isBefore(LocalTime.of(23, 59, 30))) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Runs the main looper until the condition holds, letting the app's worker threads go on and
	 * the clock move 100 ms a round (animations end, delayed posts come due); fails after 20 s.
	 */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			settle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in 20 s");
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
