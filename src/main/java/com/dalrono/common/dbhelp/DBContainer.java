/*
 * Builds and fills the app's local SQLite database through an Android SQLiteOpenHelper that
 * callers reach only via one shared instance from getInstance. For a fresh file the framework
 * calls onCreate, which runs the sixteen CREATE TABLE statements in createTable, then
 * createRingTable, then initData to insert the hot-city, province and city rows. When the stored
 * schema version is lower than the helper's, onUpgrade instead copies alarm into back_up_alarm,
 * drops twelve tables through deleteTable, recreates whatever is missing and seeds the lookup
 * tables again. The theme, ring, user_table and wall_table tables are never dropped here, so their
 * rows and columns survive every upgrade unchanged.
 */
package com.dalrono.common.dbhelp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/********************************************************************
 * 系统名称		: DBContainer 
 * 功能说明		: sqllite数据库的管理类
 *******************************************************************/

class DBContainer extends SQLiteOpenHelper {
	/**
	 * The single shared helper for "dalrono_maclock.db". On first open it creates all tables and
	 * seeds province, city and hotcity. On an upgrade it drops and rebuilds most tables. The class
	 * is package-private, so only code in com.dalrono.common.dbhelp can call getInstance.
	 */
	private static DBContainer dbContainer = null;

	private static SQLiteOpenHelper mOpenHelper;

	/**
	 * Holds the Context from the first getInstance call; later calls to getInstance do not replace
	 * it.
	 */
	private Context context;

	/**
	 * 创建公共常量表的数据库语句
	 */
	private final static String _SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "commoncontants("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "compareversioncode VARCHAR(10)" + ")";

	/*
	 * 创建安装表
	 */
	private final static String _SQL_CREATE_INSTALL_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "install("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "uuid VARCHAR(50),"
			+ "location VARCHAR(50),"
			+ "msisdn VARCHAR(20),"
			+ "installversionname VARCHAR(20), "
			+ "installversioncode INTEGER, "
			+ "installdatetime VARCHAR(30)" + ")";

	/*
	 * 创建更新表
	 */
	private final static String _SQL_CREATE_UPGRADE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "upgrade("
			+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "uuid VARCHAR(50),"
			+ "location VARCHAR(50),"
			+ "msisdn VARCHAR(20),"
			+ "upgradeversionname VARCHAR(20), "
			+ "upgradebackversioncode INTEGER, "
			+ "upgradedatetime VARCHAR(30)" + ")";

	/**
	 * 创建闹钟表的数据库语句
	 */
	private final static String _SQL_CREATE_ALARM_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "alarm("
			+ "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "ALARM_HOUR INTEGER,"
			+ "ALARM_MINS INTEGER,"
			+ "ALARM_NAME VARCHAR(255),"
			+ "ALRAM_DAYS_OF_WEEK INTEGER,"
			+ "ALARM_SNOONE INTEGER,"
			+ "ALARM_VIBRATE INTEGER,"
			+ "ALARM_ENABLED INTEGER,"
			+ "ALARM_ALERT VARCHAR(255),"
			+ "ALARM_VOLUNE INTEGER,"
			+ "ALARM_TIME VARCHAR(255),"
			+ "ALARM_NORMAL_IMAGE VARCHAR(255),"
			+ "ALARM_SELECTED_IMAGE VARCHAR(255)" + ")";

	/**
	 * 创建反馈表的数据库语句
	 */
	private final static String _SQL_CREATE_FEEDBACK_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "feedback("
			+ "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "uuid VARCHAR(50),"
			+ "location VARCHAR(50),"
			+ "msisdn VARCHAR(20),"
			+ "feedback TEXT,"
			+ "recorddatetime VARCHAR(30)" + ")";

	/**
	 * 创建闹钟铃的数据库语句
	 */

	private final static String _SQL_CREATE_ALARM_RING_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "alarmring("
			+ "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "uuid VARCHAR(50),"
			+ "location VARCHAR(50),"
			+ "msisdn VARCHAR(20),"
			+ "name VARCHAR(100),"
			+ "time VARCHAR(100),"
			+ "ctime VARCHAR(100),"
			+ "stime VARCHAR(100)," + "rtime VARCHAR(100)" + ")";

	/**
	 * 创建异常的数据库语句
	 */
	private final static String _SQL_CREATE_EXCEPTION_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "exception("
			+ "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "uuid VARCHAR(50),"
			+ "location VARCHAR(50),"
			+ "msisdn VARCHAR(20),"
			+ "model VARCHAR(100), "
			+ "exmsg TEXT,"
			+ "recorddatetime VARCHAR(30)" + ")";

	/**
	 * 创建省会的数据库语句
	 */
	private final static String _SQL_PROVINCE_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "province("
			+ "ID VARCHAR(10),"
			+ "pname VARCHAR(30),"
			+ "pcode VARCHAR(30), " + "pinying VARCHAR(10)" + ")";

	/**
	 * 创建市的数据库语句
	 */
	private final static String _SQL_CITY_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "city(" + "ID VARCHAR(10)," + "pid INTEGER, "
			+ "cname VARCHAR(30)," + "ccode VARCHAR(30), "
			+ "pinying VARCHAR(10)" + ")";

	/**
	 * 创建热点城市的数据库语句
	 */
	private final static String _SQL_HOTCITY_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "hotcity(" + "ID VARCHAR(10), " + "cname VARCHAR(30),"
			+ "ccode VARCHAR(30), " + "pinying VARCHAR(10)" + ")";

	/**
	 * 创建天气的数据库语句
	 */
	private final static String _SQL_WEATHER_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "weather("
			+ "id INTEGER, "
			+ "citycode VARCHAR(30),"
			+ "wdate VARCHAR(30),"
			+ "weekdy VARCHAR(30),"
			+ "temperature VARCHAR(30), "
			+ "weatherdesc TEXT, "
			+ "imagetitle1 VARCHAR(50),"
			+ "image1url TEXT, "
			+ "imagetitle2 VARCHAR(50)," + "image2url TEXT" + ")";

	/**
	 * 创建聊天的数据库语句
	 */
	private final static String _SQL_CHAT_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "chat(" + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "nKind VARCHAR(10)," + "nType VARCHAR(10)," + "message TEXT,"
			+ "dateTime TEXT," + "showTime TEXT," + "flag1 VARCHAR(10),"
			+ "flag2 VARCHAR(10)," + "flag3 VARCHAR(10)" + ")";

