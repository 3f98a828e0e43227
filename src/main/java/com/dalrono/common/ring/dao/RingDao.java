/*
 * Stores and reads ringtone rows in the ring table through DBManager, converting between
 * RingDomain objects and columns. Inserts go through ContentValues, while reads run SELECT * and
 * map cursor columns by position in the getColums order. queryAll and queryOne share that
 * positional mapping, and each closes its cursor before returning.
 */
package com.dalrono.common.ring.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dalrono.common.dbhelp.DBContants;
import com.dalrono.common.dbhelp.DBManager;
import com.dalrono.common.ring.domain.RingDomain;

import java.util.ArrayList;
import java.util.List;

/**操作表的增删改查
 *
 */
public class RingDao {
	/**插入铃声
	 * @param context
	 * @param vale
	 */
	public static void insert(Context context,ContentValues vale){
		// The caller supplies the column keys; the values go to the ring table as given.
		DBManager.createInstance(context).insert(DBContants.TABLE_RING_NAME, vale);
	}
	
	/**
	 * 插入铃声
	 * 
	 * @param context
	 * @param data
	 */
	public static void insert(Context context, RingDomain data) {
		// A null domain object is silently ignored.
		if (data != null) {
			// 以参数方式写入，避免值中的引号破坏语句
			ContentValues values = new ContentValues();
			// Every field is stored as text: an id of 7 becomes "7", and a null field becomes the
			// literal string "null".
			values.put("RING_ID", String.valueOf(data.getId()));
			values.put("RING_PATH", String.valueOf(data.getPath()));
			values.put("RING_NAME", String.valueOf(data.getName()));
			values.put("RING_AUTHOR", String.valueOf(data.getAuthor()));
			values.put("FLAG1", String.valueOf(data.getFlag1()));
			values.put("FLAG2", String.valueOf(data.getFlag2()));
			values.put("FLAG3", String.valueOf(data.getFlag3()));
			DBManager.createInstance(context).insert(DBContants.TABLE_RING_NAME, values);
		}
	}
	/**
	 * 删除表信息
	 * @param context 上下文
	 * @param whereCase　删除条件
	 * @param whereArgs　
	 */
	public static void delete(Context context, String whereCase,
			String[] whereArgs) {
		// The condition and its arguments pass through to DBManager unchanged.
		DBManager.createInstance(context).delete(DBContants.TABLE_RING_NAME,
				whereCase, whereArgs);
	}


	
	/**列
	 * @return
	 */
	private static String[] getColums() {
		// This order matches the indices read in get and queryOne: ID at 0, RING_ID at 1, through
		// FLAG3 at 7.
		return new String[]{"ID","RING_ID","RING_PATH","RING_NAME","RING_AUTHOR","FLAG1","FLAG2","FLAG3"};
	}


	
	/**查
	 * @param context
	 * @return
	 */
	public static List<RingDomain> queryAll(Context context){
 		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM " + DBContants.TABLE_RING_NAME);
		Cursor cur = DBManager.createInstance(context).query(sb.toString());
		// get closes the cursor after building the list.
		return get(cur);
	}

	
	/**根据RING_ID查询铃声
	 * @param context
	 * @param id
	 * @return
	 */
	public static RingDomain queryOne(Context context, int id) {
		StringBuffer sql = new StringBuffer();
		// The id is compared as quoted text, matching how insert stores RING_ID; id 7 produces
		// where RING_ID = '7'.
		sql.append("SELECT * FROM " + DBContants.TABLE_RING_NAME).append(
				" where RING_ID = '" + id + "' ");
		Cursor cursor = DBManager.createInstance(context).query(sql.toString());

		RingDomain vo = null;
		// If several rows match, the last one read wins; no match returns null.
		while (cursor.moveToNext()) {
			vo = new RingDomain();
			// Index 1 is RING_ID, so the domain id holds RING_ID rather than the ID column at
			// index 0.
			vo.setId(cursor.getInt(1));
			vo.setPath(cursor.getString(2));
			vo.setName(cursor.getString(3));
			vo.setAuthor(cursor.getString(4));
			vo.setFlag1(cursor.getString(5));
			vo.setFlag2(cursor.getString(6));
			vo.setFlag3(cursor.getString(7));
		}
		cursor.close();
		return vo;
	}
	
	/**获取Cursor数据使其类型为List<RingDomain>
	 * @param cursor
	 * @return
	 */
	private static List<RingDomain> get(Cursor cursor) {
		// An empty table yields an empty list, never null.
		List<RingDomain> list = new ArrayList<RingDomain>();
		while (cursor.moveToNext()) {
			RingDomain vo = new RingDomain();
			vo.setId(cursor.getInt(1));
			vo.setPath(cursor.getString(2));
			vo.setName(cursor.getString(3));
			vo.setAuthor(cursor.getString(4));
			vo.setFlag1(cursor.getString(5));
			vo.setFlag2(cursor.getString(6));
			vo.setFlag3(cursor.getString(7));
			list.add(vo);
		}
		cursor.close();
		return list;
	}
}
