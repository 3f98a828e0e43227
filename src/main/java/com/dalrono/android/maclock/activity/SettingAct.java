/*
 * Runs the settings screen: a volume bar, a snooze-minutes grid, a sleep-count grid, the
 * slide/shake alert choice, four on/off switches, account entries and a version check. onCreate
 * calls initViews and then setSettingMessage. The first builds the lists and wires the views, and
 * the second fills the lists and restores saved choices, so the order matters. Every change is
 * written at once through SettingInfo or ShareManager. Injected views send clicks to btnClick,
 * while the version, help and about rows use onClick. The four switches share two fade animations,
 * and clickView tells onAnimationEnd which label to refresh.
 */
package com.dalrono.android.maclock.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.alarm.domain.SleepTimeDomain;
import com.dalrono.android.maclock.alarm.domain.TimesDomain;
import com.dalrono.android.maclock.util.AppUtil;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.ImageApplication;
import com.dalrono.android.maclock.util.NotifyUtil;
import com.dalrono.android.maclock.util.SettingInfo;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.android.maclock.widget.adapters.MycountGridViewAdapter;
import com.dalrono.android.maclock.widget.adapters.MytimeGridViewAdapter;
import com.dalrono.common.util.share.ShareManager;
import com.dalrono.common.version.task.DownloadCheckVersionTask;

import java.util.ArrayList;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * The seek bar callbacks save the volume, the animation callbacks swap switch labels mid-fade, and
 * onClick serves the three rows found with findViewById.
 */
