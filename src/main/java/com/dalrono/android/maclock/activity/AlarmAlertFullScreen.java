/*
 * Shows the ringing alarm full screen on top of a lock layer and lets the user snooze or stop it.
 * onCreate inflates the lock view, fills it in initViews, and reads the alarm and settings in
 * getMessage. It then registers a receiver for clock ticks, snooze, dismiss, incoming-call and
 * update broadcasts. Stopping is done with the slide button, or by shaking until the progress bar
 * is full; both paths end in finishActivity, which stops the alert service and clears the stored
 * snooze. The weather views are static so the static handler can refresh them when a fetch started
 * in getCurrentWeather posts its result.
 */
package com.dalrono.android.maclock.activity;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.constants.AlarmConstants;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.ImageUtil;
import com.dalrono.android.maclock.util.LockLayer;
import com.dalrono.android.maclock.util.SettingInfo;
import com.dalrono.android.maclock.util.ShakeListener;
import com.dalrono.android.maclock.util.SharedUtil;
import com.dalrono.android.maclock.util.TimeUtil;
import com.dalrono.android.maclock.util.WakeLockUtil;
import com.dalrono.android.maclock.widget.SlipButton;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.common.CommonTimeUtil;
import com.dalrono.common.util.common.CommonUtil;
import com.dalrono.common.util.share.ShareManager;
import com.dalrono.common.version.domain.AlarmRingDomain;
import com.dalrono.common.version.manager.feedback.AlarmRingManager;
import com.dalrono.common.version.task.AlarmRingDataTask;
import com.dalrono.common.weather.domain.WeatherDomain;
import com.dalrono.common.weather.manager.WeatherDataManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import net.tsz.afinal.FinalActivity;

