/*
 * Shows the saved alarms in a list and lets the user add, edit and delete them. The same screen
 * also holds a side menu, a sliding cover with the weather and the next ring time, and a
 * background image that changes on a timer. onCreate builds the views, starts a version check and
 * registers a chat-count receiver, and onResume reloads the user name, chat count, weather, next
 * ring time and alarm list. Touches on the cover, the home item, the settings icon and the right
 * panel go through onTouch into a GestureDetector. Its onScroll, onFling and onSingleTapUp drive
 * doScrolling, doCloseScroll and the AsynMove task, which step layout_right's left margin between
 * 0 and MAX_WIDTH. The static flags isFinish, isMenuOpen and isScrolling carry the menu state
 * between these handlers, and a Runnable on theme_handler changes the cover background every 20
 * seconds.
 */
package com.dalrono.android.maclock.activity;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.constants.AlarmConstants;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.ImageApplication;
import com.dalrono.android.maclock.util.ImageUtil;
import com.dalrono.android.maclock.util.NotifyUtil;
import com.dalrono.android.maclock.util.SettingInfo;
import com.dalrono.android.maclock.util.TimeUtil;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.android.maclock.util.WakeLockUtil;
import com.dalrono.android.maclock.widget.MyLinearLayout;
import com.dalrono.android.maclock.widget.UserDefinedDialog;
import com.dalrono.android.maclock.widget.adapters.AlarmAdapter;
import com.dalrono.common.theme.domain.ThemeDomain;
import com.dalrono.common.theme.manager.ThemeManager;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.common.CommonUtil;
import com.dalrono.common.util.share.ShareManager;
import com.dalrono.common.version.task.DownloadCheckVersionTask;
import com.dalrono.common.weather.domain.WeatherDomain;
import com.dalrono.common.weather.manager.WeatherDataManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 *最初显示的界面，用于显示所有的闹钟信息及闹钟的添加删除
 */