public class SettingAct extends FinalActivity implements SeekBar.OnSeekBarChangeListener,
		Animation.AnimationListener, View.OnClickListener {

	@ViewInject(click = "btnClick", id = R.id.volume)
	ImageView volume;

	/**
	 * Its max comes from info.getMaxVolume(), so progress holds a raw volume value rather than a
	 * percentage.
	 */
	@ViewInject(id = R.id.volume_bar)
	SeekBar vloumeBar;

	@ViewInject(id = R.id.volume_per)
	TextView volumePerText;

	@ViewInject(id = R.id.version_text)
	TextView versionText;

	/**
	 * alert_slide and alert_shake show the alert way by text colour, with 0 meaning slide and 1
	 * meaning shake.
	 */
	@ViewInject(click = "btnClick", id = R.id.alert_slide)
	TextView alert_slide;

	@ViewInject(click = "btnClick", id = R.id.alert_shake)
	TextView alert_shake;

	/**
	 * Shown only when a user name is stored, so the logout action is offered only to a logged-in
	 * user.
	 */
	@ViewInject(click = "btnClick", id = R.id.safe_exit_app)
	ImageView exitApp;

	@ViewInject(click = "btnClick", id = R.id.back_btn)
	ImageView back;

	@ViewInject(click = "btnClick", id = R.id.silent_layout)
	RelativeLayout silentLayout;

	@ViewInject(click = "btnClick", id = R.id.vibrate_layout)
	RelativeLayout vibrateLayout;

	@ViewInject(click = "btnClick", id = R.id.person_nicheng_layout)
	LinearLayout personNichengLayout;

	@ViewInject(click = "btnClick", id = R.id.notify_layout)
	RelativeLayout notifyLayout;

	@ViewInject(click = "btnClick", id = R.id.sleep_layout)
	RelativeLayout sleepLayout;

	@ViewInject(click = "btnClick", id = R.id.person_message_layout)
	LinearLayout personMessageLayout;

	@ViewInject(click = "btnClick", id = R.id.modify_pass_layout)
	LinearLayout setting_modify_pass;

	@ViewInject(click = "btnClick", id = R.id.setting_jyz_layout)
	LinearLayout getJyzLayout;

	@ViewInject(id = R.id.setting_nicheng_tv)
	TextView nicheng;

	/**
	 * Visible only when the "have_newversion" flag is nonzero, and onClick uses this visibility to
	 * decide whether to start a version check.
	 */
	@ViewInject(click = "btnClick", id = R.id.new_version_image)
	ImageView newVersion;

	/**
	 * These three rows are not injected, so initViews looks them up and points their clicks at
	 * onClick.
	 */
	private LinearLayout versionLayout;

	private LinearLayout helpLayout;

	private LinearLayout aboutLayout;

	/**
	 * The four switch labels hold the on/off text and colour that changeSwitchText sets from the
	 * matching SettingInfo flag.
	 */
	@ViewInject(id = R.id.silent_switch)
	TextView silentSwitch;

	@ViewInject(id = R.id.sleep_switch)
	TextView sleepSwitch;

	@ViewInject(id = R.id.notify_switch)
	TextView notifySwitch;

	@ViewInject(id = R.id.vibrate_switch)
	TextView vibrateSwitch;

	@ViewInject(id = R.id.setting_current_count_tv)
	TextView current_count;

	private GridView timeGridView;

	private GridView countGridView;

	/**
	 * Both adapters draw the selected flags held in list and list2, so notifyDataSetChanged must
	 * follow any change to those flags.
	 */
	private MytimeGridViewAdapter adapter;

	private MycountGridViewAdapter adapter2;

	private Vibrator vibrator;

	private SettingInfo info;

	private Context context;

	private Animation fadeInAnim;

	private Animation fadeOutAnim = null;

	private LinearLayout userMessageLayout;

	private ArrayList<SleepTimeDomain> list;
	/**
	 * Snooze minutes kept as strings, parsed with Integer.valueOf when a grid cell is tapped.
	 */
	private String[] data = { "3", "5", "10" };

	private ArrayList<TimesDomain> list2;

	/**
	 * Each value equals its index, so a saved sleep count can be used directly as a position in
	 * list2.
	 */
	private int[] data2 = { 0, 1, 2, 3, 4, 5 };

	/**
	 * Static so that the static dismissProDlg can reach it. Each new screen drops the previous
	 * screen's dialog in initViews, and onDestroy takes it down with its screen, since a dialog
	 * must be shown on a live window.
	 */
	private static ProgressDialog m_Dlg = null;

	/**
	 * The switch label that is animating now, set in btnClick before the fade starts and read in
	 * onAnimationEnd.
	 */
	private View clickView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_alarm);
		initViews();
		setSettingMessage();
	}

	private void initViews() {
		clickView = null;
		m_Dlg = null;
		context = this;
		((ImageApplication) getApplication()).addActivity(this);
		info = SettingInfo.getIntance(this);
		timeGridView = (GridView) findViewById(R.id.gridView);
		countGridView = (GridView) findViewById(R.id.gridView2);
		list = new ArrayList<SleepTimeDomain>();
		list2 = new ArrayList<TimesDomain>();
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// A missing "setting" key reads as 1, meaning the volume was never set up, and then the
		// bar keeps its default position.
		int is_first_use = ShareManager.getInstance(context).getIntValue(
				"setting", 1);
		// setMax must come before setProgress, because a SeekBar clamps progress to its current
		// max, which is 100 by default.
		vloumeBar.setMax(info.getMaxVolume());
		if (is_first_use != 1) {
			// Runs before the listener is attached below, so this initial setProgress does not
			// call back into onProgressChanged.
			vloumeBar.setProgress(info.getVolume());
		}

		// Must come after the first-use check above and after setMax, because this call flips the
		// flag to 2 and divides by getMax().
		updateVolume(info.getVolume());
		vloumeBar.setOnSeekBarChangeListener(this);

		versionLayout = (LinearLayout) findViewById(R.id.version_layout);
		helpLayout = (LinearLayout) findViewById(R.id.setting_help_layout);
		aboutLayout = (LinearLayout) findViewById(R.id.setting_about_layout);
		userMessageLayout = (LinearLayout) findViewById(R.id.user_message_layout);

		versionLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);

		fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.text_one_in_anim);
		fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.text_one_out_anim);
		fadeInAnim.setAnimationListener(this);
		fadeOutAnim.setAnimationListener(this);
		// An empty or missing "user_name" counts as logged out: the logout button is hidden and
		// userMessageLayout keeps the visibility the layout gives it.
		String userName = ShareManager.getInstance(context).getStringValue(
				"user_name", "");
		if (!TextUtils.isEmpty(userName)) {
			userMessageLayout.setVisibility(View.VISIBLE);
			current_count.setText(userName);
			exitApp.setVisibility(View.VISIBLE);
		} else {
			exitApp.setVisibility(View.GONE);
		}

	}

	private void setSettingMessage() {

		// Builds one unselected entry per snooze value, each with the unit "min", in the same
		// order as data.
		for (int i = 0; i < 3; i++) {
			SleepTimeDomain domain = new SleepTimeDomain();
			domain.setTime(data[i]);
			domain.setDanwei("min");
			domain.setSelected(false);
			list.add(domain);
		}

		// Six unselected counts, 0 to 5, so position and count match.
		for (int i = 0; i < 6; i++) {
			TimesDomain domain = new TimesDomain();
			domain.setCount(data2[i]);
			domain.setIselected(false);
			list2.add(domain);
		}
		adapter = new MytimeGridViewAdapter(context, list);
		timeGridView.setAdapter(adapter);

		adapter2 = new MycountGridViewAdapter(context, list2);
		countGridView.setAdapter(adapter2);

		// Keeps a single selection. For example, tapping position 1 selects "5", saves a snooze
		// time of 5 and clears the other two cells.
		timeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				for (int i = 0; i < list.size(); i++) {

					if (i == position) {
						list.get(i).setSelected(true);
						info.setSnnozeTime(Integer.valueOf(list.get(i)
								.getTime()));

					} else {
						list.get(i).setSelected(false);
					}
				}
				adapter.notifyDataSetChanged();

			}
		});

		// Same single-selection pattern. Because data2[i] equals i, tapping position 4 saves a
		// sleep count of 4.
		countGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				for (int i = 0; i < list2.size(); i++) {
					if (i == position) {
						list2.get(i).setIselected(true);
						info.setSleepTimes(list2.get(i).getCount());

					} else {
						list2.get(i).setIselected(false);
					}
				}
				adapter2.notifyDataSetChanged();
			}
		});

		// A saved snooze time other than 3, 5 or 10 leaves every cell unselected.
		int time = info.getSnnozeTime();
		if (time == 3) {
			list.get(0).setSelected(true);
		} else if (time == 5) {
			list.get(1).setSelected(true);
		} else if (time == 10) {
			list.get(2).setSelected(true);
		}
		adapter.notifyDataSetChanged();
		int times = info.getSleepTimes();
		// The saved count is used as an index, so it must lie between 0 and 5 to match the six
		// entries in list2.
		list2.get(times).setIselected(true);
		adapter2.notifyDataSetChanged();

		// An alert way other than 0 or 1 leaves both labels in their layout colour.
		int alertWay = info.getAlertWay();
		if (alertWay == 0) {
			alert_slide.setTextColor(getResources().getColor(
					R.color.sound_item_selected));
		} else if (alertWay == 1) {
			alert_shake.setTextColor(getResources().getColor(
					R.color.sound_item_selected));
		}

		changeSwitchText(silentSwitch, info.isSilent());
		changeSwitchText(vibrateSwitch, info.isVibrate());
		changeSwitchText(notifySwitch, info.isShowNotify());
		changeSwitchText(sleepSwitch, info.isSleepNotify());

		// If reading the version name or the new-version flag throws, the label shows "1.0" and
		// newVersion keeps its current visibility.
		try {
			versionText.setText(AppUtil.getVersionName(this));
			if (ShareManager.getInstance(context).getIntValue("have_newversion",
					0) == 0) {
				newVersion.setVisibility(View.GONE);
			} else {
				newVersion.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			versionText.setText("1.0");
		}

	}

	/**
	 * Shows progress as a percentage of the bar's max, using integer division capped at 100. For
	 * example, max 15 and progress 7 gives 700 / 15 = 46%. On first use it shows 100% without
	 * moving the bar, then sets the flag to 2 so this happens only once.
	 */
	private void updateVolume(int proess) {
		int is_first_use = ShareManager.getInstance(context).getIntValue(
				"setting", 1);
		if (is_first_use == 1) {
			proess = 100;
			ShareManager.getInstance(context).SetIntValue("setting", 2);
		}

		int per = proess * 100 / vloumeBar.getMax();
		if (per > 100)
			per = 100;
		volumePerText.setText(per + "%");
	}

	/**
	 * 改变设置开关文字
	 */
	private void changeSwitchText(TextView tv, boolean is) {
		if (is) {
			tv.setText(getString(R.string.on));
			tv.setTextColor(this.getResources().getColor(
					R.color.alarm_item_name_selected));
		} else {
			tv.setText(getString(R.string.off));
			tv.setTextColor(this.getResources().getColor(
					R.color.alarm_item_name_unselected));
		}
	}

	@Override
	protected void onResume() {
		// Reads the nickname on every resume, so a value saved while another screen was on top
		// shows when the user comes back.
		nicheng.setText(ShareManager.getInstance(context).getStringValue(
				"user_nickname", ""));
		super.onResume();
	}

	public void btnClick(View v) {
		// 按钮单击事件处理
		if (v == exitApp) { // 安全退出
			// Logging out clears the login count and the stored nickname, user name and password
			// before asking the application to end.
			ShareManager.getInstance(context).SetIntValue("LoginCount", 0);
			ShareManager.getInstance(context).SetStringValue("user_nickname",
					null);
			ShareManager.getInstance(context)
					.SetStringValue("user_name", null);
			ShareManager.getInstance(context).SetStringValue("user_pass", null);
			getApplication().onTerminate();
		} else if (v == silentLayout) { // 声音的开启关闭
			// The setting is saved immediately. The switch label changes only in onAnimationEnd,
			// after fadeOutAnim finishes, and clickView must be set before the animation starts
			// because that callback reads it.
			info.setSilent(!info.isSilent());
			clickView = silentSwitch;
			clickView.startAnimation(fadeOutAnim);
		} else if (v == vibrateLayout) { // 震动的开启关闭
			info.setVibrate(!info.isVibrate());
			clickView = vibrateSwitch;
			clickView.startAnimation(fadeOutAnim);
			// Turning vibration on plays a 500 ms sample vibration at once.
			if (info.isVibrate()) {
				vibrator.vibrate(500);
			}
		} else if (v == notifyLayout) { // 下拉通知栏显示的开关
			info.setShowNotify(!info.isShowNotify());
			clickView = notifySwitch;
			clickView.startAnimation(fadeOutAnim);
			// Turning the notification on works out the next alarm and posts it, and turning it
			// off clears the posted notification at once.
			if (info.isShowNotify()) {
				AlarmDomain alarm = CalculateAlarmTime
						.calculateNextAlert(context);
				NotifyUtil.showAppNotify(context, alarm);
			} else {
				NotifyUtil.clearAppNotify(context);
			}

		} else if (v == sleepLayout) { // 通知功能的开启关闭
			clickView = sleepSwitch;
			info.setSleepNotify(!info.isSleepNotify());
			clickView.startAnimation(fadeOutAnim);

		} else if (v == back) {
			finish();
		} else if (v == newVersion) {

		} else if (v == alert_shake) {
			// updateAlertWay saves the choice and recolours both labels.
			updateAlertWay(1);
		} else if (v == alert_slide) {
			updateAlertWay(0);
		} else if (v == setting_modify_pass) {

			// Each of the four account entries opens its screen with the same push-left
			// transition.
			Intent intent = new Intent(this, ModifyPassActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if (v == personMessageLayout) {
			Intent intent = new Intent(this, PersonalActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if (v == personNichengLayout) {
			Intent intent = new Intent(this, NickNameActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if (v == getJyzLayout) {
			Intent intent = new Intent(this, GetEmpiricalActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}

	}

	private void updateAlertWay(int type) {
		// Tapping the choice already in force does nothing, so nothing is saved or recoloured
		// again.
		if (type == info.getAlertWay()) {
			return;
		}
		info.setAlertWay(type);
		if (type == 0) {
			alert_slide.setTextColor(getResources().getColor(
					R.color.sound_item_selected));
			alert_shake.setTextColor(getResources().getColor(
					R.color.setting_switch_color));
		} else if (type == 1) {
			alert_slide.setTextColor(getResources().getColor(
					R.color.setting_switch_color));
			alert_shake.setTextColor(getResources().getColor(
					R.color.sound_item_selected));
		}
	}

	@Override
	public void finish() {
		// Every finish, whether from the back button or the system back key, plays the push-right
		// exit transition, mirroring the push-left entry.
		super.finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Every change is saved immediately, whether it comes from a drag or from a setProgress
		// call made after the listener is attached.
		info.setVolume(progress);
		updateVolume(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * When fadeOutAnim ends, the label is swapped while hidden and fadeInAnim plays.
	 * When fadeInAnim ends, the animation is cleared. Both animations are shared, so clickView is
	 * whichever switch was tapped last.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == fadeInAnim) {
			// Clearing the ended fade-in leaves the label with no animation attached until the
			// next tap.
			clickView.clearAnimation();
		} else if (animation == fadeOutAnim) {
			if (clickView == silentSwitch) {
				changeSwitchText(silentSwitch, info.isSilent());
			} else if (clickView == vibrateSwitch) {
				changeSwitchText(vibrateSwitch, info.isVibrate());
			} else if (clickView == notifySwitch) {
				changeSwitchText(notifySwitch, info.isShowNotify());
			} else if (clickView == sleepSwitch) {
				changeSwitchText(sleepSwitch, info.isSleepNotify());
			}
			clickView.startAnimation(fadeInAnim);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onClick(View v) {
		if (v == versionLayout) { // 版本升级
			// A check runs only when the new-version marker is visible. Otherwise a toast reports
			// that the app is already current.
			if (newVersion.getVisibility() == View.VISIBLE) {
				showProDlg();
				// The task is started with 1, and the progress dialog stays up until dismissProDlg
				// runs or the screen is destroyed.
				DownloadCheckVersionTask downloadCheckVersionTask = new DownloadCheckVersionTask(
						context);
				downloadCheckVersionTask.execute(1);
			} else {
				ToastUtil.showVersionToast(context, "当前已是最新版本");
			}
		} else if (v == helpLayout) { // 帮助文档
			Intent intent = new Intent(context, HelpActivity.class);
			// Help is opened with flag 2, while StartAct opens it with flag 1 after an upgrade.
			intent.putExtra("flag", 2);
			context.startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if (v == aboutLayout) { // 关于
			Intent intent = new Intent(context, AboutActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * 显示获取最新版本时的进度条
	 */
	private void showProDlg() {
		// An existing dialog is reused. A new one keeps back-key presses away from the dialog's
		// default handling, so back does not cancel the check.
		if (m_Dlg == null) {
			m_Dlg = new ProgressDialog(context) {
				@Override
				public boolean onKeyDown(int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						return false;
					} else {
						return super.onKeyDown(keyCode, event);
					}
				}
			};
		}
		m_Dlg.setMessage("正在获取最新版本...");
		m_Dlg.show();
		// Combined with the back-key override, the user cannot dismiss the dialog while the check
		// runs.
		m_Dlg.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onDestroy() {
		dismissProDlg();
		m_Dlg = null;
		super.onDestroy();
	}

	/**
	 * Static and public so code outside this screen can close the dialog. It does nothing when no
	 * dialog exists or when it is not showing.
	 */
	public static void dismissProDlg() {
		if (m_Dlg != null && m_Dlg.isShowing()) {
			m_Dlg.dismiss();
		}
	}

}
