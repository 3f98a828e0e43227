/*
 * Reads and writes rows of the theme table through DBManager instances made from the given
 * Context. Inserts and the select-flag update build SQL text, wrapping each value in single quotes
 * after escape doubles any quote inside it. Reads map cursor columns 1 to 9 onto ThemeDomain by
 * position, with column 0 skipped.
 */
package com.dalrono.common.theme.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dalrono.common.dbhelp.DBManager;
import com.dalrono.common.theme.domain.ThemeDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:壁纸表THEME 的详细操作</p>
 * <p>Description:本类封装了壁纸表的基本操作</p>
 * <p> 1 提供数据库添加的通用方法</p>
 * <p> 2 提供指定条件下,从数据库获取数据的方法</p>
 * <p> 3 提供从Cursor转换成为业务类型的方法</p>
 *
 */
public class ThemeDao {
	
	/**
	 * 
	 * <p>本方法不进行转换,保存传入的ContentValues数据到数据库</p>
	 * @param context
	 * @param cv
	 */
	public static void insert(Context context,ContentValues cv){

		// The ContentValues go in unchanged, so column names and types are the caller's to get
		// right.
		DBManager db = DBManager.createInstance(context);
		db.insert("theme", cv);
	}

	/**
	 * 
	 * <p>Title: insert</p>
	 * <p>Description:将domain对象转换成为数据库字段,保存到当前数据表中 </p>
	 * @param context
	 * @param domain void
	 */
	public static void insert(Context context,ThemeDomain domain){

		// A null domain writes nothing. A null field goes in as the text null, since escape uses
		// String.valueOf, and a name such as it's is stored as 'it''s'.
		if(domain != null){
			
			String sql = "insert into " + "theme" + "(" + "THEME_ID" +
					"," + "THEME_PATH" +
					"," + "THEME_NAME" +
					"," + "THEME_NUMBER" +
					"," + "THEME_PIC_NUMBER" +
					"," + "THEME_SELECT" +
					"," + "FLAG1" +
					"," + "FLAG2" +
					"," + "FLAG3" + ")" +
					"values" +"(" + 
					"'"+ domain.getId() +"'," + 
					"'"+ escape(domain.getTheme_path()) +"'," + 
					"'"+ escape(domain.getTheme_name()) +"'," +
					"'"+ escape(domain.getTheme_number()) +"'," +
					"'"+ domain.getTheme_pic_number() +"'," +
					"'"+ escape(domain.getTheme_isSelect()) +"'," +
					"'"+ escape(domain.getFlag1()) +"'," +
					"'"+ escape(domain.getFlag2()) +"'," +
					"'"+ escape(domain.getFlag3()) +"')" ;
			
			DBManager db = DBManager.createInstance(context);
			db.executeSql(sql);
		}
	}

	/**
	 * 
	 * <p>Title: delete</p>
	 * <p>Description:删除指定条件下的数据 </p>
	 * @param context
	 * @param whereClause
	 * @param whereArgs void
	 */
	public static void delete(Context context,String whereClause,String[] whereArgs){

		DBManager db = DBManager.createInstance(context);
		db.delete("theme", whereClause, whereArgs);
	}

	/**
	 * 
	 * <p>Title: getColums</p>
	 * <p>Description:返回通用的字段数组 </p>
	 * @return String[]
	 */
	private static String[] getColums() {
		// The order matches the cursor positions that get and queryThemeOne read: 0 is ID, 1 is
		// THEME_ID, and so on through 9 for FLAG3.
		return new String[] {"ID",
				"THEME_ID",
				"THEME_PATH",
				"THEME_NAME",
				"THEME_NUMBER",
				"THEME_PIC_NUMBER",
				"THEME_SELECT",
				"FLAG1",
				"FLAG2",
				"FLAG3"
				};
	}
	
	public static List<ThemeDomain> queryAll(Context context){
		// SELECT * with positional reads relies on the table's column order matching that of
		// getColums.
		String sql = "SELECT * FROM "+"theme";
		DBManager db = DBManager.createInstance(context);
		Cursor cursor = db.query(sql);
		return get(cursor);
	}
	
	public static void updataTheme(Context context,ThemeDomain domain ){
		
		if(context !=null && domain!=null){
			// Only THEME_SELECT changes, on each row whose THEME_ID equals domain.getId(). A null
			// context or domain does nothing.
			String sql = "update  "+"theme" +" set " + "THEME_SELECT"+" = '"+escape(domain.getTheme_isSelect())+
			"' where "+"THEME_ID"+" = '"+domain.getId()+"'";
		
			DBManager db = DBManager.createInstance(context);
			db.executeSql(sql);
		}
	}
	
	public static ThemeDomain queryThemeOne(Context context,int id){
		// Never returns null: with a null context or no matching row, the caller gets this fresh,
		// unfilled domain.
		ThemeDomain domain = new ThemeDomain();
		if(context != null){
			String sql = "SELECT * FROM "+"theme"+" where THEME_ID = '" +id+"' ";
			DBManager db = DBManager.createInstance(context);
			Cursor cursor = db.query(sql);
			if(cursor.moveToFirst()){
				domain.setId(cursor.getInt(1));
				domain.setTheme_path(cursor.getString(2));
				domain.setTheme_name(cursor.getString(3));
				domain.setTheme_number(cursor.getString(4));
				// THEME_PIC_NUMBER is read as text and parsed, matching insert, which writes it
				// quoted.
				domain.setTheme_pic_number(Integer.valueOf(cursor.getString(5)));
				domain.setTheme_isSelect(cursor.getString(6));
				domain.setFlag1(cursor.getString(7));
				domain.setFlag2(cursor.getString(8));
				domain.setFlag3(cursor.getString(9));
			}
			cursor.close();
		}
		return domain;
	}
	
	private static List<ThemeDomain> get(Cursor cursor) {
		List<ThemeDomain> list = new ArrayList<ThemeDomain>();
		// moveToNext starts before the first row, so every row is read and an empty cursor gives
		// an empty list. The cursor is closed here, so callers must not reuse it.
		while(cursor.moveToNext()){
			ThemeDomain domain = new ThemeDomain();
			domain.setId(cursor.getInt(1));
			domain.setTheme_path(cursor.getString(2));
			domain.setTheme_name(cursor.getString(3));
			domain.setTheme_number(cursor.getString(4));
			domain.setTheme_pic_number(Integer.valueOf(cursor.getString(5)));
			domain.setTheme_isSelect(cursor.getString(6));
			domain.setFlag1(cursor.getString(7));
			domain.setFlag2(cursor.getString(8));
			domain.setFlag3(cursor.getString(9));
			list.add(domain);
		}
		cursor.close();
		return list;
	}

	/**
	 * <p>将值转换为字符串,并转义其中的单引号,供拼接SQL字符串使用</p>
	 */
	private static String escape(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

}
