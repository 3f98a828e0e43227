/*
 * Holds values shared across the alarm app: directories on external storage, preference key
 * strings, notification and hour numbers, and display label arrays. IMAGE_PATH and RING_PATH are
 * built once, when the class loads, from the external storage root, and end in a slash so a file
 * name can be appended directly; FILE_PATH_SD has no trailing slash. All members are final except
 * RINGING_ID, which is shared mutable state.
 */
package com.dalrono.android.maclock.constants;

import android.os.Environment;

import com.dalrono.android.maclock.R;

public class AlarmConstants {
/**
 * Not final: starts at -1 and any class may reassign it, so every reader sees the last value
 * written rather than a fixed constant.
 */
public static int RINGING_ID = -1;
	
	//定义常用的图片路径
	public static final String IMAGE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/tiexin_images/";
	
	// 定义常用的铃声路径
	public static final String RING_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/tiexin_rings/";

	
	
	public static final String JYZ = "jingyanzhi";//本地经验值
	public static final String CHAT_NUM = "chat_num";//本地聊天条数
	public static final String WEEK_DAY = "week_day";
	public static final String PREF_WAY = "alert_way";//闹钟提醒方式
	public static final String PREF_SNOOZE = "snooze";
	public static final String PREF_VOLUME = "volume";
	public static final String PREF_TIMES = "sleep_times";//睡眠次数
	public static final String PREF_SLEEP_NOTIFY = "sleep_notify";//睡眠通知
	public static final String PREF_BATTERY_NOTIFY = " battery_notify";
	public static final String PREF_SHOW_NOTIFY = "show_notify";
	public static final String PREF_SILENT = "silent";//静音
	public static final String PREF_VIBRATE = "vibrate";
	public static final String PREF_IS_TEST = "ring_test";
	
	
	public static final String WALL_MIN_ID = "wall_min_id";//最小及最大ID
	public static final String WALL_MAX_ID = "wall_max_id";
	
	
	
	public static final String SKIN_ID = "skin_id";//个性化皮肤的id
	public static final String SKIN_URI = "skin_uri";//个性化皮肤的网络路径地址
	public static final String SKIN_LOCAL_PATH = "local_path";//个性化皮肤的本地路径地址
	public static final String SKIN_TIME = "skin_time";
	
 // 个人设置本地信息
		public static final String SETTING_INFOS = "alarm_setting_infos";
		public static final String USER_NAME="user_name";
		public static final String USER_PASS="user_pass";
		public static final String USER_EMAIL="user_email";
		public static final String USER_PHONE="user_phone";
		public static final String TOTAL_JYZ="total_jyz";
		public static final String USER_CITY="user_city";
		public static final String USER_SEX="user_sex";
		public static final String USER_NICHENG="user_nickname";
		
		
	
	
	//睡眠通知延迟（毫秒）
	public static final int SLEEP_NOTYFY_DELAY = 1*60*1000;

	
	public static final int APP_NOTIFY_ID = 32435;
	
	public static final int BATTERY_NOTIFY_HOUR = 8;
	public static final int SLEEP_NOTIFY_HOUR = 8;
	public static final int SLEEP_MIN_HOUR = 6;
	public static final int SLEEP_MAX_HOUR = 9;
	
	
	/**
	 * The 26 uppercase Latin letters in order, so index 0 is "A" and index 25 is "Z".
	 */
	public static final String[] FIRSTARRAY = { "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z"};
	
	/**
	 * Seven weekday numerals, Monday first and Sunday ("日") last at index 6.
	 */
	public static final String[] REPEAT = { "一", "二", "三", "四", "五", "六", "日"};
	
	public static final int LOCATION_FAIL = -101;
	public static final int LOCATION_OK = 101;
	
	/**
	 * Seven names; entry i pairs with entry i of TIEXIN_MUSIC_ZUTHOR, so both arrays must keep the
	 * same length and order.
	 */
	public static final String[] TIEXIN_MUSIC = { 
 		"贴心铃声一",
 		"贴心铃声二", 
 		"贴心铃声三",
 		"贴心铃声四",
 		"贴心铃声五",
 		"贴心铃声六", 
 		"贴心铃声七", 
 };
	
	public static final String[] TIEXIN_MUSIC_ZUTHOR = { 
 		"贴心闹钟",
 		"贴心闹钟",
 		"贴心闹钟",
 		"贴心闹钟",
 		"贴心闹钟",
 		"贴心闹钟",
 		"贴心闹钟",
 };
	
	public static final String FILE_PATH_SD = Environment.getExternalStorageDirectory()
	.getAbsolutePath()+ "/malock/image/skin_bg";

	public static final int about_bgs[] = {R.drawable.about03,R.drawable.about04,R.drawable.about05};
	
	
}