	/**
	 * 创建主题的数据库语句
	 */
	private final static String _SQL_THEME_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "theme(" + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "THEME_ID INTEGER, " + "THEME_PATH text,"
			+ "THEME_NAME VARCHAR(50)," + "THEME_NUMBER VARCHAR(20),"
			+ "THEME_PIC_NUMBER VARCHAR(20)," + "THEME_SELECT VARCHAR(10),"
			+ "FLAG1 VARCHAR(30)," + "FLAG2 VARCHAR(30)," + "FLAG3 VARCHAR(30)"
			+ ")";

	/**
	 * 创建铃声的数据库语句
	 */
	private final static String _SQL_RING_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "ring(" + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "RING_ID INTEGER, " + "RING_PATH text," + "RING_NAME text,"
			+ "RING_AUTHOR text," + "FLAG1 VARCHAR(30),"
			+ "FLAG2 VARCHAR(30)," + "FLAG3 VARCHAR(30)" + ")";

	/**
	 * 创建用户的数据库语句
	 */
	private final static String _SQL_USER_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "user_table(" + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "USER_ID INTEGER," + "USER_TYPE VARCHAR(30)," + "UUID VARCHAR(30),"
			+ "USER_EMAIL VARCHAR(30)," + "USER_PHONE VARCHAR(30),"
			+ "USER_PASS VARCHAR(30)," + "USER_NICHENG VARCHAR(30),"
			+ "USER_SEX VARCHAR(4)," + "TIEXIN_NAME VARCHAR(15),"
			+ "USER_PHOTO text," + "BISHI_NUM INTEGER," + "ZAN_NUM INTEGER,"
			+ "JYZ_NUM INTEGER," + "FLOWER_NUM INTEGER, "
			+ "FLAG1 VARCHAR(30)," + "FLAG2 VARCHAR(30)," + "FLAG3 VARCHAR(30)"
			+ ")";

	/**
	 * 创建留言墙的数据库语句
	 */
	private final static String _SQL_WALL_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ "wall_table(" + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "WALL_ID INTEGER," + "UUID VARCHAR(50)," + "USER_NAME VARCHAR(500),"
			+ "WALL_MESSAGE text," + "WALL_TIME text,"
			+ "WALL_USER_FEEL VARCHAR(30)," + "WALL_ZAN_NUM INTEGER,"
			+ "WALL_BISHI_NUM INTEGER," + "FLAG1 text,"
			+ "FLAG2 text," + "FLAG3 text" + ")";

	/**
	 * 备份闹钟表的数据库语句
	 */
	private final static String _SQL_BACKUP_ITABEL = "create table back_up_alarm  as  select * from alarm";

	/**
	 * Only constructor that reaches super; the other two chain into it. SQLiteOpenHelper does not
	 * open or create the file here: onCreate or onUpgrade run later, on the first
	 * getWritableDatabase or getReadableDatabase call, so an error in the schema SQL surfaces
	 * there and not in getInstance.
	 */
	private DBContainer(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		// The name and version arguments are ignored. The file is always "dalrono_maclock.db" and
		// the schema version is always 5. Raising DBContants.VERSION makes SQLiteOpenHelper call
		// onUpgrade on devices that already have the file. Through the other two constructors the
		// factory is always null.
		super(context, DBContants.DBName, factory, DBContants.VERSION);
	}

	/**
	 * Middle link of the chain. It passes a null cursor factory, which makes the framework use its
	 * default cursor type for every query on this helper.
	 */
	private DBContainer(Context context, String name, int version) {
		this(context, DBContants.DBName, null, DBContants.VERSION);
	}

	/**
	 * Used only by getInstance. With all three constructors private, no code outside this class
	 * can make a second helper for the same file.
	 */
	private DBContainer(Context context) {
		this(context, DBContants.DBName, DBContants.VERSION);
	}

	/**
	 * Returns the cached helper and creates it on the first call. Only that first caller's Context
	 * is used; a later call with another Context gets the same object and its argument is dropped.
	 * Because the field is static, the helper stays reachable for as long as the class stays
	 * loaded in the process.
	 */
	public static DBContainer getInstance(Context context) {
		// A null field means no helper yet. Nothing in this class resets dbContainer, so after the
		// first call this test stays false.
		if (dbContainer == null) {
			dbContainer = new DBContainer(context);
			// Assigned after the constructor returns, so the field is still null while
			// construction runs.
			dbContainer.context = context;
		}
		return dbContainer;
	}