public class AlarmAct extends ActivityGroup implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		GestureDetector.OnGestureListener, Animation.AnimationListener,
		View.OnTouchListener {

	/**
	 * The menu opens and closes by changing layout_right's left margin between 0 and MAX_WIDTH,
	 * and layout_left is invalidated after each change.
	 */
	private LinearLayout layout_left, layout_right;
	private MyLinearLayout rightContent;
	private TextView userNameTv;
	private TextView jyzNum;
	private TextView numTv;
	private TextView homeTv;
	private TextView wallTv;
	private TextView calendarTv;
	private TextView settingTv;
	private RelativeLayout chatttingLayout;
	private ImageView setting;
	private static ImageView noAlarmImageV = null;
	private String userName;
	private Button telBtn;
	private ListView alarmList;
	private Button addAlarm, delAlarm, cancelAlarm, sureAlarm;
	/**
	 * Backs the adapter and is refilled in place by updateList; list positions from item clicks
	 * and from the delete dialog index straight into it.
	 */
	private List<AlarmDomain> alarms;
	private AlarmAdapter myAdapter;

	/**
	 * Remembers the long-pressed row position, so its left button can look up the alarm to delete.
	 */
	private static UserDefinedDialog delete_dialog;

	/**
	 * True while delete mode is on; the delete, cancel and confirm buttons set and clear it.
	 */
	public static boolean isShow;

	/**
	 * isMenuOpen is set by AsynMove.onPostExecute from the final margin. isScrolling is true while
	 * doScrolling moves the panel inside its bounds, and it is cleared by onDown or when a bound
	 * is reached.
	 */
	public static boolean isMenuOpen = false;
	public static boolean isScrolling = false;

	/**
	 * Display width read once in the pre-draw listener of getMaxWidth; doCloseScroll compares the
	 * margin against half of it.
	 */
	private int window_width;
	private AlarmDomain delete_alarm = null;

	/**
	 * Last raw touch position on the cover, updated after each move so that dx and dy in
	 * ACTION_MOVE are deltas since the previous event.
	 */
	private int lastX = 0;
	private int lastY = 0;
	private Context context;
	private LinearLayout oper_add_layout, oper_delete_layout;

	private RelativeLayout flow_layout;
	// 判断滑动是否完成
	public static boolean isFinish = true;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Becomes true once the cover has been dragged above its resting bottom; ACTION_UP reads and
	 * clears it to choose between hiding the cover and springing it back.
	 */
	private boolean isMove = false;
	/**
	 * The five slide animations run one after another through onAnimationEnd to make the cover's
	 * bounce.
	 */
	private Animation slideDownOut = null;
	private Animation slideDownOutTwo = null;
	private Animation slideDownOutThree = null;
	private Animation slideDownOutFour = null;
	private Animation slideDownOutFive = null;
	private Animation fadeIn = null;
	private Animation fadeOut = null;
	/**
	 * Raw y at ACTION_DOWN on the cover; ACTION_UP compares against it to tell a tap with no
	 * movement from a drag.
	 */
	private int keyDownY = 0;
	/**
	 * Bounds of the cover computed in ACTION_MOVE; bottom is kept afterwards and read by ACTION_UP
	 * and onFling to know how far the cover was pulled up.
	 */
	private int right;
	private int bottom;
	private int left;
	private int top;
	private TextView scroll_up;
	private ImageView scrollDown;
	private TextView next_ring_tv = null;
	private TextView several_days_tv = null;
	private LinearLayout weather_condition_layout = null;
	private LinearLayout weather_desc_layout = null;
	private TextView currentCity = null;
	private ImageView weather_image = null;
	private TextView weather_type = null;
	private TextView hight_temp = null;
	private TextView low_temp = null;
	private TextView server_tv = null;
	/**
	 * Makes the pre-draw listener apply the panel sizes only on the first frame.
	 */
	private boolean hasMeasured = false;

	/**
	 * Half the window width, set on the first pre-draw. Before then it is 0, and AsynMove computes
	 * 0 steps because 0 / 100 is 0, so it moves nothing.
	 */
	private int MAX_WIDTH = 0;

	private GestureDetector detector;

	/**
	 * Pixels moved per AsynMove step; a positive value opens the menu and a negative value closes
	 * it.
	 */
	private static final int SPEED = 100;
	/**
	 * onFling and ACTION_UP set vTag to 1, and onTouch resets it to 0 at the start of the next
	 * event. While it is 1, onFling skips horizontal menu handling, so the release that hides or
	 * springs back the cover does not also move the menu.
	 */
	private int vTag;
	/**
	 * Minimum fling speed, in pixels per second, that counts as fast enough to snap the menu or
	 * dismiss the cover.
	 */
	public static final int SNAP_VELOCITY = 200;

	/**
	 * Callback shape for fling handling; the activity declares public methods with these same
	 * signatures.
	 */
	interface MyListViewFling {
		void doFlingLeft(float distanceX);

		void doFlingOver(MotionEvent event);

		void doFlingRight(float distanceX);
	}

	/**
	 * Runs the skin-changing runnable on the main thread, so getSkinMessage can set the cover
	 * background directly.
	 */
	private Handler theme_handler = new Handler();

	/**
	 * Message 2 carries a WeatherDomain from WeatherDataManager, and message 3 asks for a list
	 * reload. This handler is given to both the weather fetch and AlarmAdapter.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				WeatherDomain weather = (WeatherDomain) msg.obj;
				if (weather != null && weather.getCityName() != null) {
					showWeatherData(weather);
				}
				break;
			case 3:
				AlarmAct.this.updateList();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Index of the next background picture, shared by getSkinMessage and showCommonTheme, and
	 * wrapped back to 0 by each of them.
	 */
	public static int theme_count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alarm);
		// The views only exist after setContentView. The receiver registered next is unregistered
		// in onDestroy.
		initViews();
		checkNewVersion();
		registerBoradcastReceiver();
	}

	private void initViews() {
		// Assigned first because almost every later call in this setup takes context.
		context = this;
		((ImageApplication) getApplication()).addActivity(this);
		// Shows a background at once; the runnable then reposts itself every 20000 ms.
		theme_handler.postDelayed(runnable, 0);
		// Schedules the next alarm first and then reads which alarm is next, so the notification
		// shows the alarm that was just scheduled.
		CalculateAlarmTime.setNextAlert(context);
		AlarmDomain nextAlarm = CalculateAlarmTime.calculateNextAlert(context);

		if (null != nextAlarm && SettingInfo.getIntance(context).isShowNotify()) {
			NotifyUtil.showAppNotify(context, nextAlarm);
		}
		rightContent = (MyLinearLayout) findViewById(R.id.my_layout);
		initWeatherViews();
		noAlarmImageV = (ImageView) findViewById(R.id.no_alarm);
		alarmList = (ListView) findViewById(R.id.alarm_list);
		setting = (ImageView) findViewById(R.id.setting);
		addAlarm = (Button) findViewById(R.id.add_alarm);
		delAlarm = (Button) findViewById(R.id.delete_alarm);
		cancelAlarm = (Button) findViewById(R.id.cancel_delete_alarm);
		sureAlarm = (Button) findViewById(R.id.sure_delete_alarm);
		oper_add_layout = (LinearLayout) findViewById(R.id.alarm_add_layout);
		oper_delete_layout = (LinearLayout) findViewById(R.id.alarm_delete_layou);

		addAlarm.setOnClickListener(this);
		delAlarm.setOnClickListener(this);
		cancelAlarm.setOnClickListener(this);
		sureAlarm.setOnClickListener(this);

		scrollDown = (ImageView) findViewById(R.id.scroll_down);
		scrollDown.setOnClickListener(this);

		alarms = new ArrayList<AlarmDomain>();

		delete_dialog = new UserDefinedDialog(context, 0);
		alarmList.setOnItemClickListener(this);
		alarmList.setOnItemLongClickListener(this);
		delete_dialog.setLeftBtnListener(new UserDefinedDialog.LeftBtnListener() {

			@Override
			public void onLeftBtnClick() {
				// The position was saved by onItemLongClick, so it refers to the alarms list as it
				// was when the dialog opened.
				delete_alarm = alarms.get(delete_dialog.getPosition());
				// 删除定时器
				CalculateAlarmTime.deleteAlarm(context, delete_alarm.id);
				// -------------根据新加的数据表信息来更改闹钟信息---------------
				updateList();
			}
		});
		delete_dialog.setRightBtnListener(new UserDefinedDialog.RightBtnListener() {

			@Override
			public void onRightBtnClick() {

			}
		});

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		// screenHeight is the display height less 27 px, and every drag, hide and spring-back
		// calculation for the cover compares against this value.
		screenHeight = dm.heightPixels - 27;
		// The activity is its own gesture listener; onTouch feeds every event it receives into
		// this detector.
		detector = new GestureDetector(this);

		flow_layout = (RelativeLayout) findViewById(R.id.flow_layout);
		next_ring_tv = (TextView) findViewById(R.id.next_ring_time);
		several_days_tv = (TextView) findViewById(R.id.several_days_tv);
		scroll_up = (TextView) findViewById(R.id.scroll_up_enter);
		skinImageView = (ImageView) findViewById(R.id.skin_ib);
		layout_left = (LinearLayout) findViewById(R.id.layout_left);
		layout_right = (LinearLayout) findViewById(R.id.layout_right);
		userNameTv = (TextView) findViewById(R.id.common_user_name);
		jyzNum = (TextView) findViewById(R.id.jyz_num_text);
		homeTv = (TextView) findViewById(R.id.home_tv);

		wallTv = (TextView) findViewById(R.id.wall_tv);
		calendarTv = (TextView) findViewById(R.id.calendar_tv);
		settingTv = (TextView) findViewById(R.id.setting_tv);

		numTv = (TextView) findViewById(R.id.left_chat_num_tv);
		chatttingLayout = (RelativeLayout) findViewById(R.id.left_chat_item_layout);
		telBtn = (Button) findViewById(R.id.tel_him);

		homeTv.setOnTouchListener(this);
		wallTv.setOnClickListener(this);
		calendarTv.setOnClickListener(this);
		settingTv.setOnClickListener(this);
		chatttingLayout.setOnClickListener(this);
		telBtn.setOnClickListener(this);
		layout_right.setOnTouchListener(this);
		setting.setOnTouchListener(this);
		userNameTv.setOnClickListener(this);

		// With long press off, a finger held still and then moved still produces onScroll calls
		// instead of ending in onLongPress.
		detector.setIsLongpressEnabled(false);
		// Only registers a pre-draw listener; MAX_WIDTH and the panel widths become valid after
		// the first frame is laid out.
		getMaxWidth();

		slideDownOut = AnimationUtils.loadAnimation(context, R.anim.slide_down_out);
		slideDownOutTwo = AnimationUtils.loadAnimation(context, R.anim.slide_down_out_two);
		slideDownOutThree = AnimationUtils.loadAnimation(context,
				R.anim.slide_down_out_there);
		slideDownOutFour = AnimationUtils.loadAnimation(context,
				R.anim.slide_down_out_four);
		slideDownOutFive = AnimationUtils.loadAnimation(context,
				R.anim.slide_down_out_five);
		fadeIn = AnimationUtils.loadAnimation(context, R.anim.in_alpha_anim);
		fadeOut = AnimationUtils.loadAnimation(context, R.anim.out_alpha_amin);
		// Every one of these animations reports to onAnimationEnd, which chains the slides and
		// alternates the two fades.
		slideDownOut.setAnimationListener(this);
		slideDownOutTwo.setAnimationListener(this);
		slideDownOutThree.setAnimationListener(this);
		slideDownOutFour.setAnimationListener(this);
		slideDownOutFive.setAnimationListener(this);
		fadeIn.setAnimationListener(this);
		fadeOut.setAnimationListener(this);
		flow_layout.setOnTouchListener(this);
		skinImageView.setOnClickListener(this);
		// MyLinearLayout's own drags move the menu only while no AsynMove run is in progress;
		// releasing the drag snaps the menu open or closed.
		rightContent.setOnScrollListener(new MyLinearLayout.OnScrollListener() {

			@Override
			public void doScroll(float distanceX) {
				if (isFinish) {
					doScrolling(distanceX);
				}
			}

			@Override
			public void doLoosen(boolean suduEnough) {
				doCloseScroll(suduEnough);
			}
		});
	}

	/**
	 * Clicking the weather block opens city selection through onClick.
	 */
	private void initWeatherViews() {
		weather_condition_layout = (LinearLayout) findViewById(R.id.weather_condition_layout);
		server_tv = (TextView) findViewById(R.id.server_not_available);
		weather_desc_layout = (LinearLayout) findViewById(R.id.weather_desc_layout);
		currentCity = (TextView) findViewById(R.id.current_city);
		weather_image = (ImageView) findViewById(R.id.weather_icon);
		weather_type = (TextView) findViewById(R.id.current_type);
		hight_temp = (TextView) findViewById(R.id.height_temp);
		low_temp = (TextView) findViewById(R.id.low_temp);
		weather_condition_layout.setOnClickListener(this);
	}

	/**
	 * 查询新版本
	 */
	private void checkNewVersion() {
		// Runs asynchronously, so onCreate continues without waiting for the version check.
		DownloadCheckVersionTask dcvt = new DownloadCheckVersionTask(context);
		dcvt.execute(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the menu item backgrounds so Home is highlighted again when returning from a page
		// opened from the menu.
		chatttingLayout.setBackgroundResource(R.drawable.left_item_bottom);
		calendarTv.setBackgroundResource(R.drawable.left_item_center);
		settingTv.setBackgroundResource(R.drawable.left_item_center);
		wallTv.setBackgroundResource(R.drawable.left_item_center);
		homeTv.setBackgroundResource(R.drawable.left_item_select);
		// A non-empty user_nickname replaces user_name. jyzNum is filled and shown only in that
		// case.
		userName = ShareManager.getInstance(context).getStringValue(
				"user_name", null);
		if (!TextUtils.isEmpty(ShareManager.getInstance(context)
				.getStringValue("user_nickname", ""))) {
			userName = ShareManager.getInstance(context).getStringValue(
					"user_nickname", "");
			jyzNum.setText(ShareManager.getInstance(context).getIntValue(
					"total_jyz", 0)
					+ " ");
			jyzNum.setVisibility(View.VISIBLE);
		}
		// A null name shows the login or register prompt, and onClick opens LoginActivity only
		// while userName is null.
		userNameTv.setText(userName == null ? "登录/注册"
				: userName);
		int num = ShareManager.getInstance(context).getIntValue(
				"CHAT_NUM", 0);
		// A zero count leaves the badge as it was; the chat item click is what hides it.
		if (num > 0) {
			numTv.setVisibility(View.VISIBLE);
			numTv.setText(num + "");
		}

		getCurrentWeather();
		calculateNextTime();
		// Starts the endless fade loop on the scroll hint; onAnimationEnd alternates fadeIn and
		// fadeOut.
		scroll_up.startAnimation(fadeOut);
		// Re-attaches the cover listener that the weather click removes before opening city
		// selection.
		flow_layout.setOnTouchListener(this);
		// Reloads the list, because alarms may have been added or edited in SetAlarmAct.
		updateList();
	}

	/*
	 * 获取当前天气，如果没有天气信息则显示提示，有网络时再请求最新天气
	 */
	private void getCurrentWeather() {
		// Cached weather is shown at once. When the network is up, a fresh fetch is started whose
		// result comes back to handler as message 2.
		String cityName = WeatherDataManager
				.getCurrentLocationCityName(context);

		currentCity.setText(cityName + "");
		WeatherDomain weather = WeatherDataManager
				.getCurrentWeatherDayByDay(context);
		// With no cached data the details are hidden; the status text says bad network when
		// offline and otherwise stays visible until the fetch returns.
		if (weather == null) {
			weather_desc_layout.setVisibility(View.GONE);
			server_tv.setVisibility(View.VISIBLE);
			
			if (CommonNetworkUtil.checkNetwork(context) != CommonNetworkUtil.NO_NETWORK) {
				WeatherDataManager.getCurrentWeather(context, handler);
			} else {
				server_tv.setText(getString(R.string.bad_network));
			}
		} else {
			showWeatherData(weather);
			if (CommonNetworkUtil.checkNetwork(context) != CommonNetworkUtil.NO_NETWORK) {
				WeatherDataManager.getCurrentWeather(context, handler);
			}
		}

	}

	/**
	 * Formats the next alarm as two-digit hour and minute, for example 7 and 5 give "07:05". The
	 * line below it is filled from TimeUtil using the alarm's computed ring time.
	 */
	private void calculateNextTime() {
		// 计算下次提醒时间短
		AlarmDomain alarm = CalculateAlarmTime.calculateNextAlert(context);
		StringBuffer buffer = new StringBuffer();
		if (alarm == null) {
			next_ring_tv.setText(getString(R.string.not_available_time));
			several_days_tv.setVisibility(View.GONE);

		} else {
			several_days_tv.setVisibility(View.VISIBLE);
			int hour = alarm.hour;
			int minute = alarm.minutes;
			String time = buffer.append(canculateTime(hour)).append(":")
					.append(canculateTime(minute)).toString();
			next_ring_tv.setText(time);
			long lon = CalculateAlarmTime.calculateAlarm(alarm);

			several_days_tv.setText(TimeUtil.getNextRingType(context, lon));
		}
	}

	/**
	 * Pads to two digits: 0 gives "00", 7 gives "07" and 23 gives "23". Any value outside 0 to 9,
	 * including a negative one, is printed unchanged, so -3 gives "-3".
	 */
	private String canculateTime(int time) {
		String hourStr = "";
		if (time == 0) {
			hourStr = "00";

		} else if (time > 0 && time < 10) {
			hourStr = "0" + time;

		} else {
			hourStr = time + "";
		}
		return hourStr;
	}

	@Override
	public void onClick(View v) {
		// Dispatches by comparing the clicked view with each stored field.
		if (v == addAlarm) {
			Intent intent = new Intent(context, SetAlarmAct.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if (v == delAlarm) {
			// Delete mode is entered only when there is at least one alarm; notifyDataSetChanged
			// redraws the rows now that isShow is true.
			if (null != alarms && alarms.size() > 0) {
				isShow = true;
				oper_delete_layout.setVisibility(View.VISIBLE);
				oper_add_layout.setVisibility(View.GONE);
				if (null != myAdapter)
					myAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToast(context, "您暂时未创建任何闹钟");
			}
		} else if (v == cancelAlarm) {
			isShow = false;
			oper_delete_layout.setVisibility(View.GONE);
			oper_add_layout.setVisibility(View.VISIBLE);
			myAdapter.notifyDataSetChanged();
		} else if (v == sureAlarm) {
			// Deletes each alarm whose isdelete flag is 1, then leaves delete mode and reloads the
			// list from the database.
			int iLen = alarms.size();
			for (int i = 0; i < iLen; i++) {
				if (1 == alarms.get(i).isdelete) {
					CalculateAlarmTime.deleteAlarm(context, alarms.get(i).id);
				}
			}
			isShow = false;
			oper_delete_layout.setVisibility(View.GONE);
			oper_add_layout.setVisibility(View.VISIBLE);
			updateList();
		} else if (v == settingTv) {
			// Each menu entry highlights itself, resets the others to normal and gives Home its
			// top style before opening its page with the slide-left transition.
			calendarTv.setBackgroundResource(R.drawable.left_item_center);
			chatttingLayout.setBackgroundResource(R.drawable.left_item_bottom);
			wallTv.setBackgroundResource(R.drawable.left_item_center);
			settingTv.setBackgroundResource(R.drawable.left_item_select);
			homeTv.setBackgroundResource(R.drawable.left_item_top);
			Intent intent = new Intent(context, SettingAct.class);
			context.startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if (v == calendarTv) {
			chatttingLayout.setBackgroundResource(R.drawable.left_item_bottom);
			wallTv.setBackgroundResource(R.drawable.left_item_center);
			settingTv.setBackgroundResource(R.drawable.left_item_center);
			calendarTv.setBackgroundResource(R.drawable.left_item_select);
			homeTv.setBackgroundResource(R.drawable.left_item_top);
			Intent cal_intent = new Intent(context, CalendarActivity.class);
			context.startActivity(cal_intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if (v == wallTv) {
			chatttingLayout.setBackgroundResource(R.drawable.left_item_bottom);
			wallTv.setBackgroundResource(R.drawable.left_item_select);
			settingTv.setBackgroundResource(R.drawable.left_item_center);
			calendarTv.setBackgroundResource(R.drawable.left_item_center);
			homeTv.setBackgroundResource(R.drawable.left_item_top);
			Intent wall_intent = new Intent(context, TXWallActivity.class);
			context.startActivity(wall_intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if (v == chatttingLayout) {
			// Opening chat zeroes the stored unread count and hides the badge before the chat page
			// starts.
			ShareManager.getInstance(context).SetIntValue(
					"CHAT_NUM", 0);
			numTv.setVisibility(View.GONE);
			calendarTv.setBackgroundResource(R.drawable.left_item_center);
			settingTv.setBackgroundResource(R.drawable.left_item_center);
			wallTv.setBackgroundResource(R.drawable.left_item_center);
			chatttingLayout
					.setBackgroundResource(R.drawable.left_item_select);
			homeTv.setBackgroundResource(R.drawable.left_item_top);
			Intent intent = new Intent(context, ChattingActivity.class);
			context.startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if (v == telBtn) {
			// Shares a plain-text message through the system chooser, titled with the activity
			// title.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "分享给好友");
			intent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.share_message));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent, getTitle()));
		} else if (v == scrollDown) {
			// Clears vTag, shows the cover with a fresh next ring time and starts the bounce
			// chain. It also restarts the skin timer that goneFlowLayout stopped.
			vTag = 0;
			flow_layout.setVisibility(View.VISIBLE);
			calculateNextTime();
			flow_layout.startAnimation(slideDownOut);
			theme_handler.postDelayed(runnable, 0);
		} else if (v == weather_condition_layout) {
			// The cover ignores touches while city selection is open; onResume attaches the
			// listener again.
			flow_layout.setOnTouchListener(null);
			Intent city_intent = new Intent(context, SelectCityActivity.class);
			startActivity(city_intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if (v == skinImageView) {
			Intent intent = new Intent(context, ThemeActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if (v == userNameTv) {
			// A click on the name does nothing once a user name is stored.
			if (userName == null) {
				Intent intent = new Intent(context, LoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		}
	}

	private void updateList() {
		// ----------------创建一个游标，如果有数据库信息，则将其全部取出来存到 List中--------------
		Cursor c = CalculateAlarmTime.getAlarmsCursor(context
				.getContentResolver());
		if (null != c) {
			// ---------如果刷新，List 中已经有内容的话，则将其清空-------(避免闹钟重复)
			if (alarms != null && alarms.size() > 0) {
				alarms.removeAll(alarms);
			}
			while (c.moveToNext()) {
				alarms.add(new AlarmDomain(context, c));
			}
			// Closed right after reading, because every row has already been copied into
			// AlarmDomain objects.
			c.close();
		}
		if (null != alarms && alarms.size() > 0) {
			noAlarmImageV.setVisibility(View.GONE);
			alarmList.setVisibility(View.VISIBLE);
			// A new adapter is built on each reload and given handler, through which it can post
			// message 3 to ask for another reload.
			myAdapter = new AlarmAdapter(context, alarms, handler);
			alarmList.setAdapter(myAdapter);
			// The notification is cleared and then shown again for the next alarm only when the
			// notify setting is on.
			NotifyUtil.clearAppNotify(context);
			if (SettingInfo.getIntance(context).isShowNotify()) {
				AlarmDomain alarm = CalculateAlarmTime
						.calculateNextAlert(context);
				NotifyUtil.showAppNotify(context, alarm);
			}

		} else {
			NotifyUtil.clearAppNotify(context);
			noAlarmImageV.setVisibility(View.VISIBLE);
			alarmList.setVisibility(View.GONE);
		}
	}

	private void showWeatherData(WeatherDomain weather) {
		// The no_forecast text shows the unavailable message instead of details; any other
		// description, including null, shows the full weather.
		if (weather.getWeatherDesc() != null) {
			if (context.getString(R.string.no_forecast).equals(
					weather.getWeatherDesc())) {
				server_tv.setVisibility(View.VISIBLE);
				weather_desc_layout.setVisibility(View.GONE);
			} else {
				showWeatherMessage(weather);
			}
		} else {
			showWeatherMessage(weather);
		}
	}

	private void showWeatherMessage(WeatherDomain weather) {
		server_tv.setVisibility(View.GONE);
		weather_desc_layout.setVisibility(View.VISIBLE);
		// The temperature from getTemperature is split by CommonUtil.getTemp: index 0 goes to the
		// high view and index 1 to the low view. The icon is picked from the description text.
		currentCity.setText(weather.getCityName() + "  ");
		weather_type.setText(weather.getWeatherDesc());
		hight_temp.setText(CommonUtil.getTemp(weather.getTemperature(), 0));
		low_temp.setText(CommonUtil.getTemp(weather.getTemperature(), 1));
		int weather_id = ImageUtil.getResourdImageId(context,
				weather.getWeatherDesc());
		weather_image.setImageResource(weather_id);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, SetAlarmAct.class);
		// The position indexes alarms directly, which works because the adapter was built from
		// this same list.
		intent.putExtra("alarm_id", alarms.get(position).id);
		// ----------在启动界面（SetAlarmAct）获取当前闹钟的ID，以便在更改过闹钟，并点击(左上角)完成时
		// 在数据库中查找到位置并将新的信息进行设定------
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// ACTION_MOVE shifts the cover by the finger's raw delta, so during an upward drag the
		// finger's y inside the cover barely changes. The check therefore asks for a change under
		// 1 px plus a vertical speed above SNAP_VELOCITY. For example, a start y of 400 and an end
		// y of 400.5 give -0.5, which passes.
		if (flow_layout.getVisibility() == View.VISIBLE) {
			if (e1.getY() - e2.getY() <= 0
					&& e1.getY() - e2.getY() > -1
					&& Math.abs(velocityY) > SNAP_VELOCITY
					&& flow_layout.getVisibility() == View.VISIBLE) {
				// Animates from the cover's current offset, which is screenHeight minus its
				// bottom, up to a full screen height off the top.
				goneFlowLayout(-(screenHeight - bottom), -screenHeight);
				vTag = 0;
			}
		} else {
			// Horizontal flings move the menu only while the cover is gone and vTag is not 1, and
			// each fling marks vTag so that one release acts once.
			if (vTag != 1) {
				vTag = 1;
				int currentX = (int) e2.getX();
				int lastX = (int) e1.getX();
				// With the menu open, only a leftward fling or one during a scroll counts; with it
				// closed, only a rightward one. For example, start x 100 and end x 250 counts when
				// closed.
				if (isMenuOpen ? (isScrolling || currentX - lastX < 0)
						: (isScrolling || currentX - lastX > 0)) {
					boolean suduEnough = velocityX > SNAP_VELOCITY
							|| velocityX < -SNAP_VELOCITY;
					// Fast enough means |velocityX| above 200; doCloseScroll then snaps in the
					// direction that opposes the current state.
					doCloseScroll(suduEnough);
				}
			}
		}
		return false;
	}

	private void goneFlowLayout(float fromY, float toY) {
		// Hides the cover at once while the 500 ms upward slide plays. The skin timer is stopped
		// because the hidden cover needs no new backgrounds.
		TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
		animation.setDuration(500);
		flow_layout.setAnimation(animation);
		flow_layout.startAnimation(animation);
		flow_layout.setVisibility(View.GONE);
		theme_handler.removeCallbacks(runnable);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// slideDownOut through slideDownOutFive play one after another on the cover, and the chain
		// stops after slideDownOutFive. fadeOut and fadeIn hand off to each other on scroll_up
		// indefinitely.
		if (animation == slideDownOut) {
			flow_layout.startAnimation(slideDownOutTwo);
		} else if (animation == slideDownOutTwo) {
			flow_layout.startAnimation(slideDownOutThree);

		} else if (animation == slideDownOutThree) {
			flow_layout.startAnimation(slideDownOutFour);

		} else if (animation == slideDownOutFour) {
			flow_layout.startAnimation(slideDownOutFive);

		} else if (animation == slideDownOutFive) {
			flow_layout.clearAnimation();

		} else if (animation == fadeOut) {
			scroll_up.startAnimation(fadeIn);
		} else if (animation == fadeIn) {
			scroll_up.startAnimation(fadeOut);
		} else {
			// Any other animation with this listener ends here, such as the 200 ms spring-back
			// from ACTION_UP, and it restarts the bounce from slideDownOutTwo.
			flow_layout.startAnimation(slideDownOutTwo);
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Last view touched, which onSingleTapUp checks to decide whether a tap toggles the menu.
	 */
	private View clickView;

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// vTag lasts only until the next event, so a stale value cannot block a later fling.
		if (vTag == 1) {
			vTag = 0;
		}
		clickView = v;
		if (v == flow_layout) {
			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Records the start position for per-event deltas and for the tap check on
				// release.
				lastX = (int) e.getRawX();
				lastY = (int) e.getRawY();
				keyDownY = (int) e.getRawY();
				break;
			// When the finger lifts after an upward drag, a bottom edge between 5 px and half the
			// screen height hides the cover. A shorter drag puts it back at full size and slides
			// it down from its offset. A tap with no movement replays the bounce from
			// slideDownOutTwo. For example, with screenHeight 773, a release at bottom 300 hides it
			// and a release at bottom 500 springs it back.
			case MotionEvent.ACTION_UP:
				if (bottom > 5 && bottom <= screenHeight / 2 && isMove
						&& flow_layout.getVisibility() == View.VISIBLE) {
					goneFlowLayout(-e.getY(), -screenHeight);
					vTag = 1;
					isMove = false;
				} else if (isMove && flow_layout.getVisibility() == View.VISIBLE) {
					vTag = 1;
					isMove = false;
					// Puts the cover back at full size first, so the animation from the old offset
					// to 0 ends at the resting position.
					flow_layout.layout(0, 0, screenWidth, screenHeight);
					TranslateAnimation anim = new TranslateAnimation(0, 0,
							-(screenHeight - bottom), 0);
					anim.setDuration(200);
					anim.setAnimationListener(this);
					flow_layout.setAnimation(anim);
					flow_layout.startAnimation(anim);
				} else if (flow_layout.getVisibility() == View.VISIBLE
						&& !isMove && (int) e.getRawY() - keyDownY == 0) {
					flow_layout.startAnimation(slideDownOutTwo);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int dx = (int) e.getRawX() - lastX;
				int dy = (int) e.getRawY() - lastY;
				// Downward moves are ignored, so the cover can only be pulled up from its resting
				// place.
				if (dy > 0) {
					break;
				}
				left = flow_layout.getLeft() + dx;
				top = flow_layout.getTop() + dy;
				right = flow_layout.getRight() + dx;
				bottom = flow_layout.getBottom() + dy;
				// Clamps the cover horizontally to the screen and keeps its bottom at or above
				// screenHeight. For example, bottom 773 and dy -40 give bottom 733, which sets
				// isMove.
				if (left < 0) {
					left = 0;
					right = left + flow_layout.getWidth();
				}
				if (right > screenWidth) {
					right = screenWidth;
					left = right - flow_layout.getWidth();
				}
				if (bottom > screenHeight) {
					bottom = screenHeight;
					top = bottom - flow_layout.getHeight();
				}
				flow_layout.layout(left, top, right, bottom);
				// Updated only after the layout is applied, so the next dx and dy measure from
				// this event.
				lastX = (int) e.getRawX();
				lastY = (int) e.getRawY();
				if (screenHeight - bottom > 0) {
					isMove = true;
				}
				break;
			}
		} else if (v == homeTv) {
			calendarTv.setBackgroundResource(R.drawable.left_item_center);
			chatttingLayout.setBackgroundResource(R.drawable.left_item_bottom);
			settingTv.setBackgroundResource(R.drawable.left_item_center);
			homeTv.setBackgroundResource(R.drawable.left_item_select);
			wallTv.setBackgroundResource(R.drawable.left_item_center);
		}
		// Every touched view also goes through the detector, which fires onDown, onScroll, onFling
		// and onSingleTapUp.
		return detector.onTouchEvent(e);
	}

	private ImageView skinImageView;
	/**
	 * Changes the background and reschedules itself in 20000 ms; goneFlowLayout, ExitApp and
	 * onDestroy remove it.
	 */
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			getSkinMessage();
			theme_handler.postDelayed(this, 20000);
		}
	};

	// ---------------按下一次返回退出软件,再次按下退出------------
	private long exitTime = 0;

	public void ExitApp() {
		// The first Back shows a hint and records the time. A second Back within 2000 ms releases
		// the CPU lock, stops the skin timer and finishes the screen. onDestroy unregisters the
		// chat receiver registered in onCreate.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(context, R.string.back_exit_app, Toast.LENGTH_SHORT)
					.show();
			exitTime = System.currentTimeMillis();
		} else {
			WakeLockUtil.releaseCpuLock();
			theme_handler.removeCallbacks(runnable);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mBroadcastReceiver);
		// Stops the runnable so it cannot run getSkinMessage again after the activity is
		// destroyed.
		theme_handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	private void getMaxWidth() {
		// Sizes the panels on the first frame, when the display width is known. For example, width
		// 720 gives layout_right width 720, layout_left right margin 360 and MAX_WIDTH 360.
		ViewTreeObserver viewTreeObserver = layout_right.getViewTreeObserver();

		viewTreeObserver
				.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

					@Override
					public boolean onPreDraw() {
						if (!hasMeasured) {
							window_width = getWindowManager()
									.getDefaultDisplay().getWidth();
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_right
									.getLayoutParams();
							RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) layout_left
									.getLayoutParams();
							layout.rightMargin = window_width / 2;
							layoutParams.width = window_width;
							layout_right.setLayoutParams(layoutParams);
							MAX_WIDTH = window_width / 2;
							hasMeasured = true;
						}
						// Returning true lets the frame draw normally.
						return true;
					}
				});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with repeat count 0 closes an open menu (left margin above 0) with a closing
		// AsynMove; otherwise it goes to the two-press exit check. The method returns false for
		// every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout_right
					.getLayoutParams();
			if(layoutParams.leftMargin>0){
			        new AsynMove().execute(-SPEED);
			}else{
				ExitApp();
			}
		}
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Each new gesture resets the accumulated scroll; returning true makes the detector
		// deliver the rest of the gesture.
		mScrollX = 0;
		isScrolling = false;
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A tap on the settings icon, Home or rightContent while no AsynMove is running toggles
		// the menu: it closes at MAX_WIDTH or beyond, and opens otherwise.
		if ((isFinish && clickView == setting) || (isFinish && clickView == homeTv) || (isFinish && clickView == rightContent)) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layout_right
					.getLayoutParams();
			if (layoutParams.leftMargin >= MAX_WIDTH) {
				 new AsynMove().execute(-SPEED);
			} else {
				 new AsynMove().execute(SPEED);

			}
		}
		return true;
	}

	private float mScrollX;

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Horizontal drags move the menu only while the cover is hidden and no AsynMove run is in
		// progress.
		if(flow_layout.getVisibility() == View.GONE && isFinish){
		    doScrolling(distanceX);
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	public void doFlingLeft(float distanceX) {
		doScrolling(distanceX);
	}

	public void doFlingRight(float distanceX) {
		doScrolling(distanceX);
	}

	/**
	 * On finger-up during a scroll, this snaps by layout_left's left margin: below half of
	 * MAX_WIDTH it closes, and otherwise it opens.
	 */
	public void doFlingOver(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && isScrolling) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_left
					.getLayoutParams();
			if (layoutParams.leftMargin < MAX_WIDTH / 2) {
				new AsynMove().execute(-SPEED);
			} else {
				new AsynMove().execute(SPEED);
			}
		}
	}

	/**
	 * mScrollX adds up every distance since onDown reset it, and each step's distance is taken off
	 * the current margin. GestureDetector reports distanceX as the previous x minus the current x,
	 * so dragging the finger right makes it negative and widens the left margin.
	 */
	void doScrolling(float distanceX) {
		isScrolling = true;
		mScrollX += distanceX;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_right
				.getLayoutParams();
		Log.d("scrolling...mScrollX", mScrollX + "");
		layoutParams.leftMargin = (int) (layoutParams.leftMargin - distanceX);
		layoutParams.rightMargin = (int) (layoutParams.rightMargin + distanceX);
		Log.d("scrolling...leftmargin", layoutParams.leftMargin + "");
		// Clamps the margin to the range 0 to MAX_WIDTH. For example, a margin of 10 with
		// distanceX 30 becomes -20 and is clamped to 0. A margin of 350 with distanceX -20 and
		// MAX_WIDTH 360 becomes 370 and is clamped to 360.
		if (layoutParams.leftMargin <= 0) {
			isScrolling = false;
			layoutParams.leftMargin = 0;
			layoutParams.rightMargin = 0;
		} else if (layoutParams.leftMargin >= MAX_WIDTH) {
			isScrolling = false;
			layoutParams.leftMargin = MAX_WIDTH;
		}
		layout_right.setLayoutParams(layoutParams);
		// Here is the place that real implements the scroll, require
		// invalidate() and onLayout(..)
		layout_left.invalidate();
	}

	/**
	 * The direction of the snap is taken from the flag, so speed or position decides whether the
	 * menu finishes its change or goes back.
	 */
	public void doCloseScroll(boolean suduEnough) {
		if (isFinish) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_right
					.getLayoutParams();
			int tempSpeed = SPEED;
			if (isMenuOpen) {
				tempSpeed = -SPEED;
			}
			// For example, with window_width 720 and the menu closed, a margin of 400 (over 360)
			// opens it, and a margin of 200 without enough speed closes it again.
			if (suduEnough
					|| (!isMenuOpen && layoutParams.leftMargin > window_width / 2)
					|| (isMenuOpen && layoutParams.leftMargin < window_width / 2)) {
				 new AsynMove().execute(tempSpeed);
			} else {
				 new AsynMove().execute(-tempSpeed);
			}
		}
	}

	/** 设置页面侧滑开关动作 */
	class AsynMove extends AsyncTask<Integer, Integer, Void> {
		/**
		 * Steps are MAX_WIDTH divided by |step|, rounded up. For example, 360 with step 100 gives
		 * 4 steps, 50 ms apart. isFinish stays false the whole time, which blocks other scrolls.
		 */
		@Override
		protected Void doInBackground(Integer... params) {
			int times;
			AlarmAct.isFinish = false;
			if (MAX_WIDTH % Math.abs(params[0]) == 0) {
				times = MAX_WIDTH / Math.abs(params[0]);
			} else {
				times = MAX_WIDTH / Math.abs(params[0]) + 1;
			}
			for (int i = 0; i < times; i++) {
				Log.i("BBB", "11 = "+params[0]+";;;222=" + Math.abs(params[0]));
				publishProgress(params[0]);
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The open flag is taken from where the margin ended, not from the direction
			// requested.
			AlarmAct.isFinish = true;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_right
					.getLayoutParams();
			if (layoutParams.leftMargin >= MAX_WIDTH) {
				AlarmAct.isMenuOpen = true;
			} else {
				AlarmAct.isMenuOpen = false;
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout_right
					.getLayoutParams();
			// Opening raises the left margin by the step up to MAX_WIDTH and lowers the right
			// margin down to -MAX_WIDTH. Closing lowers only the left margin, down to 0. For
			// example, 300 plus 100 is clamped to 360.
			if (values[0] > 0) {
				layoutParams.leftMargin = Math.min(
						layoutParams.leftMargin + values[0], MAX_WIDTH);
				layoutParams.rightMargin = Math.max(
						layoutParams.rightMargin - values[0], -MAX_WIDTH);
			} else {
				layoutParams.leftMargin = Math.max(
						layoutParams.leftMargin + values[0], 0);
			}
			layout_right.setLayoutParams(layoutParams);
			// Here is the place that real implements the scroll, require
			// invalidate() and onLayout(..)
			layout_left.invalidate();
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ignores positions outside alarms. Returning true consumes the long press, so onItemClick
		// does not also open the editor.
		if (position <= alarms.size() - 1 && position != -1) {
			delete_dialog.setPosition(position);
			delete_dialog.setIcon(R.drawable.delete_dialog_icon);
			delete_dialog.setIconVis(View.VISIBLE);
			delete_dialog.setMessageVis(View.GONE);
			delete_dialog
					.setTitle(context.getString(R.string.delete_alarm));
			delete_dialog.show();
		}
		return true;
	}

	/**
	 * On the chat action, rereads the stored unread count and shows the badge when it is positive.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.android.chat.action")) {
				int num = ShareManager.getInstance(context).getIntValue(
						"CHAT_NUM", 0);
				if (num > 0) {
					numTv.setVisibility(View.VISIBLE);
					numTv.setText(num + "");
				}
			}
		}
	};

	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.android.chat.action");
		// RECEIVER_NOT_EXPORTED means broadcasts from other apps are not delivered to this
		// receiver.
		registerReceiver(mBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
	}

	/**
	 * 获取系统皮肤信息
	 */
	private void getSkinMessage() {

		// An id of -1 means no downloaded theme is in use, so the bundled pictures are shown.
		int theme_id = ShareManager.getInstance(context).getIntValue(
				"theme_use_id", -1);
		if (theme_id != -1) {
			ThemeDomain domain = ThemeManager.queryThemeOne(context, theme_id);
			// The file name is "online", then the theme id, then theme_count, then ".jpg". For
			// example, id 3 and count 1 give "online31.jpg" under IMAGE_PATH.
			StringBuffer sb = new StringBuffer();
			sb.append("online");
			sb.append(theme_id + "");
			sb.append(theme_count + ""+ ".jpg");
			String name = sb.toString();
			Log.i("AAA", "name="+name);
			File file = new File(AlarmConstants.IMAGE_PATH + name);
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			// An unreadable file deletes the theme record, shows a bundled picture and resets
			// theme_use_id, so the next tick goes straight to the bundled pictures.
			if (bitmap == null) {
				ThemeManager.deleteOneTheme(context, domain.getId());
				showCommonTheme();
				ShareManager.getInstance(context).SetIntValue(
						"theme_use_id", -1);

			} else {
				Drawable db = new BitmapDrawable(bitmap);
				flow_layout.setBackgroundDrawable(db);

				// Cycles through the theme's pictures. For example, with 3 pictures the count goes
				// 0, 1, 2, 0.
				if (theme_count == domain.getTheme_pic_number() - 1) {
					theme_count = 0;
				} else {
					theme_count++;
				}
			}
		} else {
			showCommonTheme();
		}
	}

	private void showCommonTheme() {
		// Loads "skin_" plus theme_count plus ".jpg" from the app's assets, and any open error is
		// only logged.
		AssetManager assetManager = context.getResources().getAssets();
		InputStream in = null;
		try {
			in = assetManager.open("skin_" + theme_count + ".jpg");
		} catch (IOException e) {

			e.printStackTrace();
		}
		Bitmap bmp = BitmapFactory.decodeStream(in);
		try {
			if (in != null) in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Drawable drawable = new BitmapDrawable(bmp);
		flow_layout.setBackgroundDrawable(drawable);
		// The bundled pictures cycle through counts 0 to 4, so skin_4.jpg is followed by
		// skin_0.jpg.
		if (theme_count == 4) {
			theme_count = 0;
		} else {
			theme_count++;
		}
	}
}
