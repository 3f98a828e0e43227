/*
 * Gives theme callers one entry point that forwards each call to ThemeDao with the same arguments,
 * adding no checks of its own.
 */
package com.dalrono.common.theme.manager;

import android.content.Context;

import com.dalrono.common.theme.dao.ThemeDao;
import com.dalrono.common.theme.domain.ThemeDomain;

import java.util.List;

/**
 * <p>Title:外部管理 为主题数据 </p>
 * <p>Description:本类主要对主题的管理</p>
 * <p> 1 提供数据库添加的通用方法</p>
 *
 */
public class ThemeManager {
	
	public static void insert(Context context,ThemeDomain domain){
		
		ThemeDao.insert(context, domain);
	}
	
	public static List<ThemeDomain> queryAll(Context context){
		
		return ThemeDao.queryAll(context);
	}
	
	public static void updataTheme(Context context,ThemeDomain domain){
		
		ThemeDao.updataTheme(context, domain);
	}
	
	public static ThemeDomain queryThemeOne(Context context,int id){
		
		return ThemeDao.queryThemeOne(context, id);
	}
	
	
	public static void deleteOneTheme(Context context,int id){
		
		// The id goes in as a bound argument, so id 7 deletes the rows matching THEME_ID=? with
		// {"7"}.
		ThemeDao.delete(context, "THEME_ID"+"=?", new String[]{id+""});
	}
}
