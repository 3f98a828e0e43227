/*
 * Static data access to the "chat" table through DBManager.createInstance. Writes take
 * ContentValues. Reads return ChatDomain lists built by get(), which reads columns by position in
 * the order ID, nKind, nType, message, dateTime, showTime, flag1, flag2, flag3, and then closes
 * the cursor. Paging is keyed on ID: queryNumChats returns the newest 10, queryOldChats the next
 * 10 below a given ID, and queryNewChats every row above one. update changes only flag1, matched
 * by ID.
 */
package com.dalrono.common.chat.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dalrono.common.chat.domain.ChatDomain;
import com.dalrono.common.dbhelp.DBManager;

import java.util.ArrayList;
import java.util.List;

public class ChatDao {

	public static void insert(Context context, ContentValues values) {
		DBManager dbManager = DBManager.createInstance(context);
		dbManager.insert("chat", values);
	}

	/**
	 * A null domain is ignored without error.
	 */
	public static void insert(Context context, ChatDomain domain) {
		if (domain != null) {
			// 使用参数化插入，避免消息内容中的引号破坏SQL
			ContentValues values = new ContentValues();
			// Each value passes through String.valueOf, so an object getter that returns null is
			// stored as the text "null", not as SQL NULL.
			values.put("nKind", String.valueOf(domain.getnKind()));
			values.put("nType", String.valueOf(domain.getnType()));
			values.put("message", String.valueOf(domain.getMessage()));
			values.put("dateTime", String.valueOf(domain.getDateTime()));
			values.put("showTime", String.valueOf(domain.getShowTime()));
			values.put("flag1", String.valueOf(domain.getFlag1()));
			values.put("flag2", String.valueOf(domain.getFlag2()));
			values.put("flag3", String.valueOf(domain.getFlag3()));
			DBManager dbManager = DBManager.createInstance(context);
			dbManager.insert("chat", values);
		}
	}

	public static void delete(Context context, String whereClause,
			String[] whereArgs) {
		DBManager dbManager = DBManager.createInstance(context);
		dbManager.delete("chat", whereClause, whereArgs);
	}

	/**
	 * 得到最后一条ID
	 */
	public static int getMaxId(Context context) {
		// Reads column 0 of the last row of an unordered select, so it depends on ID being the
		// first column and on rows coming back in insertion order; an empty table or a null cursor
		// gives 0.
		int maxId = 0;
		String sql = "select * from chat";
		DBManager dbManager = DBManager.createInstance(context);
		Cursor cursor = dbManager.query(sql);
		if (cursor != null) {
			if (cursor.moveToLast()) {
				maxId = cursor.getInt(0);
				cursor.close();
			} else {
				cursor.close();
				return maxId;
			}
		}
		return maxId;
	}

	public static void update(Context context, ChatDomain domain) {
		if (context != null && domain != null) {
			String sql = "update chat set flag1 = '" + domain.getFlag1()
					+ "' where ID = '" + domain.getId() + "'";
			DBManager dbManager = DBManager.createInstance(context);
			dbManager.executeSql(sql);
		}
	}

	/**
	 * 一开始查询获取最新的10条记录
	 */
	public static List<ChatDomain> queryNumChats(Context context) {
		DBManager dbManager = DBManager.createInstance(context);
		// The limit is appended to the orderBy argument, so rows come back highest ID first, at
		// most 10.
		Cursor cursor = dbManager.query("chat", getColums(), null,
				null, null, null, " ID DESC limit 10");
		return get(cursor);
	}

	/**
	 * 获取旧数据
	 */
	public static List<ChatDomain> queryOldChats(Context context, int curId) {
		DBManager dbManager = DBManager.createInstance(context);
		// With curId 25 this returns IDs 24 down to 15, highest first.
		String selection = "ID  < " + curId;
		Cursor cursor = dbManager.query("chat", getColums(),
				selection, null, null, null, " ID DESC   limit 10");
		return get(cursor);
	}

	/**
	 * 获取当前的新数据
	 */
	public static List<ChatDomain> queryNewChats(Context context, int curId) {
		// No order and no limit, so every row with a larger ID is returned.
		String sql = " select * from chat where ID  > " + curId;
		DBManager dbManager = DBManager.createInstance(context);
		Cursor cursor = dbManager.query(sql);
		return get(cursor);
	}

	/**
	 * The order here must match the column indexes read in get().
	 */
	private static String[] getColums() {
		return new String[] { "ID", "nKind", "nType", "message", "dateTime",
				"showTime", "flag1", "flag2", "flag3" };
	}

	public static List<ChatDomain> queryAll(Context context) {
		String sql = "SELECT * FROM chat";
		DBManager dbManager = DBManager.createInstance(context);
		Cursor cursor = dbManager.query(sql);
		return get(cursor);
	}

	public static List<ChatDomain> queryStatusData(Context context) {
		// The parsers store received messages with flag1 "1", so those rows never match here.
		String sql = "SELECT * FROM chat where flag1 = '0'";
		DBManager dbManager = DBManager.createInstance(context);
		Cursor cursor = dbManager.query(sql);
		return get(cursor);
	}

	private static List<ChatDomain> get(Cursor cursor) {
		List<ChatDomain> list = new ArrayList<ChatDomain>();
		// The cursor must not be null; moveToNext starts from before the first row, so an empty
		// result gives an empty list.
		while (cursor.moveToNext()) {
			ChatDomain domain = new ChatDomain();
			domain.setId(cursor.getString(0));
			domain.setnKind(cursor.getString(1));
			domain.setnType(cursor.getString(2));
			domain.setMessage(cursor.getString(3));
			domain.setDateTime(cursor.getString(4));
			domain.setShowTime(cursor.getString(5));
			domain.setFlag1(cursor.getString(6));
			domain.setFlag2(cursor.getString(7));
			domain.setFlag3(cursor.getString(8));
			list.add(domain);
		}
		cursor.close();
		return list;
	}
}