public class AlarmAlertFullScreen extends FinalActivity implements
		View.OnClickListener, SlipButton.OnSwitchListener,
		ShakeListener.OnShakeListener {

	public static final int FLAY_HOMEKEY_DISPATCHED = 0x80000000;
	protected static final String SCREEN_OFF = "screen_off";
	/**
	 * The alarm now ringing, read from the starting intent and replaced by onNewIntent; it is
	 * static, so other code reads the same instance.
	 */
	public static AlarmDomain mAlarm;

	public static LinearLayout ringLayout;
	public static TextView ringMsg;
	private SlipButton btn;
	private TextView clockTime;
	private TextView currentDate;
	private TextView currentWeek;
	private TextView btnMsg = null;
	private ProgressBar pb = null;
	private RelativeLayout ring_shake_layout = null;
	/**
	 * Shake progress, starting at 10 and going up by 10 on each shake; the alarm stops when it
	 * reaches 100, which takes nine shakes.
	 */
	private int pro = 10;

	private static LinearLayout big_layout;
	private static LinearLayout weather_condition;
	private static TextView current_city;
	private static ImageView weather_image;
	private static TextView weather_type;
	private static TextView hight_temp;
	private static TextView low_temp;
	private static TextView weather_tv;
	private int snoozeMinutes;
	public static Context context;
	private View lock;
	private LockLayer lockLayer;
	/**
	 * Set once a snooze is started, so each minute tick counts down snoozeMinutes; finishActivity
	 * clears it.
	 */
	public static boolean click_flag = false;
	private Vibrator vibrator;
	private ShakeListener shakeListener;
	private String timeClock;
	/**
	 * Vibration pattern with no delay and a 100 ms buzz, played once on each shake.
	 */
	private long[] pattern = { 0, 100 };

	/**
	 * Starts at 1 and goes up by one for each accepted snooze tap, so count - 1 is the number of
	 * snoozes used.
	 */
	private int count = 1;
	private int sleepTimes = 0;
	private String className;

	/**
	 * Message 2 carries a WeatherDomain from WeatherDataManager.getCurrentWeather. It only updates
	 * the screen when the result names a city.
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				WeatherDomain weather = (WeatherDomain) msg.obj;
				if (weather != null && weather.getCityName() != null) {
					showWeatherData(weather);
					showBigBg();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The window feature must be requested before any content is attached. The lock view is
		// inflated and handed to LockLayer before initViews, because every findViewById in this
		// class searches that view and not the activity content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		lock = View.inflate(this, R.layout.ring_alarm, null);
		lockLayer = LockLayer.getInstance(this);
		lockLayer.setLockView(lock);
		lockLayer.lock();
		initViews();
		getMessage();
		registerBro();
	}

	private void initViews() {
		// Holds the class name of the ringing service; isServiceRunning takes its own name
		// argument.
		className = "com.dalrono.android.maclock.alarm.service.AlarmKlaxon";
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// The static context has to be set before the weather views and handler code use it.
		context = this;
		initWeatherViews();
		btn = (SlipButton) lock.findViewById(R.id.sliP_btn);
		big_layout = (LinearLayout) lock.findViewById(R.id.alert_big_layout);
		ringLayout = (LinearLayout) lock.findViewById(R.id.ring_layout);
		ringLayout.setOnClickListener(this);
		ringMsg = (TextView) lock.findViewById(R.id.ring_msg);
		clockTime = (TextView) lock.findViewById(R.id.clock_time);
		currentDate = (TextView) lock.findViewById(R.id.ring_current_date);
		currentWeek = (TextView) lock.findViewById(R.id.ring_current_week);
		btnMsg = (TextView) lock.findViewById(R.id.move_msg);
		ring_shake_layout = (RelativeLayout) lock
				.findViewById(R.id.ring_shake_layout);
		pb = (ProgressBar) lock.findViewById(R.id.pb);
		pb.setProgress(pro);
		btn.setImageResource(R.drawable.bar, R.drawable.move_btn);
		btn.setOnSwitchListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home key presses are consumed here, so they do not leave the alert through this
		// callback.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void initWeatherViews() {
		weather_condition = (LinearLayout) lock
				.findViewById(R.id.weather_condition_layout);
		current_city = (TextView) lock.findViewById(R.id.ring_current_city);
		weather_image = (ImageView) lock.findViewById(R.id.ring_weather_icon);
		weather_type = (TextView) lock.findViewById(R.id.ring_current_type);
		hight_temp = (TextView) lock.findViewById(R.id.ring_height_temp);
		low_temp = (TextView) lock.findViewById(R.id.ring_low_temp);
		weather_tv = (TextView) lock.findViewById(R.id.ring_weather_adding);

	}

	private void getMessage() {
		// The alarm id is stored both in shared preferences under "ring_id" and in
		// AlarmConstants.RINGING_ID, so other components can tell which alarm is ringing.
		mAlarm = getIntent().getParcelableExtra("intent.extra.alarm");
		ShareManager.getInstance(context).SetIntValue("ring_id", mAlarm.id);
		AlarmConstants.RINGING_ID = mAlarm.id;
		sleepTimes = SettingInfo.getIntance(context).getSleepTimes();
		getCurrentDate();
		// alarm test
		if (SetAlarmAct.test == 1) {
			int hour = SetAlarmAct.wv_hours.getCurrentItem();
			int minute = SetAlarmAct.wv_mins.getCurrentItem();

			mAlarm.hour = hour;
			mAlarm.minutes = minute;
			timeClock = TimeUtil.formatAlarmTime(mAlarm);
			clockTime.setText(timeClock);

		} else {
			updateUi();
		}

		// Alert way 0 shows the slide button and hides the shake progress; any other value
		// installs a ShakeListener and shows the progress bar and the shake message.
		int way = SettingInfo.getIntance(context).getAlertWay();
		if (way == 0) {
			btnMsg.setText(getString(R.string.slide_stop_msg));
			btnMsg.setVisibility(View.GONE);
			ring_shake_layout.setVisibility(View.GONE);
			btn.setVisibility(View.VISIBLE);
		} else {
			shakeListener = new ShakeListener(this);
			shakeListener.setOnShakeListener(this);

			btnMsg.setText(getString(R.string.shake_stop_mes));
			ring_shake_layout.setVisibility(View.VISIBLE);
			btn.setVisibility(View.GONE);
			btnMsg.setVisibility(View.VISIBLE);
		}
		getCurrentWeather();
	}

	private void getCurrentWeather() {
		// A cached forecast is shown at once when there is one. When the network is up, a fresh
		// fetch is started anyway, and its result arrives through the handler as message 2. With
		// no cache and no network, only a bad-network message is shown.
		WeatherDomain weather = WeatherDataManager
				.getCurrentWeatherDayByDay(context);
		String cityName = WeatherDataManager
				.getCurrentLocationCityName(context);
		current_city.setText(cityName);
		if (weather == null) {
			weather_condition.setVisibility(View.GONE);
			weather_tv.setVisibility(View.VISIBLE);
			if (CommonNetworkUtil.checkNetwork(context) != CommonNetworkUtil.NO_NETWORK) {
				WeatherDataManager.getCurrentWeather(context, handler);
			} else {
				weather_tv.setText(context.getString(R.string.bad_network));
			}

		} else {
			showWeatherData(weather);
			if (CommonNetworkUtil.checkNetwork(context) != CommonNetworkUtil.NO_NETWORK) {
				WeatherDataManager.getCurrentWeather(context, handler);
			}
			showBigBg();

		}
	}

	/**
	 * Keeps only the part of the weather text after the first separator found, so "A转B" becomes
	 * "B". That part is then used as the key into a map of background drawables kept by
	 * ShareManager; when the key is not found, weather_normal_bg is used.
	 */
	private static void showBigBg() {
		String type = weather_type.getText().toString();
		if (type.contains("转")) {
			type = weather_type.getText().toString().split("转")[1];
		} else if (type.contains("到")) {
			type = weather_type.getText().toString().split("到")[1];
		} else if (type.contains("夹")) {
			type = weather_type.getText().toString().split("夹")[1];
		}
		Drawable d = context.getResources().getDrawable(
				(ShareManager.getInstance(context).getMapValue(type,
						R.drawable.weather_normal_bg)));
		big_layout.setBackgroundDrawable(d);
	}

	private static void showWeatherData(WeatherDomain weather) {
		// A "no forecast" description hides the details and shows the plain text view instead.
		if (weather.getWeatherDesc() != null
				&& context.getString(R.string.no_forecast).equals(
						weather.getWeatherDesc())) {
			weather_tv.setVisibility(View.VISIBLE);
			weather_condition.setVisibility(View.GONE);
		} else {
			weather_tv.setVisibility(View.GONE);
			weather_condition.setVisibility(View.VISIBLE);
			weather_type.setText(weather.getWeatherDesc());
			// CommonUtil.getTemp is called with 0 for the high value and 1 for the low value from
			// the same temperature field.
			hight_temp.setText(CommonUtil.getTemp(weather.getTemperature(),
					0));
			low_temp.setText(CommonUtil.getTemp(weather.getTemperature(),
					1));
			int weather_id = ImageUtil.getResourdImageId(context,
					weather.getWeatherDesc());
			weather_image.setImageResource(weather_id);
		}

	}

	private void registerBro() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.dalrono.android.maclock.ALARM_SNOOZE");
		filter.addAction("com.dalrono.android.maclock.ALARM_DISMISS");
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction("com.ristore.coming.call");
		filter.addAction("com.ristore.update.alert.action");
		// The receiver is registered as not exported, so only broadcasts from this app reach it.
		// onDestroy unregisters it.
		registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			// Every minute, unless a test is running, the clock is redrawn from "HH:mm", taken as
			// characters 11 to 16 of the formatted date. While a snooze is active, the countdown
			// also drops by one minute.
			if (action.equals(Intent.ACTION_TIME_TICK)) {
				if (SetAlarmAct.test != 1
						&& !SettingInfo.getIntance(context).isTest()) {
					SimpleDateFormat sDateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String date = sDateFormat.format(new Date());
					timeClock = date.substring(11, 16);
					int am_pm = new GregorianCalendar().get(Calendar.AM_PM);
					if (am_pm == Calendar.AM) {
						clockTime.setText(timeClock);
					} else {
						// Afternoon hours are rebuilt from "HH": "15" gives 15 % 12 + 12 = 15,
						// and "12" gives 0 + 12 = 12.
						int hour = Integer.valueOf(timeClock.subSequence(0, 2)
								.toString());
						hour = hour % 12 + 12;
						clockTime.setText(hour
								+ timeClock
										.substring(2, timeClock.length()));
					}
					if (click_flag) {
						snoozeMinutes--;
						setSnoozeTime();
					}
				}
			}

			else if (action.equals("com.dalrono.android.maclock.ALARM_SNOOZE")) {
				snooze();
			} else if (action.equals("com.dalrono.android.maclock.ALARM_DISMISS")) {
				// Dismiss only stops the alert service and leaves this screen open.
				stopService(new Intent("com.dalrono.android.maclock.ALARM_ALERT").setPackage(getPackageName()));
			} else if (action.equals("com.ristore.update.alert.action")) {
				Log.i("BBB", "AAb");
				NotificationManager nm = getNotificationManager(context);
				// Clears the notification for the ringing alarm, redraws the clock, and ends test
				// mode.
				nm.cancel(mAlarm.id);
				updateUi();
				SetAlarmAct.test = 0;
			} else if (action.equals("com.ristore.coming.call")) {
				// On an incoming call the lock layer is removed first, and then the alarm is
				// stopped and the screen closed.
				lockLayer.unlock();
				finishActivity();
			}

		}
	};

	private void getCurrentDate() {
		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR); // 获取当前年份
		// Calendar.MONTH counts from 0, hence the + 1. DAY_OF_WEEK counts from 1 for Sunday
		// through 7 for Saturday.
		int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
		int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		String mWeek = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

		if ("1".equals(mWeek)) {
			mWeek = getString(R.string.sunday);
		} else if ("2".equals(mWeek)) {
			mWeek = getString(R.string.monday);
		} else if ("3".equals(mWeek)) {
			mWeek = getString(R.string.tuesday);
		} else if ("4".equals(mWeek)) {
			mWeek = getString(R.string.wednesday);
		} else if ("5".equals(mWeek)) {
			mWeek = getString(R.string.thursday);
		} else if ("6".equals(mWeek)) {
			mWeek = getString(R.string.friday);
		} else if ("7".equals(mWeek)) {
			mWeek = getString(R.string.saturday);
		}
		StringBuilder date = new StringBuilder();
		date.append(mYear + "/");
		// Month and day are padded to two digits, so month 3 is shown as "03".
		if (mMonth > 0 && mMonth < 10)
			date.append("0" + mMonth + "/");
		else
			date.append(mMonth + "/");
		if (mDay > 0 && mDay < 10)
			date.append("0" + mDay);
		else
			date.append(mDay);
		currentDate.setText(date.toString());
		currentWeek.setText(mWeek);

	}

	private void setSnoozeTime() {
		String msg;
		// When the countdown reaches zero or below, a "ringing now" message replaces the minutes
		// left.
		if (snoozeMinutes <= 0) {
			msg = getString(R.string.ring_timenow);
		} else {
			if (SetAlarmAct.test == 1) {
				msg = getString(R.string.test_not_after_time_ring);
			} else {
				msg = snoozeMinutes + getString(R.string.after_time_ring);
			}

		}
		ringMsg.setText(msg);
	}

	@Override
	public void onClick(View v) {
		// In test mode a tap shows the snooze message and stops the sound without scheduling any
		// snooze.
		if (SetAlarmAct.test == 1) {
			ringLayout.setClickable(false);
			snoozeMinutes = SettingInfo.getIntance(this).getSnnozeTime();
			long snoozeTime = System.currentTimeMillis() + (1000 * 60)
					* snoozeMinutes;
			final Calendar c = Calendar.getInstance();
			c.setTimeInMillis(snoozeTime);
			setSnoozeTime();
			stopService(new Intent("com.dalrono.android.maclock.ALARM_ALERT").setPackage(getPackageName()));
		} else if ((sleepTimes == 0)) {
			ringMsg.setText(getString(R.string.not_sleep_again));
			ringLayout.setClickable(false);
		} else if (count == (sleepTimes + 1)) {
			ringMsg.setText(getString(R.string.not_sleep_again));
			ringLayout.setClickable(false);
		} else {
			count++;
			// Only taps on the snooze layout snooze; the limit count has already been raised by
			// this point.
			if (v == ringLayout) {
				snoozeMinutes = SettingInfo.getIntance(this).getSnnozeTime();
				if (SetAlarmAct.test != 1) {
					snooze();
				} else {
					stopService(new Intent("com.dalrono.android.maclock.ALARM_ALERT").setPackage(getPackageName()));
					setSnoozeTime();
				}

			}
		}

	}

	private void snooze() {

		// The flag is set and clicks are disabled first, so the minute ticks count down and no
		// second tap can snooze again.
		click_flag = true;
		ringLayout.setClickable(false);
		snoozeMinutes = SettingInfo.getIntance(this).getSnnozeTime();
		// The snooze time is the configured minutes from now, less 6000 ms: 5 minutes gives now +
		// 300000 - 6000 = now + 294000 ms.
		long snoozeTime = System.currentTimeMillis() + (1000 * 60)
				* snoozeMinutes - 100 * 60;
		final Calendar c = Calendar.getInstance();
		c.setTimeInMillis(snoozeTime);
		setSnoozeTime(); // 多久以后
		// Marks a snooze as enabled, saves its time and alarm id, and holds a CPU wake lock before
		// the ringing service is stopped.
		SharedUtil.getIntance(this).setSoozeAlarmEnable(this, true);
		CalculateAlarmTime.saveSnoozeAlert(this, mAlarm.id, snoozeTime);
		SharedUtil.getIntance(this).setSoozeID(this, mAlarm.id);
		WakeLockUtil.acquireCpuWakeLock(this, false);
		stopService(new Intent("com.dalrono.android.maclock.ALARM_ALERT").setPackage(getPackageName()));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new alert arriving while this screen is shown only replaces the current alarm; the
		// displayed views are not redrawn.
		AlarmAlertFullScreen.mAlarm = intent
				.getParcelableExtra("intent.extra.alarm");
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onSwitched(boolean isSwitchOn) {
		// Only a completed slide stops the alarm. Outside test mode the ring record is submitted
		// first.
		if (isSwitchOn) {
			if (SetAlarmAct.test != 1) {
				submitData();
			}
			finishActivity();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The overlay is removed and the receiver unregistered on every destroy, whatever path
		// closed the screen.
		lockLayer.unlock();
		unregisterReceiver(mReceiver);
	}

	@Override
	public void onShake() {
		// After pro reaches 100, further shakes do nothing.
		if (pro != 100) {
			pro += 10;
			pb.setProgress(pro);
			vibrator.vibrate(pattern, -1);
			// On the last shake the vibration is cancelled, and outside test mode the record is
			// submitted before the alarm is stopped.
			if (pro == 100) {
				vibrator.cancel();
				if (SetAlarmAct.test != 1) {
					submitData();

				}
				finishActivity();

			}
		}
	}

	private void finishActivity() {
		// Ends test mode, stops the ringing service, and clears both the snooze flag and the saved
		// snooze for this alarm before finishing.
		SetAlarmAct.test = 0;
		stopService(new Intent("com.dalrono.android.maclock.ALARM_ALERT").setPackage(getPackageName()));
		click_flag = false;
		SharedUtil.getIntance(context).setSoozeAlarmEnable(context, false);
		CalculateAlarmTime.disableSnoozeAlert(context, mAlarm.id);
		finish();
	}

	/**
	 * Checks up to 30 running services reported by ActivityManager for one whose class name equals
	 * className. An empty list returns false.
	 */
	public static boolean isServiceRunning(Context mContext, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(30);

		if (!(serviceList.size() > 0)) {
			return false;
		}

		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(className) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	private void updateUi() {
		// Same clock formatting as the minute tick in the receiver: "HH:mm" in the morning, with
		// the hour rebuilt as hour % 12 + 12 in the afternoon.
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new java.util.Date());
		timeClock = date.substring(11, 16);
		int am_pm = new GregorianCalendar().get(Calendar.AM_PM);
		if (am_pm == Calendar.AM) {
			clockTime.setText(timeClock);
		} else {
			int hour = Integer.valueOf(timeClock.subSequence(0, 2).toString());
			hour = hour % 12 + 12;
			clockTime
					.setText(hour + timeClock.substring(2, timeClock.length()));
		}
	}

	private NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void submitData() {
		// Builds a record of this ring: the alarm's label and sound, its scheduled time as today's
		// date plus the formatted hour and minute with ":00" seconds, the snoozes used (count -
		// 1), and the configured snooze count and interval.
		final AlarmRingDomain alarmring = new AlarmRingDomain();
		alarmring.setUuid(CommonUtil.getUUID(context));
		alarmring.setLocation(CommonUtil.getLocation(context));
		alarmring.setMsisdn("123456789111");
		alarmring.setRecorddatetime(CommonTimeUtil.getCurrentDateTime());
		alarmring.setAlarmName(mAlarm.getLabelOrDefault(context));
		alarmring
				.setAlarmRingName((mAlarm.alert.toString() == null ? null : mAlarm.alert
						.toString()));
		StringBuilder sb = new StringBuilder();
		sb.append(CommonTimeUtil.getCurrentYMD() + " ");
		sb.append(TimeUtil.formatTime(mAlarm.hour, mAlarm.minutes) + ":00");
		alarmring.setAlarmTime(sb.toString());
		alarmring.setCurrentSleepTime(count - 1 + "");
		alarmring.setSettingSleepTime(sleepTimes + "");
		alarmring.setSettingSleepSpace(SettingInfo.getIntance(this)
				.getSnnozeTime() + "");
		alarmring.setRecorddatetime(CommonTimeUtil.getCurrentDateTime());
		// With a network the record is sent on a new background thread; without one it is stored
		// locally through AlarmRingManager.
		if (CommonNetworkUtil.checkNetwork(context) != CommonNetworkUtil.NO_NETWORK) {
			new Thread() {
				public void run() {
					AlarmRingDataTask.submitOneAlarmringData(context,
							alarmring);
					super.run();
				};
			}.start();// 开启一个线程异步操作

		} else {
			AlarmRingManager.insert(context, alarmring);

		}
	}
}