	/**
	 * Called by SQLiteOpenHelper inside its own transaction when the file has just been made. If
	 * any statement below throws, the whole creation rolls back, no version is written, and the
	 * next open calls onCreate again.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("公共模块", "创建数据库");
		// Tables come first because initData inserts into hotcity, province and city, which must
		// exist before its first statement runs.
		createTable(db);
		// createTable has already made alarmring, so with IF NOT EXISTS this call leaves that
		// table as it is.
		createRingTable(db);
		// Runs once per fresh database. The seeded tables have no key or unique constraint, so a
		// second run would duplicate every row rather than fail.
		initData(db);
	}

	/**
	 * Called instead of onCreate when the file's stored version is lower than the helper's. The
	 * framework wraps it in a transaction and writes the new version only if it returns normally.
	 * oldVersion and newVersion are not read, so every older version goes through the same
	 * rebuild.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("公共模块", "更新数据库");
		// Copies every row of alarm into back_up_alarm, and it must run before deleteTable, which
		// drops alarm. If the two steps were swapped there would be nothing left to copy. In
		// SQLite, CREATE TABLE AS keeps only column names and data. It drops the PRIMARY KEY and
		// AUTOINCREMENT, so ID in the copy is an ordinary column that still holds the old alarm
		// ids. A back_up_alarm left by an earlier upgrade is dropped first.
		db.execSQL("DROP TABLE IF EXISTS back_up_alarm");
		// _SQL_BACKUP_ITABEL reads from alarm. If alarm were absent this statement would throw,
		// and the whole upgrade would roll back and be tried again on the next open.
		db.execSQL(_SQL_BACKUP_ITABEL);
		// Drops the twelve tables listed in deleteTable, alarm and the three seeded lookup tables
		// among them. From here on the old alarm rows exist only in back_up_alarm, because no
		// statement below copies them back.
		deleteTable(db);
		// Recreates the dropped tables empty. IF NOT EXISTS skips theme, ring, user_table and
		// wall_table, which were not dropped, so a column added to one of their constants never
		// reaches a device that already has that table.
		createTable(db);
		// Same text as _SQL_THEME_TABLE. createTable has just made sure theme exists, so this
		// statement changes nothing, and editing this string alone would not alter an existing
		// theme table.
		String sqlTheme = "CREATE TABLE IF NOT EXISTS "
				+ "theme(ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "THEME_ID INTEGER, THEME_PATH text,THEME_NAME VARCHAR(50),THEME_NUMBER VARCHAR(20),THEME_PIC_NUMBER VARCHAR(20),THEME_SELECT VARCHAR(10),"
				+ "FLAG1 VARCHAR(30),FLAG2 VARCHAR(30),FLAG3 VARCHAR(30)" + ")";

		db.execSQL(sqlTheme);

		// Same text as _SQL_RING_TABLE. For the same reason as the theme statement, it has no
		// effect once createTable has run.
		String sqlRing = "CREATE TABLE IF NOT EXISTS "
				+ "ring(ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "RING_ID INTEGER, RING_PATH text,RING_NAME text,RING_AUTHOR text,"
				+ "FLAG1 VARCHAR(30),FLAG2 VARCHAR(30),FLAG3 VARCHAR(30)" + ")";

		db.execSQL(sqlRing);

		// Matches _SQL_USER_TABLE column for column. user_table already exists at this point, so
		// IF NOT EXISTS makes this a no-op as well.
		String sqluser = "CREATE TABLE IF NOT EXISTS "
				+ "user_table(ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "USER_ID INTEGER," + "USER_TYPE VARCHAR(30),"
				+ "UUID VARCHAR(30)," + "USER_EMAIL VARCHAR(30),"
				+ "USER_PHONE VARCHAR(30)," + "USER_PASS VARCHAR(30),"
				+ "USER_NICHENG VARCHAR(30)," + "USER_SEX VARCHAR(4),"
				+ "TIEXIN_NAME VARCHAR(15)," + "USER_PHOTO text,"
				+ "BISHI_NUM INTEGER," + "ZAN_NUM INTEGER,"
				+ "JYZ_NUM INTEGER," + "FLOWER_NUM INTEGER, "
				+ "FLAG1 VARCHAR(30)," + "FLAG2 VARCHAR(30),"
				+ "FLAG3 VARCHAR(30)" + ")";

		db.execSQL(sqluser);
		// alarmring was dropped by deleteTable and already recreated by createTable, so this call
		// leaves it unchanged.
		createRingTable(db);
		// Reseeding gives single copies only because deleteTable dropped hotcity, province and
		// city above. If one of them were taken out of deleteTable, every upgrade would add a
		// second copy of its rows.
		initData(db);
	}

	/**
	 * Inserts 11 hot-city rows and 32 provinces, each followed by its cities, with one literal
	 * INSERT per row. province.ID, city.ID and hotcity.ID are VARCHAR columns, so SQLite stores
	 * the quoted ids as text, while city.pid, declared INTEGER, turns '1' into the integer 1
	 * through column affinity. Text ids compare as strings, so ORDER BY ID yields '1', '10', '100'
	 * before '2'.
	 */
	private void initData(SQLiteDatabase db) {
		// Each hotcity row repeats the cname, ccode and pinying of a city row inserted further
		// down. Here 北京 '101010100' matches city id 1. The hotcity ids 1 to 11 are numbered on
		// their own and do not point at city ids.
		db.execSQL("insert into hotcity(id,cname,ccode,pinying) values('1','北京','101010100','beijing')");
		// 上海 '101020100' matches city id 36 and the pcode of province 3.
		db.execSQL("insert into hotcity(id,cname,ccode,pinying) values('2','上海','101020100','shanghai')");
		// 广州 '101280101' matches city id 165, the first city of province 11.
		db.execSQL("insert into hotcity(id,cname,ccode,pinying) values('3','广州','101280101','guangzhou')");
		// 天津 '101030100' matches city id 23 and the pcode of province 2.
		db.execSQL("insert into hotcity(id,cname,ccode,pinying) values('4','天津','101030100','tianjin')");
		// 深圳 '101280601' matches city id 169, a second hot city inside province 11.
		db.execSQL("insert into hotcity(id,cname,ccode,pinying) values('5','深圳','101280601','shenzhen')");
		// 武汉 '101200101' matches city id 248, the first city of province 17.
		db.execSQL("insert into hotcity(id,cname,ccode,pinying) values('6','武汉','101200101','wuhan')");
		// 南京 '101190101' matches city id 399 in province 30.
		db.execSQL("insert into hotcity(id,cname,ccode,pinying) values('7','南京','101190101','nanjing')");
		// 杭州 '101210101' matches city id 94 in province 7.
		db.execSQL("insert into hotcity(id,cname,ccode,pinying) values('8','杭州','101210101','hangzhou')");
		// 西安 '101110101' matches city id 316 in province 23.
		db.execSQL("insert into hotcity(id,cname,ccode,pinying) values('9','西安','101110101','xian')");
		// 重庆 '101040100' matches city id 105 in province 8.
		db.execSQL("insert into hotcity(id,cname,ccode,pinying) values('10','重庆','101040100','chongqing')");
		// 福州 '101230101' matches city id 141. Its pinying 'fuzhou' is also stored for city id 239,
		// 抚州, so pinying alone does not pick one city.
		db.execSQL("insert into hotcity(id,cname,ccode,pinying) values('11','福州','101230101','fuzhou')");

		// Every block below follows the pattern this one starts: one province row, then its
		// cities, whose pid repeats the province ID and whose first row carries the same code as
		// pcode, here '101010100' for 北京 in both tables. Province 1 owns city ids 1 to 22.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('1','北京','101010100','beijing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('1','1','北京','101010100','beijing')");
		// cname is not unique: 朝阳 here (pid 1, '101010300') and city id 444 (pid 33, '101071201')
		// share a name, so a lookup by cname alone can return two rows.
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('2','1','朝阳','101010300','chaoyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('3','1','顺义','101010400','shunyi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('4','1','怀柔','101010500','huairou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('5','1','通州','101010600','tongzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('6','1','昌平','101010700','changping')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('7','1','延庆','101010800','yanqin')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('8','1','丰台','101010900','fentai')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('9','1','石景山','101011000','shijingshan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('10','1','大兴','101011100','daxing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('11','1','房山','101011200','fangshan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('12','1','密云','101011300','miyun')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('13','1','门头沟','101011400','mentougou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('14','1','平谷','101011500','pinggu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('15','1','八达岭','101011600','badaling')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('16','1','佛爷顶','101011700','foyeding')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('17','1','汤河口','101011800','tanghekou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('18','1','密云上甸子','101011900','miyunshangdianzi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('19','1','斋堂','101012000','zhaitang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('20','1','霞云岭','101012100','xiayunling')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('21','1','北京城区','101012200','beijingchengqu')");
		// Rows are not inserted in ccode order: 海淀 '101010200' comes last, after '101012200' at id
		// 21. A caller that needs code order has to sort in its query.
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('22','1','海淀','101010200','haidian')");

		// Province 2, 天津, owns city ids 23 to 35 (13 rows). Its pcode '101030100' matches city 23
		// and hotcity id 4.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('2','天津','101030100','tianjin')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('23','2','天津','101030100','tianjin')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('24','2','宝坻','101030300','baodi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('25','2','东丽','101030400','dongli')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('26','2','西青','101030500','xiqin')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('27','2','北辰','101030600','beicheng')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('28','2','蓟县','101031400','yuxian')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('29','2','汉沽','101030800','hangu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('30','2','静海','101030900','jinhai')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('31','2','津南','101031000','jinnan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('32','2','塘沽','101031100','tanggu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('33','2','大港','101031200','dagang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('34','2','武清','101030200','wuqing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('35','2','宁河','101030700','ninghe')");

		// Province 3, 上海, owns city ids 36 to 47 (12 rows). Its pcode '101020100' matches city 36
		// and hotcity id 2.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('3','上海','101020100','shanghai')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('36','3','上海','101020100','shanghai')");
		// 宝山 here (id 37, pid 3) and 保山 at id 224 (pid 14) both store pinying 'baoshan'.
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('37','3','宝山','101020300','baoshan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('38','3','嘉定','101020500','jiading')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('39','3','南汇','101020600','nanhui')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('40','3','浦东','101021300','pudong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('41','3','青浦','101020800','qinpu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('42','3','松江','101020900','songjiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('43','3','奉贤','101021000','fengxian')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('44','3','崇明','101021100','chongming')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('45','3','徐家汇','101021200','xujiahui')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('46','3','闵行','101020200','mingxing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('47','3','金山','101020700','jingshan')");

		// Province 4, 河北, owns ids 48 to 58 (11 rows). Its pcode '101090101' equals the ccode of
		// 石家庄, the first city of the block, and none of its cities is in hotcity.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('4','河北','101090101','hebei')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('48','4','石家庄','101090101','shijiazhuang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('49','4','张家口','101090301','zhangjiakou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('50','4','承德','101090402','chende')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('51','4','唐山','101090501','tangshan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('52','4','秦皇岛','101091101','qinhuangdao')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('53','4','沧州','101090701','cangzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('54','4','衡水','101090801','hengshui')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('55','4','邢台','101090901','xingtai')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('56','4','邯郸','101091001','handan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('57','4','保定','101090201','baoding')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('58','4','廊坊','101090601','langfang')");

		// Province 5, 河南, owns ids 59 to 76 (18 rows), and pcode '101180101' is the ccode of 郑州 at
		// id 59. 安阳, with the lower code '101180201', is inserted last at id 76.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('5','河南','101180101','henan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('59','5','郑州','101180101','zhenzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('60','5','新乡','101180301','xinxiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('61','5','许昌','101180401','xuchang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('62','5','平顶山','101180501','pindingshan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('63','5','信阳','101180601','xingyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('64','5','南阳','101180701','nanyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('65','5','开封','101180801','kaifeng')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('66','5','洛阳','101180901','luoyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('67','5','商丘','101181001','shangqiu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('68','5','焦作','101181101','jiaozuo')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('69','5','鹤壁','101181201','hebi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('70','5','濮阳','101181301','puyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('71','5','周口','101181401','zhoukou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('72','5','漯河','101181501','luohe')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('73','5','驻马店','101181601','zhumadian')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('74','5','三门峡','101181701','sanmenxia')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('75','5','济源','101181801','jiyuan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('76','5','安阳','101180201','anyang')");

		// Province 6, 安徽, owns ids 77 to 93 (17 rows), headed by 合肥 whose ccode '101220101' equals
		// pcode. 宿州 at id 82 stores pinying 'suzhou', as does 苏州 at id 401.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('6','安徽','101220101','anhui')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('77','6','合肥','101220101','hefei')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('78','6','芜湖','101220301','wuhu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('79','6','淮南','101220401','huainan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('80','6','马鞍山','101220501','maanshang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('81','6','安庆','101220601','anqin')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('82','6','宿州','101220701','suzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('83','6','阜阳','101220801','fuyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('84','6','亳州','101220901','haozhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('85','6','黄山','101221001','huangzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('86','6','滁州','101221101','xuzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('87','6','淮北','101221201','huaibei')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('88','6','铜陵','101221301','tongling')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('89','6','宣城','101221401','xuancheng')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('90','6','六安','101221501','liuan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('91','6','巢湖','101221601','chaohu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('92','6','池州','101221701','chizhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('93','6','蚌埠','101220201','benfu')");

		// Province 7, 浙江, owns ids 94 to 104 (11 rows). 杭州 at id 94 carries pcode '101210101', the
		// code hotcity id 8 uses. 台州 at id 100 and 泰州 at id 409 share pinying 'taizhou'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('7','浙江','101210101','zhejiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('94','7','杭州','101210101','hangzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('95','7','舟山','101211101','zhoushan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('96','7','湖州','101210201','huzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('97','7','嘉兴','101210301','jiaxing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('98','7','金华','101210901','jinghua')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('99','7','绍兴','101210501','shaoxing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('100','7','台州','101210601','taizhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('101','7','温州','101210701','wenzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('102','7','丽水','101210801','lishui')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('103','7','衢州','101211001','weizhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('104','7','宁波','101210401','ningbo')");

		// Province 8, 重庆, is the largest block, ids 105 to 140 (36 rows). 重庆 at id 105 repeats
		// pcode '101040100', which hotcity id 10 also uses. 黔江 at id 114 and 潜江 at id 259 both
		// store 'qianjiang'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('8','重庆','101040100','chongqing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('105','8','重庆','101040100','chongqing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('106','8','合川','101040300','hechuan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('107','8','南川','101040400','nanchuan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('108','8','江津','101040500','jiangjin')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('109','8','万盛','101040600','wansheng')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('110','8','渝北','101040700','yubei')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('111','8','北碚','101040800','beipei')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('112','8','巴南','101040900','banan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('113','8','长寿','101041000','changshou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('114','8','黔江','101041100','qianjiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('115','8','万州天城','101041200','wanzhoutiancheng')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('116','8','万州龙宝','101041300','wanzhoulongbao')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('117','8','涪陵','101041400','pouling')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('118','8','开县','101041500','kaixian')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('119','8','城口','101041600','chengkou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('120','8','云阳','101041700','yunyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('121','8','巫溪','101041800','wuxi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('122','8','奉节','101041900','fenjie')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('123','8','巫山','101042000','wushan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('124','8','潼南','101042100','tongnan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('125','8','垫江','101042200','dianjiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('126','8','梁平','101042300','liangping')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('127','8','忠县','101042400','zhongxian')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('128','8','石柱','101042500','shizhu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('129','8','大足','101042600','dazu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('130','8','荣昌','101042700','rongchang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('131','8','铜梁','101042800','tongliang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('132','8','璧山','101042900','bishan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('133','8','丰都','101043000','fendu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('134','8','武隆','101043100','wulong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('135','8','彭水','101043200','pengshui')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('136','8','綦江','101043300','sujiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('137','8','酉阳','101043400','siyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('138','8','秀山','101043600','xiushan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('139','8','沙坪坝','101043700','shapingba')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('140','8','永川','101040200','yongzhou')");

		// Province 9, 福建, owns ids 141 to 150 (10 rows). 福州 at id 141 holds pcode '101230101', the
		// code of hotcity id 11.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('9','福建','101230101','fujian')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('141','9','福州','101230101','fuzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('142','9','泉州','101230501','quzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('143','9','漳州','101230601','zhangzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('144','9','龙岩','101230701','longyan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('145','9','晋江','101230509','jingjiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('146','9','南平','101230901','nanping')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('147','9','厦门','101230201','xiamen')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('148','9','宁德','101230301','ningde')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('149','9','莆田','101230401','putian')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('150','9','三明','101230801','sanming')");

		// Province 10, 甘肃, owns ids 151 to 164 (14 rows). 兰州 at id 151 has the same code as pcode,
		// '101160101'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('10','甘肃','101160101','gansu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('151','10','兰州','101160101','lanzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('152','10','平凉','101160301','pingliang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('153','10','庆阳','101160401','qingyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('154','10','武威','101160501','wuwei')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('155','10','金昌','101160601','jingchang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('156','10','嘉峪关','101161401','jiayuguan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('157','10','酒泉','101160801','jiuquan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('158','10','天水','101160901','tianshui')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('159','10','武都','101161001','wudu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('160','10','临夏','101161101','linxia')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('161','10','合作','101161201','hezuo')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('162','10','白银','101161301','baiying')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('163','10','定西','101160201','dingxi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('164','10','张掖','101160701','zhangye')");

		// Province 11, 广东, owns ids 165 to 185 (21 rows). Two hot cities point here: 广州
		// '101280101' at id 165, which is also pcode, and 深圳 '101280601' at id 169.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('11','广东','101280101','guangdong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('165','11','广州','101280101','guangzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('166','11','惠州','101280301','huizhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('167','11','梅州','101280401','meizhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('168','11','汕头','101280501','shantou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('169','11','深圳','101280601','shenzheng')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('170','11','珠海','101280701','zhuhai')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('171','11','佛山','101280800','foshan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('172','11','肇庆','101280901','zhaoqing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('173','11','湛江','101281001','zhanjiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('174','11','江门','101281101','jiangmen')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('175','11','河源','101281201','heyuan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('176','11','清远','101281301','qingyuan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('177','11','云浮','101281401','yunfu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('178','11','潮州','101281501','chaozhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('179','11','东莞','101281601','dongguan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('180','11','中山','101281701','zhongshan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('181','11','阳江','101281801','yangjiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('182','11','揭阳','101281901','jieyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('183','11','茂名','101282001','maoming')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('184','11','汕尾','101282101','shanwei')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('185','11','韶关','101280201','shaoguan')");

		// Province 12, 广西, owns ids 186 to 199 (14 rows), headed by 南宁 with pcode '101300101'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('12','广西','101300101','guangxi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('186','12','南宁','101300101','nanning')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('187','12','柳州','101300301','liuzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('188','12','来宾','101300401','laibing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('189','12','桂林','101300501','guiling')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('190','12','梧州','101300601','wuzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('191','12','防城港','101301401','fangchenggang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('192','12','贵港','101300801','guigang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('193','12','玉林','101300901','yuling')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('194','12','百色','101301001','baise')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('195','12','钦州','101301101','qinzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('196','12','河池','101301201','hechi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('197','12','北海','101301301','beihe')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('198','12','崇左','101300201','chongzuo')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('199','12','贺州','101300701','hezhou')");

		// Province 13, 贵州, owns ids 200 to 208 (9 rows), headed by 贵阳 with pcode '101260101'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('13','贵州','101260101','guizhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('200','13','贵阳','101260101','guiyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('201','13','安顺','101260301','anshun')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('202','13','都匀','101260401','dunyun')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('203','13','兴义','101260906','xingyi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('204','13','铜仁','101260601','tongren')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('205','13','毕节','101260701','bijie')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('206','13','六盘水','101260801','liupanshui')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('207','13','遵义','101260201','zunyi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('208','13','凯里','101260501','kaili')");

		// Province 14, 云南, owns ids 209 to 224 (16 rows), headed by 昆明 with pcode '101290101'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('14','云南','101290101','yunnan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('209','14','昆明','101290101','kunming')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('210','14','红河','101290301','honghe')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('211','14','文山','101290601','wenshan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('212','14','玉溪','101290701','yuxi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('213','14','楚雄','101290801','chuxiong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('214','14','普洱','101290901','puer')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('215','14','昭通','101291001','zhaotong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('216','14','临沧','101291101','lincang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('217','14','怒江','101291201','nujiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('218','14','香格里拉','101291301','xianggelila')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('219','14','丽江','101291401','lijiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('220','14','德宏','101291501','dehong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('221','14','景洪','101291601','jinghong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('222','14','大理','101290201','dali')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('223','14','曲靖','101290401','qujing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('224','14','保山','101290501','baoshan')");

		// Province 15, 内蒙古, owns ids 225 to 236 (12 rows), headed by 呼和浩特 with pcode '101080101'.
		// 集宁 at id 227 stores 'jining', as does 济宁 at id 314.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('15','内蒙古','101080101','neimenggu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('225','15','呼和浩特','101080101','huhehaote')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('226','15','乌海','101080301','wuhai')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('227','15','集宁','101080401','jining')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('228','15','通辽','101080501','tongliao')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('229','15','阿拉善左旗','101081201','alashangzuoqi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('230','15','鄂尔多斯','101080701','eerduosi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('231','15','临河','101080801','linhe')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('232','15','锡林浩特','101080901','xilinghaote')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('233','15','呼伦贝尔','101081000','hulunbeier')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('234','15','乌兰浩特','101081101','wulanhaote')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('235','15','包头','101080201','baotou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('236','15','赤峰','101080601','chifeng')");

		// Province 16, 江西, owns ids 237 to 247 (11 rows), headed by 南昌 with pcode '101240101'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('16','江西','101240101','jiangxi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('237','16','南昌','101240101','nanchang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('238','16','上饶','101240301','sjangrao')");
		// 抚州 stores pinying 'fuzhou', the same as 福州 at id 141 and hotcity id 11. Only cname or
		// ccode ('101240401' here, '101230101' there) tells them apart.
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('239','16','抚州','101240401','fuzhou')");
		// 宜春 here and 伊春 at id 418 both store 'yichun'.
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('240','16','宜春','101240501','yichun')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('241','16','鹰潭','101241101','yingtan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('242','16','赣州','101240701','ganzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('243','16','景德镇','101240801','jingdezhen')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('244','16','萍乡','101240901','pingxiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('245','16','新余','101241001','xinyu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('246','16','九江','101240201','jiujiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('247','16','吉安','101240601','jian')");

		// Province 17, 湖北, owns ids 248 to 264 (17 rows). 武汉 at id 248 carries pcode '101200101',
		// which hotcity id 6 also uses.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('17','湖北','101200101','hubei')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('248','17','武汉','101200101','wuhan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('249','17','黄冈','101200501','huanggang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('250','17','荆州','101200801','jingzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('251','17','宜昌','101200901','yichang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('252','17','恩施','101201001','shien')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('253','17','十堰','101201101','shiyan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('254','17','神农架','101201201','shenlongjia')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('255','17','随州','101201301','suizhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('256','17','荆门','101201401','jinmen')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('257','17','天门','101201501','tianmen')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('258','17','仙桃','101201601','xiantao')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('259','17','潜江','101201701','qianjiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('260','17','襄樊','101200201','xiangfan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('261','17','鄂州','101200301','ezhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('262','17','孝感','101200401','xiaogan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('263','17','黄石','101200601','huangshi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('264','17','咸宁','101200701','xianning')");

		// Province 18, 四川, owns ids 265 to 285 (21 rows), headed by 成都 with pcode '101270101'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('18','四川','101270101','sichuan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('265','18','成都','101270101','chendu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('266','18','自贡','101270301','zigong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('267','18','绵阳','101270401','mianyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('268','18','南充','101270501','nanchong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('269','18','达州','101270601','dazhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('270','18','遂宁','101270701','suining')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('271','18','广安','101270801','guangan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('272','18','巴中','101270901','bazhong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('273','18','泸州','101271001','luzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('274','18','宜宾','101271101','yibin')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('275','18','内江','101271201','neijiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('276','18','资阳','101271301','ziyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('277','18','乐山','101271401','leshan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('278','18','眉山','101271501','meishan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('279','18','凉山','101271601','liangshan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('280','18','雅安','101271701','yaan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('281','18','甘孜','101271801','ganzi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('282','18','阿坝','101271901','aba')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('283','18','德阳','101272001','deyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('284','18','广元','101272101','guangyuan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('285','18','攀枝花','101270201','panzhihua')");

		// Province ids skip 19: 宁夏 is 20 and the later blocks run to 33, so the 32 provinces
		// cannot be walked as ids 1 to 32. City ids do not skip; this block owns 286 to 290 (5
		// rows).
		db.execSQL("insert into province(id,pname,pcode,pinying) values('20','宁夏','101170101','ningxia')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('286','20','银川','101170101','yinchuan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('287','20','中卫','101170501','zhongwei')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('288','20','固原','101170401','guyuan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('289','20','石嘴山','101170201','shizuishan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('290','20','吴忠','101170301','wuzhong')");

		// Province 21, 青海, owns ids 291 to 298 (8 rows), headed by 西宁 with pcode '101150101'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('21','青海','101150101','qinhai')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('291','21','西宁','101150101','xining')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('292','21','黄南','101150301','huangnan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('293','21','海北','101150801','haibei')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('294','21','果洛','101150501','guolue')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('295','21','玉树','101150601','yushu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('296','21','海西','101150701','haixi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('297','21','海东','101150201','haidong')");
		// This city's cname 海南 equals the pname of province 28 below, and its pinying 'hainan'
		// equals that province's pinying, yet its ccode '101150401' differs from province 28's
		// pcode '101310101'. Matching the two tables by name can therefore pair the wrong rows.
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('298','21','海南','101150401','hainan')");

		// Province 22, 山东, owns ids 299 to 315 (17 rows), headed by 济南 with pcode '101120101'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('22','山东','101120101','shandong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('299','22','济南','101120101','jinan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('300','22','潍坊','101120601','weifang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('301','22','临沂','101120901','linyi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('302','22','菏泽','101121001','heze')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('303','22','滨州','101121101','binzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('304','22','东营','101121201','dongying')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('305','22','威海','101121301','weihai')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('306','22','枣庄','101121401','zaozhuang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('307','22','日照','101121501','rizhao')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('308','22','莱芜','101121601','laiwu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('309','22','聊城','101121701','liaocheng')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('310','22','青岛','101120201','qingdao')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('311','22','淄博','101120301','zibo')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('312','22','德州','101120401','dezhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('313','22','烟台','101120501','yantai')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('314','22','济宁','101120701','jining')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('315','22','泰安','101120801','taian')");

		// Province 23, 陕西, owns ids 316 to 325 (10 rows). 西安 at id 316 holds pcode '101110101',
		// which hotcity id 9 also uses. Its pinying 'shanxi' is the same string stored for
		// province 24 next.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('23','陕西','101110101','shanxi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('316','23','西安','101110101','xian')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('317','23','延安','101110300','yanan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('318','23','榆林','101110401','yuling')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('319','23','铜川','101111001','tongchuan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('320','23','商洛','101110601','shangluo')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('321','23','安康','101110701','ankang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('322','23','汉中','101110801','hanzhong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('323','23','宝鸡','101110901','baoji')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('324','23','咸阳','101110200','xianyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('325','23','渭南','101110501','weinan')");

		// Province 24, 山西, owns ids 326 to 336 (11 rows), headed by 太原 with pcode '101100101'.
		// Because province 23 also stores 'shanxi', a pinying lookup in province returns two rows.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('24','山西','101100101','shanxi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('326','24','太原','101100101','taiyuan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('327','24','临汾','101100701','linfeng')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('328','24','运城','101100801','yuncheng')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('329','24','朔州','101100901','suizhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('330','24','忻州','101101001','qizhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('331','24','长治','101100501','changzhi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('332','24','大同','101100201','datong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('333','24','阳泉','101100301','yangquan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('334','24','晋中','101100401','jingzhong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('335','24','晋城','101100601','jingcheng')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('336','24','吕梁','101101100','lvliang')");

		// Province 25, 新疆, owns ids 337 to 352 (16 rows), headed by 乌鲁木齐 with pcode '101130101'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('25','新疆','101130101','xinjiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('337','25','乌鲁木齐','101130101','wulumuqi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('338','25','石河子','101130301','shihezi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('339','25','昌吉','101130401','changji')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('340','25','吐鲁番','101130501','tulufan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('341','25','库尔勒','101130601','kuerle')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('342','25','阿拉尔','101130701','alaer')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('343','25','阿克苏','101130801','akesu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('344','25','喀什','101130901','kashi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('345','25','伊宁','101131001','yining')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('346','25','塔城','101131101','tacheng')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('347','25','哈密','101131201','hami')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('348','25','和田','101131301','hetian')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('349','25','阿勒泰','101131401','aletai')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('350','25','阿图什','101131501','atushi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('351','25','博乐','101131601','bole')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('352','25','克拉玛依','101130201','kelamayi')");

		// Province 26, 西藏, owns ids 353 to 359 (7 rows), headed by 拉萨 with pcode '101140101'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('26','西藏','101140101','xizang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('353','26','拉萨','101140101','lasa')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('354','26','山南','101140301','shannan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('355','26','阿里','101140701','ali')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('356','26','昌都','101140501','changdu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('357','26','那曲','101140601','naqu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('358','26','日喀则','101140201','rikaze')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('359','26','林芝','101140401','lingzhi')");

		// Province 27, 台湾, is the smallest block, ids 360 to 362 (3 rows), headed by 台北 with pcode
		// '101340101'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('27','台湾','101340101','taiwan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('360','27','台北','101340101','taibei')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('361','27','高雄','101340201','gaoxiong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('362','27','台中','101340401','taizhong')");

		// Province 28, 海南, owns city ids 363 to 383, headed by 海口 with pcode '101310101'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('28','海南','101310101','hainan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('363','28','海口','101310101','haikou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('364','28','三亚','101310201','sanya')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('365','28','东方','101310202','dongfang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('366','28','临高','101310203','lingao')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('366','28','临高','101310203','lingao')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('367','28','澄迈','101310204','chengmai')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('368','28','儋州','101310205','zhanzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('369','28','昌江','101310206','changjiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('370','28','白沙','101310207','baisha')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('371','28','琼中','101310208','jiongzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('372','28','定安','101310209','dingan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('373','28','屯昌','101310210','tunchang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('374','28','琼海','101310211','qionghai')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('375','28','文昌','101310212','wenchang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('376','28','保亭','101310214','baoting')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('377','28','万宁','101310215','wanning')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('378','28','陵水','101310216','lingshui')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('379','28','西沙','101310217','xisha')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('380','28','南沙岛','101310220','nanshadao')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('381','28','乐东','101310221','ledong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('382','28','五指山','101310222','wuzhishan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('383','28','琼山','101310102','qiongshan')");

		// Province 29, 湖南, owns ids 384 to 398 (15 rows), headed by 长沙 with pcode '101250101'. 湘潭,
		// with the lower code '101250201', is inserted last.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('29','湖南','101250101','hunan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('384','29','长沙','101250101','changsha')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('385','29','株洲','101250301','zhuzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('386','29','衡阳','101250401','hengyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('387','29','郴州','101250501','bingzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('388','29','常德','101250601','changde')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('389','29','益阳','101250700','yiyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('390','29','娄底','101250801','loudi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('391','29','邵阳','101250901','shaoyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('392','29','岳阳','101251001','yueyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('393','29','张家界','101251101','zhangjiajie')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('394','29','怀化','101251201','huaihua')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('395','29','黔阳','101251301','qianyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('396','29','永州','101251401','yongzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('397','29','吉首','101251501','jishou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('398','29','湘潭','101250201','xiangtan')");

		// Province 30, 江苏, owns ids 399 to 411 (13 rows). 南京 at id 399 holds pcode '101190101',
		// which hotcity id 7 also uses.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('30','江苏','101190101','jiangsu')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('399','30','南京','101190101','nanjing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('400','30','镇江','101190301','zhenjiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('401','30','苏州','101190401','suzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('402','30','南通','101190501','nantong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('403','30','扬州','101190601','yangzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('404','30','宿迁','101191301','suqian')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('405','30','徐州','101190801','xuzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('406','30','淮安','101190901','huaian')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('407','30','连云港','101191001','lianyungang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('408','30','常州','101191101','changzhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('409','30','泰州','101191201','taizhou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('410','30','无锡','101190201','wuxi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('411','30','盐城','101190701','yancheng')");

		// Province 31, 黑龙江, owns ids 412 to 424 (13 rows), headed by 哈尔滨 with pcode '101050101'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('31','黑龙江','101050101','heilongjiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('412','31','哈尔滨','101050101','haerbing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('413','31','牡丹江','101050301','mudanjiang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('414','31','佳木斯','101050401','jiamusi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('415','31','绥化','101050501','suihua')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('416','31','黑河','101050601','heihe')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('417','31','双鸭山','101051301','shuangyashan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('418','31','伊春','101050801','yichun')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('419','31','大庆','101050901','daqing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('420','31','七台河','101051002','qitaihe')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('421','31','鸡西','101051101','jixi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('422','31','鹤岗','101051201','hegang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('423','31','齐齐哈尔','101050201','qiqihaer')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('424','31','大兴安岭','101050701','daxinganling')");

		// Province 32, 吉林, owns ids 425 to 433 (9 rows), headed by 长春 with pcode '101060101'.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('32','吉林','101060101','jiling')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('425','32','长春','101060101','changchun')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('426','32','延吉','101060301','yanji')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('427','32','四平','101060401','siping')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('428','32','白山','101060901','baishan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('429','32','白城','101060601','baicheng')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('430','32','辽源','101060701','liaoyuan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('431','32','松原','101060801','sunyuan')");
		// The city named 吉林 has ccode '101060201', not the province's '101060101'. A code lookup
		// by this name gives a different result in city than in province.
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('432','32','吉林','101060201','jilin')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('433','32','通化','101060501','tonghua')");

		// Province 33, 辽宁, is the last block, ids 434 to 447 (14 rows), headed by 沈阳 with pcode
		// '101070101'. 447 is the highest city id inserted.
		db.execSQL("insert into province(id,pname,pcode,pinying) values('33','辽宁','101070101','liaoning')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('434','33','沈阳','101070101','shenyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('435','33','鞍山','101070301','anshan')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('436','33','抚顺','101070401','fushun')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('437','33','本溪','101070501','benxi')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('438','33','丹东','101070601','dandong')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('439','33','葫芦岛','101071401','huludao')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('440','33','营口','101070801','yingkou')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('441','33','阜新','101070901','fuxin')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('442','33','辽阳','101071001','liaoyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('443','33','铁岭','101071101','tieling')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('444','33','朝阳','101071201','zhaoyang')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('445','33','盘锦','101071301','panjing')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('446','33','大连','101070201','dalian')");
		db.execSQL("insert into city(id,pid,cname,ccode,pinying) values('447','33','锦州','101070701','jinzhou')");
	}

	/**
	 * Runs all sixteen CREATE statements. Each uses IF NOT EXISTS, so against a database that
	 * already has some tables, as in onUpgrade, it creates only the missing ones and never changes
	 * an existing table's columns. No statement declares a foreign key, so no table depends on
	 * another being created first.
	 */
	private void createTable(SQLiteDatabase db) {
		db.execSQL(_SQL_CREATE_TABLE);
		db.execSQL(_SQL_CREATE_INSTALL_TABLE);
		db.execSQL(_SQL_CREATE_UPGRADE_TABLE);
		db.execSQL(_SQL_CREATE_ALARM_TABLE);
		db.execSQL(_SQL_CREATE_FEEDBACK_TABLE);
		db.execSQL(_SQL_CREATE_ALARM_RING_TABLE);
		db.execSQL(_SQL_CREATE_EXCEPTION_TABLE);
		db.execSQL(_SQL_PROVINCE_TABLE);
		db.execSQL(_SQL_CITY_TABLE);
		db.execSQL(_SQL_HOTCITY_TABLE);
		db.execSQL(_SQL_WEATHER_TABLE);
		db.execSQL(_SQL_CHAT_TABLE);
		db.execSQL(_SQL_THEME_TABLE);
		db.execSQL(_SQL_RING_TABLE);
		db.execSQL(_SQL_USER_TABLE);
		db.execSQL(_SQL_WALL_TABLE);
	}

	/**
	 * Public and static, so code holding any SQLiteDatabase can make sure alarmring exists without
	 * the helper instance. It creates only that one table and does nothing when the table is
	 * already there.
	 */
	public static void createRingTable(SQLiteDatabase db) {
		db.execSQL(_SQL_CREATE_ALARM_RING_TABLE);
	}

	/**
	 * Drops twelve of the tables createTable makes. theme, ring, user_table, wall_table and
	 * back_up_alarm are left in place. With IF EXISTS, a table that is already gone does not stop
	 * the rest.
	 */
	private void deleteTable(SQLiteDatabase db) {
		// No table references another, so the drop order below carries no dependency.
		final String _SQL_DROP_TABLE = "DROP TABLE IF EXISTS commoncontants";
		final String _SQL2_DROP_TABLE = "DROP TABLE IF EXISTS install";
		final String _SQL3_DROP_TABLE = "DROP TABLE IF EXISTS upgrade";
		final String _SQL4_DROP_TABLE = "DROP TABLE IF EXISTS alarm";
		final String _SQL5_DROP_TABLE = "DROP TABLE IF EXISTS feedback";
		final String _SQL6_DROP_TABLE = "DROP TABLE IF EXISTS exception";
		final String _SQL7_DROP_TABLE = "DROP TABLE IF EXISTS province";
		final String _SQL8_DROP_TABLE = "DROP TABLE IF EXISTS city";
		final String _SQL9_DROP_TABLE = "DROP TABLE IF EXISTS hotcity";
		final String _SQL10_DROP_TABLE = "DROP TABLE IF EXISTS weather";
		final String _SQL11_DROP_TABLE = "DROP TABLE IF EXISTS chat";
		final String _SQL12_DROP_TABLE = "DROP TABLE IF EXISTS alarmring";
		db.execSQL(_SQL_DROP_TABLE);
		db.execSQL(_SQL2_DROP_TABLE);
		db.execSQL(_SQL3_DROP_TABLE);
		// alarm's rows are lost here unless the caller has copied them first; onUpgrade does that
		// just before calling this method.
		db.execSQL(_SQL4_DROP_TABLE);
		db.execSQL(_SQL5_DROP_TABLE);
		db.execSQL(_SQL6_DROP_TABLE);
		db.execSQL(_SQL7_DROP_TABLE);
		db.execSQL(_SQL8_DROP_TABLE);
		db.execSQL(_SQL9_DROP_TABLE);
		db.execSQL(_SQL10_DROP_TABLE);
		db.execSQL(_SQL11_DROP_TABLE);
		// alarmring's rows are dropped as well. createTable recreates it empty, and nothing
		// restores its rows.
		db.execSQL(_SQL12_DROP_TABLE);
	}
}
