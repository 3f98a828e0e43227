/*
 * Names the SQLite database file, its schema version and the table names that the data access
 * classes pass to DBManager, for example RingDao with TABLE_RING_NAME.
 */
package com.dalrono.common.dbhelp;

/**
 * RingDao concatenates these names straight into SQL text, so each must stay a valid unquoted
 * identifier.
 */
public class DBContants {
	public final static String DBName = "dalrono_maclock.db";
	public static final int VERSION = 5;
	/**主题信息存储*/
	public static final String TABLE_THEME_NAME ="theme";
	/**铃声存储*/
	public static final String TABLE_RING_NAME ="ring";
	/**升级存储*/
	public static final String TABLE_UPGRADE_NAME ="upgrade";
	/**异常存储*/
	public static final String TABLE_EXCEPTION_NAME ="exption";
	/**安装详细存储*/
	public static final String TABLE_INSTALL_NAME ="install";
	/**聊天存储*/
	public static final String TABLE_CHATTING_NAME = "chat";
	/**用户信息存储*/
	public static final String TABLE_USER_NAME = "user_table";
	/**意见反馈存储*/
	public static final String TABLE_FEEDBACK_NAME = "feedback";
	/**公共参数存取*/
	public static final String TABLE_COMMONCONTANTS_NAME = "commoncontants";
	/**天气*/
	public static final String TABLE_WEATHER_NAME = "weather";
	/**闹钟存储*/
	public static final String TABLE_ALARM_NAME = "alarm";
	/**闹钟铃声存储*/
	public static final String TABLE_ALARMRING_NAME = "alarmring";
	/**照片墙*/
	public static final String TABLE_WALL_NAME="wall_table";
	/**省份**/
	public static final String TABLE_PROVINCE_NAME ="province";
	/**国内城市**/
	public static final String TABLE_CITY_NAME ="city";
	/**国际主要城市**/
	public static final String TABLE_HOTCITY_NAME ="hotcity";
}
