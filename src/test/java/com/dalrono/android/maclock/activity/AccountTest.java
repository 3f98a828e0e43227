/*
 * Robolectric tests that drive the account screens against the stub server and check three things:
 * the toast or dialog the screen shows, the server's Accounts.Account record, and what
 * ShareManager stores locally. Each test creates fresh accounts through RegisterAction directly.
 * TestSupport.waitFor advances the main looper until the reply of a background request shows up.
 */
package com.dalrono.android.maclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.TestSupport;
import com.dalrono.android.maclock.alarm.task.PersonalDataTask;
import com.dalrono.android.maclock.widget.UserDefinedDialog;
import com.dalrono.common.util.common.CommonUtil;
import com.dalrono.common.util.share.ShareManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubs.Action;
import stubs.StubServer;
import stubs.actions.Accounts;
import stubs.actions.FindPassAction;

/** The account jobs, each through the app's screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Application context, reread in each setUp after reset has dropped the app's singletons.
	 */
	private Context app;

	/**
	 * The server starts once for the class. Accounts from earlier tests stay in its store, which
	 * is why every name below is unique.
	 */
	@BeforeClass
	public static void server() {
		TestSupport.startServer();
	}

	@Before
	public void setUp() {
		// Runs first, so no preferences, database or queued background task from the previous test
		// carries into this one.
		TestSupport.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/** A fresh account name (the store lasts the whole run). */
	private static String newName() {
		return "u" + System.nanoTime() + "@mail.example";
	}

	/** An account registered earlier from this device, as the server holds it. */
	private Accounts.Account registered(String pass) throws Exception {
		// Registering under this device's UUID is what lets the profile screen find the account.
		// Without it, the profile load ends in a server error, as the unknown-device test shows.
		return register(CommonUtil.getUUID(app), pass);
	}

	/** An account another device registered. */
	private static Accounts.Account registeredElsewhere() throws Exception {
		// A different UUID keeps this account off the test device, so it can hold a taken e-mail
		// or nickname without being the current user.
		return register("other" + System.nanoTime(), "abc123");
	}

	private static Accounts.Account register(String uuid, String pass) throws Exception {
		String name = newName();
		Map<String, String> form = new HashMap<>();
		// Builds the MSG field as the register request carries it: A, the UUID, the name and the
		// password joined by ~. The handler is called directly, bypassing the app's screens.
		form.put("MSG", "A~" + uuid + "~" + name + "~" + pass);
		((Action) StubServer.handler("stubs.actions.RegisterAction")).handle(form);
		// Returns the server's record object, so later assertions on points, pass, nickname or
		// city see the changes the app made through the server.
		return Accounts.byName(name);
	}

	private ShareManager prefs() {
		return ShareManager.getInstance(app);
	}

	/** Opens the screen that a click on the view sends the app to. */
	private static Activity open(Activity from, int viewId) {
		// getNextStartedActivity gives the intent the click fired, and follow builds that activity
		// and settles it.
		from.findViewById(viewId).performClick();
		return TestSupport.follow(shadowOf(from).getNextStartedActivity());
	}

	private static Activity settings() {
		return Robolectric.buildActivity(SettingAct.class).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** Clicks and waits for the toast the screen answers with. */
	private static String clickForToast(Activity a, int id) {
		// Cleared first, so the toast awaited below comes from this click and not an earlier one.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		// The reply comes from a background request, so the toast is polled for instead of read
		// right after the click.
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void login_firstLoginEarnsPointsThenTheSideMenuShowsThem() throws Exception {
		Accounts.Account acc = registered("abc123");
		// Set on the server record, so it becomes the name the side menu shows after login.
		acc.nickname = "晨" + System.nanoTime();
		Activity main = Robolectric.buildActivity(AlarmAct.class).setup().get();
		Activity login = open(main, R.id.common_user_name);
		assertTrue(login instanceof LoginActivity);

		type(login, R.id.login_name, acc.name);
		type(login, R.id.login_pass, "abc123");
		login.findViewById(R.id.login_view).performClick();
		// Waiting for the points dialog also waits for the server's login reply.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserDefinedDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
		// Registration gave 10 points and this first login 5, so the dialog, the total and the
		// server record all show 15.
		assertEquals("您本次获取经验值5", text(dialog, R.id.title_tv));
		assertEquals("共计经验值15", text(dialog, R.id.title_message));
		assertEquals(15, acc.points);
		assertEquals(acc.name, prefs().getStringValue("user_name", ""));
		assertEquals("abc123", prefs().getStringValue("user_pass", ""));
		dialog.findViewById(R.id.left_tv).performClick();
		assertTrue(login.isFinishing());

		// A fresh main screen reads the nickname and the total from what the login stored.
		Activity again = Robolectric.buildActivity(AlarmAct.class).setup().get();
		assertEquals(acc.nickname, text(again, R.id.common_user_name));
		assertEquals("15", text(again, R.id.jyz_num_text).trim());

		// A later login (LoginCount is now 1) earns nothing and shows no dialog.
		Activity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(acc.name, text(second, R.id.login_name));
		// Cleared so the assertion below cannot see the first login's dialog.
		ShadowDialog.reset();
		assertEquals("登录成功！", clickForToast(second, R.id.login_view));
		assertFalse(ShadowDialog.getLatestDialog() instanceof UserDefinedDialog);
		assertEquals(15, acc.points);
	}

	@Test
	public void login_refusesEmptyFieldsNoNetworkAndBadCredentials() throws Exception {
		Accounts.Account acc = registered("abc123");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The empty name is reported before the empty password. The server then tells a wrong
		// password apart from an unknown name, and neither changes the 10 points or stores a user.
		assertEquals("用户名不能为空！", clickForToast(login, R.id.login_view));
		type(login, R.id.login_name, acc.name);
		assertEquals("密码不能为空！", clickForToast(login, R.id.login_view));

		type(login, R.id.login_pass, "wrong99");
		assertEquals("用户名或密码错误！", clickForToast(login, R.id.login_view));
		type(login, R.id.login_name, newName());
		assertEquals("该用户不存在！", clickForToast(login, R.id.login_view));
		assertEquals(10, acc.points);
		assertEquals("", prefs().getStringValue("user_name", ""));

		// With no active network, even correct credentials are refused and the points stay at 10.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		type(login, R.id.login_name, acc.name);
		type(login, R.id.login_pass, "abc123");
		assertEquals("网络不鸟用，请设置网络！", clickForToast(login, R.id.login_view));
		assertEquals(10, acc.points);
	}

	@Test
	public void register_storesTheAccountWithTheDeviceAndLeadsToTheNickname() throws Exception {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Activity register = open(login, R.id.login_register_view);
		// The register link replaces the login screen rather than stacking on it.
		assertTrue(login.isFinishing());
		String name = newName();
		type(register, R.id.register_name, name);
		type(register, R.id.register_pass, "pass1234");
		register.findViewById(R.id.register_view).performClick();
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserDefinedDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("您本次获取经验值10", text(dialog, R.id.title_tv));

		Accounts.Account acc = Accounts.byName(name);
		// The server record carries this device's UUID, the typed password and the 10 sign-up
		// points, which the app also keeps locally as total_jyz.
		assertEquals(CommonUtil.getUUID(app), acc.uuid);
		assertEquals("pass1234", acc.pass);
		assertEquals(10, acc.points);
		assertEquals(10, prefs().getIntValue("total_jyz", 0));
		assertEquals(name, prefs().getStringValue("user_name", ""));

		dialog.findViewById(R.id.left_tv).performClick();
		assertEquals(NickNameActivity.class.getName(),
				shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		assertTrue(register.isFinishing());
	}

	@Test
	public void register_refusesATakenNameAndBadFormats() throws Exception {
		Accounts.Account acc = registered("abc123");
		Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// A phone-shaped name: 139 plus the last eight digits of nanoTime. For example,
		// 5123456789012 gives 13956789012, and %08d pads shorter remainders with zeros.
		String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
		// A valid phone number gets no hint when focus leaves the name field, while text that is
		// neither a phone number nor an e-mail gets the e-mail format hint.
		assertNull(toastOnLeavingName(register, phone));
		assertEquals("邮箱格式不正确！", toastOnLeavingName(register, "not-a-name"));
		// Each press reports the first failing rule, in this order: name format, empty password, 6
		// to 16 letters or digits, and then the server's taken-name check, which leaves the old
		// password untouched.
		type(register, R.id.register_pass, "pass1234");
		assertEquals("用户名格式不正确！", clickForToast(register, R.id.register_view));
		type(register, R.id.register_name, acc.name);
		type(register, R.id.register_pass, "");
		assertEquals("密码不能为空！", clickForToast(register, R.id.register_view));
		type(register, R.id.register_pass, "12345");
		assertEquals("密码格式为：6-16位字母、数字！", clickForToast(register, R.id.register_view));
		type(register, R.id.register_pass, "pass1234");
		assertEquals("该用户已存在", clickForToast(register, R.id.register_view));
		assertEquals("abc123", acc.pass);

		type(register, R.id.register_name, phone);
		assertEquals("注册成功", clickForToast(register, R.id.register_view));
		assertEquals("pass1234", Accounts.byName(phone).pass);
	}

	/** Types the name, then moves the focus to the password: the name field's hint, if any. */
	private static String toastOnLeavingName(Activity register, String name) {
		ShadowToast.reset();
		type(register, R.id.register_name, name);
		// Focusing the name and then the password triggers the name field's focus-loss check,
		// which posts any hint.
		register.findViewById(R.id.register_name).requestFocus();
		register.findViewById(R.id.register_pass).requestFocus();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void findPassword_recordsTheRequestAndShowsTheMailHint() throws Exception {
		Accounts.Account acc = registered("abc123");
		// A stored user name prefills the e-mail field on the find-password screen.
		prefs().SetStringValue("user_name", acc.name);
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Activity find = open(login, R.id.forget_pass);
		assertEquals(acc.name, text(find, R.id.et_email1));
		assertEquals(View.GONE, find.findViewById(R.id.tv_go_email).getVisibility());
		find.findViewById(R.id.btn_send_email).performClick();
		// The mail hint appears once the request returns. The stub keeps each request, and element
		// 1 of the latest one is the account name.
		TestSupport.waitFor(() -> find.findViewById(R.id.tv_go_email).getVisibility() == View.VISIBLE);
		FindPassAction action = StubServer.handler("stubs.actions.FindPassAction");
		synchronized (action.requests) {
			assertEquals(acc.name, action.requests.get(action.requests.size() - 1)[1]);
		}

		// A malformed address is refused on the screen. A well-formed but unregistered one reaches
		// the server and comes back as a server error.
		type(find, R.id.et_email1, "mail@");
		assertEquals("请输入正确的邮箱地址", clickForToast(find, R.id.btn_send_email));
		type(find, R.id.et_email1, newName());
		assertEquals("服务器异常", clickForToast(find, R.id.btn_send_email));
	}

	@Test
	public void modifyPassword_storesTheNewOneAndLoginOffersIt() throws Exception {
		Accounts.Account acc = registered("abc123");
		prefs().SetStringValue("user_name", acc.name);
		prefs().SetStringValue("user_pass", "abc123");
		Activity modify = open(settings(), R.id.modify_pass_layout);
		assertTrue(modify instanceof ModifyPassActivity);

		// Checks fire in order: empty old password, empty new password, new-password format (the
		// underscore fails it), then the server's old-password check.
		assertEquals("密码不能为空", clickForToast(modify, R.id.btn_save_password));
		type(modify, R.id.old_password, "abc123");
		assertEquals("新密码不能为空", clickForToast(modify, R.id.btn_save_password));
		type(modify, R.id.new_password, "ab_12345");
		assertEquals("密码格式不正确", clickForToast(modify, R.id.btn_save_password));
		type(modify, R.id.old_password, "wrong99");
		type(modify, R.id.new_password, "newpass9");
		assertEquals("原密码不正确", clickForToast(modify, R.id.btn_save_password));
		assertEquals("abc123", acc.pass);

		type(modify, R.id.old_password, "abc123");
		assertEquals("密码修改成功", clickForToast(modify, R.id.btn_save_password));
		assertTrue(modify.isFinishing());
		assertEquals("newpass9", acc.pass);
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The login screen prefills the new password, so the app stored it locally as well as on
		// the server.
		assertEquals("newpass9", text(login, R.id.login_pass));
	}

	@Test
	public void nickname_isStoredUnlessAnotherAccountHoldsIt() throws Exception {
		Accounts.Account acc = registered("abc123");
		String taken = "占" + System.nanoTime();
		// Another device's account holds this nickname, so this device's attempt is refused and
		// its nickname stays empty.
		registeredElsewhere().nickname = taken;
		Activity nick = open(settings(), R.id.person_nicheng_layout);
		assertTrue(nick instanceof NickNameActivity);

		type(nick, R.id.et_tiexin, taken);
		assertEquals("该昵称已被使用！", clickForToast(nick, R.id.btn_save_nickname));
		assertEquals("", acc.nickname);

		String mine = "闹钟" + System.nanoTime();
		type(nick, R.id.et_tiexin, mine);
		nick.findViewById(R.id.btn_save_nickname).performClick();
		// The screen closes once the server accepts, so finishing marks the save as done.
		TestSupport.waitFor(nick::isFinishing);
		assertEquals(mine, acc.nickname);
		assertEquals(mine, prefs().getStringValue("user_nickname", ""));
	}

	@Test
	public void nickname_rulesOfTheField() {
		Activity nick = Robolectric.buildActivity(NickNameActivity.class).setup().get();
		assertEquals("贴心昵称不能为空", clickForToast(nick, R.id.btn_save_nickname));
		type(nick, R.id.et_tiexin, "a b!");
		assertEquals("贴心昵称格式不正确", clickForToast(nick, R.id.btn_save_nickname));
		// Reset so the hint read below comes from the typing itself, not from the last click.
		ShadowToast.reset();
		// Typing 51 characters leaves 50 in the field and shows the length hint, so the field cuts
		// input off at 50.
		type(nick, R.id.et_tiexin, new String(new char[51]).replace('\0', 'x'));
		assertEquals(50, text(nick, R.id.et_tiexin).length());
		assertEquals("昵称长度1-50位", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void profile_showsTheStoredValuesAndSavesOnlyTheChangedOnes() throws Exception {
		Accounts.Account acc = registered("abc123");
		acc.nickname = "资料" + System.nanoTime();
		acc.city = "北京";
		acc.sex = "男";
		Activity per = open(settings(), R.id.person_message_layout);
		assertTrue(per instanceof PersonalActivity);
		// rank_visible turns visible once the profile has loaded from the server, and the fields
		// are read only after that.
		TestSupport.waitFor(() -> per.findViewById(R.id.rank_visible).getVisibility() == View.VISIBLE);
		assertEquals(acc.nickname, text(per, R.id.per_nickname));
		assertEquals(acc.name, text(per, R.id.per_email));
		assertEquals("北京", text(per, R.id.per_city));
		assertEquals("男", text(per, R.id.per_sex));
		assertFalse(per.findViewById(R.id.per_city).isEnabled());

		// The first press enters edit mode, and the second, with nothing changed, reports that
		// there is nothing to save.
		assertEquals("未做任何修改，不必保存", clickTwiceForToast(per));
		type(per, R.id.per_city, "上海");
		per.findViewById(R.id.radio_female).performClick();
		per.findViewById(R.id.btn_save).performClick();
		TestSupport.waitFor(per::isFinishing);
		// After saving, the server holds the new city and sex, and the app keeps the sex and the
		// account's e-mail locally.
		assertEquals("上海", acc.city);
		assertEquals("女", acc.sex);
		assertEquals("女", prefs().getStringValue("user_sex", ""));
		assertEquals(acc.name, prefs().getStringValue("user_email", ""));

		Activity again = Robolectric.buildActivity(PersonalActivity.class).setup().get();
		TestSupport.waitFor(() -> again.findViewById(R.id.rank_visible).getVisibility() == View.VISIBLE);
		assertEquals("上海", text(again, R.id.per_city));
		assertEquals("女", text(again, R.id.per_sex));
	}

	@Test
	public void profile_savesAValueWithAQuoteAsTyped() throws Exception {
		Accounts.Account acc = registered("abc123");
		// A double quote and a backslash check that saving and reloading return the text exactly
		// as typed.
		String city = "上海\"浦东\\";
		Activity per = Robolectric.buildActivity(PersonalActivity.class).setup().get();
		TestSupport.waitFor(() -> per.findViewById(R.id.rank_visible).getVisibility() == View.VISIBLE);
		// The first press only enters edit mode, which makes the city field editable.
		per.findViewById(R.id.btn_save).performClick();
		type(per, R.id.per_city, city);
		per.findViewById(R.id.btn_save).performClick();
		TestSupport.waitFor(per::isFinishing);
		assertEquals(city, acc.city);

		Activity again = Robolectric.buildActivity(PersonalActivity.class).setup().get();
		TestSupport.waitFor(() -> again.findViewById(R.id.rank_visible).getVisibility() == View.VISIBLE);
		assertEquals(city, text(again, R.id.per_city));
	}

	/** Enters edit mode, then presses save. */
	private static String clickTwiceForToast(Activity per) {
		per.findViewById(R.id.btn_save).performClick();
		assertEquals("保存", text(per, R.id.btn_save));
		assertTrue(per.findViewById(R.id.per_city).isEnabled());
		return clickForToast(per, R.id.btn_save);
	}

	@Test
	public void profile_refusesATakenEmailOrNicknameAndAnUnknownDevice() throws Exception {
		String otherEmail = registeredElsewhere().name;
		String taken = "他" + System.nanoTime();
		registeredElsewhere().nickname = taken;
		ShadowToast.reset();
		// No account is tied to this device yet, so the profile load ends in a server error and
		// the rank area stays hidden.
		Activity unknown = Robolectric.buildActivity(PersonalActivity.class).setup().get();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, unknown.findViewById(R.id.rank_visible).getVisibility());

		Accounts.Account acc = registered("abc123");
		Activity per = Robolectric.buildActivity(PersonalActivity.class).setup().get();
		TestSupport.waitFor(() -> per.findViewById(R.id.rank_visible).getVisibility() == View.VISIBLE);
		assertTrue(per.findViewById(R.id.per_nickname).isEnabled());

		per.findViewById(R.id.btn_save).performClick();
		type(per, R.id.per_email, otherEmail);
		// Another account's e-mail is refused, and the server keeps this account's name as its
		// e-mail.
		assertEquals("该邮箱已被使用", clickForToast(per, R.id.btn_save));
		assertEquals(acc.name, acc.email);
		// With the own e-mail back, the next save sends only the new change and goes through.
		type(per, R.id.per_email, acc.name);
		type(per, R.id.per_city, "广州");
		per.findViewById(R.id.btn_save).performClick();
		TestSupport.waitFor(per::isFinishing);
		assertEquals("广州", acc.city);

		Activity per2 = Robolectric.buildActivity(PersonalActivity.class).setup().get();
		TestSupport.waitFor(() -> per2.findViewById(R.id.rank_visible).getVisibility() == View.VISIBLE);
		per2.findViewById(R.id.btn_save).performClick();
		type(per2, R.id.per_nickname, taken);
		// A nickname held by another account is refused, and this account's nickname stays empty.
		assertEquals("该昵称已被使用", clickForToast(per2, R.id.btn_save));
		assertEquals("", acc.nickname);
	}

	@Test
	public void points_aDownloadSpendsThemAndTheRulesPageShowsHowToEarn() throws Exception {
		Accounts.Account acc = registered("abc123");
		// Spending 5 of the 10 sign-up points leaves 5 on the server and locally. Spending 6 would
		// go below zero, and the total stays at 5.
		PersonalDataTask.updateJyz(app, -5);
		assertEquals(5, acc.points);
		assertEquals(5, prefs().getIntValue("total_jyz", 0));
		PersonalDataTask.updateJyz(app, -6);
		assertEquals(5, acc.points);

		// The rules page opens from settings, lists how points are earned and spent, and its back
		// button closes it.
		Activity rules = open(settings(), R.id.setting_jyz_layout);
		assertTrue(rules instanceof GetEmpiricalActivity);
		assertEquals("1.注册成为贴心闹钟正式会员可以获得10个经验值", text(rules, R.id.get_empirical_one));
		assertEquals("2.登录贴心闹钟可以获取5个经验值", text(rules, R.id.get_empirical_two));
		assertEquals("1.下载贴心主题需要消费一定数量的经验值", text(rules, R.id.use_empirical_one));
		rules.findViewById(R.id.back_btn).performClick();
		assertTrue(rules.isFinishing());
	}
}
