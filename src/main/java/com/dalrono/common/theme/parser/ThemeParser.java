/*
 * Turns a theme list JSON response into ThemeDomain objects and stores its ID and MAX_ID through
 * ShareManager under theme_min_id and theme_max_id. Unlike the ring parser there is no FLAG check,
 * and both ids are stored before COUNT is tested, so a response with COUNT 0 still updates them.
 */
package com.dalrono.common.theme.parser;

import android.content.Context;

import com.dalrono.common.theme.domain.ThemeDomain;
import com.dalrono.common.util.share.ShareManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title:主题Json解析及运算</p>
 * <p>Description:该类负责对传入的Json字符串进行分析操作,</p>
 * <p> 并进行运算后生成一个List<ThemeDomain>对象</p>
 *
 */
public class ThemeParser {
	
	private static final String THEME_ID = "THEME_ID";//主题id
	private static final String PIC_ONE = "PIC_ONE";//主题中第一个图片地址
	private static final String THEME_NAME = "THEME_NAME";//主题名称
	private static final String DOWN_NUMBER = "DOWN_NUMBER";//主题下载次数
	private static final String PIC_NUMBER = "PIC_NUMBER";//主题中图片的数量
	
	private static final String COUNT = "COUNT";//传入的主题解析后要取到的个数
	private static final String ID = "ID";//传入的主题解析后的起始行数
	private static final String MAX_ID = "MAX_ID";//传入的主题解析后最底主题id
	
	private static final String MSG = "MSG";//数组标示符
	/**
	 * 
	 * <p>Title: getThemeJson</p>
	 * <p>Description:本函数接收Json字符类型,对改字符进行解析LIST陈列对象,并进行返回调用 </p>
	 * @param json
	 * @param context
	 * @return List<ThemeDomain>
	 */
	public static List<ThemeDomain> getThemeJson(String json,Context context){
		List<ThemeDomain> list = null;
		if(json != null){
			try {
				
				JSONObject jsonObj = new JSONObject(json);
				//1 记录数量
				int count = Integer.valueOf(jsonObj.getString(COUNT));
					
				int id = Integer.valueOf(jsonObj.getString(ID));
				//保存  主题的 开始  id  
				ShareManager.getInstance(context).SetIntValue("theme_min_id", id);
					
				int max_id = Integer.valueOf(jsonObj.getString(MAX_ID));
				//保存 主题的   最底 id 
				ShareManager.getInstance(context).SetIntValue("theme_max_id", max_id);
				
				// The list stays null when COUNT is 0 or below or MSG is absent. An empty MSG
				// array with a positive COUNT gives an empty list.
				if(count>0 && jsonObj.has(MSG)){
					list = new ArrayList<ThemeDomain>();
					JSONArray jsonArray = jsonObj.getJSONArray(MSG);
					int iLen = jsonArray.length();
					for (int i = 0; i < iLen; i++) {
						JSONObject contentsJson = jsonArray.getJSONObject(i);
						ThemeDomain themeDomain = new ThemeDomain();
						if(contentsJson.has(THEME_ID)){
							themeDomain.setId(Integer.valueOf(contentsJson.getString(THEME_ID)));
						}
						if(contentsJson.has(PIC_ONE)){
							themeDomain.setTheme_path(contentsJson.getString(PIC_ONE));
						}
						if(contentsJson.has(THEME_NAME)){
							themeDomain.setTheme_name(contentsJson.getString(THEME_NAME));
						}
						if(contentsJson.has(DOWN_NUMBER)){
							themeDomain.setTheme_number(contentsJson.getString(DOWN_NUMBER));
						}
						if(contentsJson.has(PIC_NUMBER)){
							// PIC_NUMBER is read with getInt, which takes a JSON number or a
							// numeric string. A non-numeric value throws JSONException, and the
							// whole result becomes null.
							themeDomain.setTheme_pic_number(contentsJson.getInt(PIC_NUMBER));
						}
						list.add(themeDomain);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			
		}
		return list;
	}
}
