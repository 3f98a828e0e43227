/*
 * Checks the settings screen and the pages it leads to, each reached from the main screen. setUp
 * stores the current version code so the app opens on the main screen rather than the help pages.
 * Controls write through SettingInfo, and the tests read back the stored values, colors and
 * labels; switch labels animate, so animate steps their animation by hand. The account test seeds
 * a login in preferences, and logout clears it and finishes both settings and main.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.util.AppUtil;
import com.dalrono.android.maclock.util.SettingInfo;
import com.dalrono.common.util.share.ShareManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Settings, its account rows, help and about, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActTest {

	/**
	 * Application context, set before each test and used for preferences and services.
	 */
	private Context app;

	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
		// not a new version: the app opens on the main screen
		prefs().SetIntValue("code", AppUtil.getVersionCode(app));
	}

	private ShareManager prefs() {
		return ShareManager.getInstance(app);
	}

	/** The main screen, and settings opened from its side menu. */
	private SettingAct openSettings(Activity main) {
		main.findViewById(R.id.setting_tv).performClick();
		// The click records an intent; follow builds it, and one frame lets the grids lay out
		// their cells.
		SettingAct s = (SettingAct) TestSupport.follow(shadowOf(main).getNextStartedActivity());
		frame();
		return s;
	}

	/** One frame: the grids lay out their cells. */
	private static void frame() {
		// Advancing the looper by 20 ms lets one frame's layout run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Plays a switch label's fade-out / fade-in to its end (Robolectric draws no frames, so the
	 * view's animation is stepped here as drawing would step it).
	 */
	private static void animate(View label) {
		// Each round starts the current animation and then samples it past its end; if ending sets
		// a further animation, such as the fade-in, the next round plays it, and four rounds bound
		// the loop.
		for (int i = 0; i < 4 && label.getAnimation() != null; i++) {
			Animation a = label.getAnimation();
			long now = AnimationUtils.currentAnimationTimeMillis();
			a.getTransformation(now, new Transformation());
			// Sampling after offset plus duplicate plus 1 ms lies past the end, so the animation
			// finishes and its end handling runs.
			a.getTransformation(now + a.getStartOffset() + a.getDuration() + 1, new Transformation());
		}
	}

	@Test
	public void settingsStoreEachChoice() {
		SettingAct s = openSettings(TestSupport.startApp());
		SettingInfo info = SettingInfo.getIntance(app);

		SeekBar bar = (SeekBar) s.findViewById(R.id.volume_bar);
		// A first open shows the bar full beside 100%.
		assertEquals(bar.getMax(), bar.getProgress());
		assertEquals("100%", text(s, R.id.volume_per));
		// Half the max is stored as the volume; the label is integer progress * 100 / max, e.g. 50
		// of 100 gives "50%".
		bar.setProgress(bar.getMax() / 2);
		assertEquals(bar.getMax() / 2, info.getVolume());
		assertEquals(bar.getMax() / 2 * 100 / bar.getMax() + "%", text(s, R.id.volume_per));

		GridView times = (GridView) s.findViewById(R.id.gridView);
		// The third snooze cell stores 10 minutes.
		times.performItemClick(times.getChildAt(2), 2, 2);
		assertEquals(10, info.getSnnozeTime());
		// A frame redraws the cells so the chosen one takes the selected color.
		frame();
		TextView ten = (TextView) times.getChildAt(2).findViewById(R.id.sleep_num_tv);
		assertEquals("10", ten.getText().toString());
		int selected = app.getResources().getColor(R.color.sound_item_selected);
		assertEquals(selected, ten.getCurrentTextColor());

		GridView counts = (GridView) s.findViewById(R.id.gridView2);
		// The first count cell stores 0.
		counts.performItemClick(counts.getChildAt(0), 0, 0);
		assertEquals(0, info.getSleepTimes());

		s.findViewById(R.id.alert_shake).performClick();
		// Shake stores 1 and slide stores 0.
		assertEquals(1, info.getAlertWay());
		s.findViewById(R.id.alert_slide).performClick();
		assertEquals(0, info.getAlertWay());

		// The starting value isn't fixed, so the click is checked as a flip and the label as on or
		// off to match.
		boolean silent = info.isSilent();
		s.findViewById(R.id.silent_layout).performClick();
		assertEquals(!silent, info.isSilent());
		animate(s.findViewById(R.id.silent_switch));
		assertEquals(app.getString(silent ? R.string.off : R.string.on), text(s, R.id.silent_switch));

		s.findViewById(R.id.sleep_layout).performClick();
		animate(s.findViewById(R.id.sleep_switch));
		assertTrue(info.isSleepNotify());
		assertEquals(app.getString(R.string.on), text(s, R.id.sleep_switch));

		// vibrate on gives a short buzz
		if (info.isVibrate()) {
			// If vibrate is already on, it is turned off first so the next click turns it on and
			// gives the 500 ms buzz.
			s.findViewById(R.id.vibrate_layout).performClick();
		}
		s.findViewById(R.id.vibrate_layout).performClick();
		assertTrue(info.isVibrate());
		assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// a new settings screen shows what is stored
		SettingAct again = Robolectric.buildActivity(SettingAct.class).setup().get();
		frame();
		GridView times2 = (GridView) again.findViewById(R.id.gridView);
		assertEquals(selected, ((TextView) times2.getChildAt(2).findViewById(R.id.sleep_num_tv)).getCurrentTextColor());
		assertEquals(selected, ((TextView) again.findViewById(R.id.alert_slide)).getCurrentTextColor());
		assertEquals(bar.getMax() / 2, ((SeekBar) again.findViewById(R.id.volume_bar)).getProgress());
	}

	@Test
	public void accountRowsOpenTheirScreensAndLogoutEndsTheApp() {
		// A stored name, password and nickname make the account rows show.
		prefs().SetStringValue("user_name", "reader@mail.example");
		prefs().SetStringValue("user_pass", "abc123");
		prefs().SetStringValue("user_nickname", "晨读");
		Activity main = TestSupport.startApp();
		main.findViewById(R.id.setting_tv).performClick();
		ActivityController<SettingAct> c = Robolectric.buildActivity(SettingAct.class,
				shadowOf(main).getNextStartedActivity()).setup();
		SettingAct s = c.get();
		assertEquals(View.VISIBLE, s.findViewById(R.id.user_message_layout).getVisibility());
		assertEquals(View.VISIBLE, s.findViewById(R.id.safe_exit_app).getVisibility());
		assertEquals("晨读", text(s, R.id.setting_nicheng_tv));
		assertEquals("reader@mail.example", text(s, R.id.setting_current_count_tv));

		// Rows and screens are parallel arrays; each click must start its matching screen.
		int[] rows = { R.id.modify_pass_layout, R.id.person_message_layout, R.id.person_nicheng_layout,
				R.id.setting_jyz_layout };
		Class<?>[] screens = { ModifyPassActivity.class, PersonalActivity.class, NickNameActivity.class,
				GetEmpiricalActivity.class };
		for (int i = 0; i < rows.length; i++) {
			s.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		}

		// a nickname changed elsewhere shows when settings comes back
		prefs().SetStringValue("user_nickname", "晚读");
		// Pause and resume make settings re-read the nickname.
		c.pause().resume();
		assertEquals("晚读", text(s, R.id.setting_nicheng_tv));

		s.findViewById(R.id.safe_exit_app).performClick();
		assertEquals("", prefs().getStringValue("user_name", ""));
		assertEquals("", prefs().getStringValue("user_pass", ""));
		assertEquals("", prefs().getStringValue("user_nickname", ""));
		// LoginCount must read 0, not the -1 default, so logout wrote it.
		assertEquals(0, prefs().getIntValue("LoginCount", -1));
		assertTrue(s.isFinishing());
		// Logout finishes settings and the main screen too.
		assertTrue(main.isFinishing());
	}

	@Test
	public void helpFromSettingsReturnsToSettings() {
		SettingAct s = openSettings(TestSupport.startApp());
		s.findViewById(R.id.setting_help_layout).performClick();
		Intent intent = shadowOf(s).getNextStartedActivity();
		// Flag 2 opens help from settings; the pager holds four pages.
		assertEquals(2, intent.getIntExtra("flag", 0));
		HelpActivity help = (HelpActivity) TestSupport.follow(intent);
		ViewPager pager = (ViewPager) help.findViewById(R.id.help_viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		help.helpExit(null);
		assertTrue(help.isFinishing());
		// Exiting help finishes it without starting another screen, so the user lands back in
		// settings.
		assertEquals(null, shadowOf(help).getNextStartedActivity());
	}

	@Test
	public void aboutItemsOpenTheirPages() {
		SettingAct s = openSettings(TestSupport.startApp());
		s.findViewById(R.id.setting_about_layout).performClick();
		AboutActivity about = (AboutActivity) TestSupport.follow(shadowOf(s).getNextStartedActivity());

		about.findViewById(R.id.about_tv2).performClick();
		Intent intent = shadowOf(about).getNextStartedActivity();
		// Item 2 shows a picture page: the image is visible and the text hidden.
		assertEquals(2, intent.getIntExtra("item", 0));
		AboutItemActivity picture = (AboutItemActivity) TestSupport.follow(intent);
		ImageView iv = (ImageView) picture.findViewById(R.id.about_item_iv);
		assertEquals(View.VISIBLE, iv.getVisibility());
		assertEquals(R.drawable.about04, shadowOf(iv.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, picture.findViewById(R.id.about_tv).getVisibility());
		picture.findViewById(R.id.about_back_btn).performClick();
		assertTrue(picture.isFinishing());

		// This item shows a text page, with the image hidden.
		about.findViewById(R.id.about_tv4).performClick();
		AboutItemActivity text = (AboutItemActivity) TestSupport.follow(shadowOf(about).getNextStartedActivity());
		assertEquals(View.GONE, text.findViewById(R.id.about_item_iv).getVisibility());
		assertEquals(View.VISIBLE, text.findViewById(R.id.about_tv).getVisibility());

		about.findViewById(R.id.about_tv5).performClick();
		AboutItemActivity partner = (AboutItemActivity) TestSupport.follow(shadowOf(about).getNextStartedActivity());
		assertEquals(R.drawable.jinshan_bg, shadowOf(((ImageView) partner.findViewById(R.id.about_item_iv))
				.getBackground()).getCreatedFromResId());
		// Opening items leaves the about screen open.
		assertFalse(about.isFinishing());
	}
}
