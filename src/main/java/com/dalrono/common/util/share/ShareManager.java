package com.dalrono.common.util.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 共享参数
 *
 */
public class ShareManager {

	/**
	 * These are static, so one preferences file and one shared editor serve the whole process. The
	 * first non-null context wins.
	 */
	private static ShareManager shareManager = null;
	private static SharedPreferences shared = null;
	private static SharedPreferences.Editor editor = null;

	private ShareManager(Context context) {
		shared = PreferenceManager.getDefaultSharedPreferences(context);
		editor = shared.edit();
	}
	
	/**
	 * 获取实例
	 * @param context
	 * @return
	 */
	public static ShareManager getInstance(Context context) {
		// Returns null if it is first called with a null context.
		if (shareManager == null && context != null)
			shareManager = new ShareManager(context);
		return shareManager;
	}
	
	/**
	 * 保存boolean值
	 * 
	 * @param key
	 *            -sharedPF key
	 * @param value
	 *            -sharedPF value
	 */
	public void SetBooleanValue(String key, boolean value) {
		editor.putBoolean(key,value);
		// commit writes synchronously, so every setter blocks the calling thread until the write
		// finishes.
		editor.commit();
	}
	/**
	 * 获取boolean值
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public boolean getBooleanValue(String key,boolean defaultValue){
		return shared.getBoolean(key, defaultValue);
	}
	

	/**
	 * 保存int值
	 * 
	 * @param key
	 *            -sharedPF key
	 * @param value
	 *            -sharedPF value
	 */
	public void SetIntValue(String key, int value) {
		editor.putInt(key,value);
		editor.commit();
	}
	
	/**
	 * 获取int值
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public int getIntValue(String key,int defaultValue){
		return shared.getInt(key, defaultValue);
	}
	
	/**
	 * 保存float值
	 * 
	 * @param key
	 *            -sharedPF key
	 * @param value
	 *            -sharedPF value
	 */
	public static void SetFloatValue(String key, float value) {
		// This is static and uses the static editor, so it throws NullPointerException until
		// getInstance has created the instance.
		editor.putFloat(key,value);
		editor.commit();
	}
	
	/**
	 * 获取float值
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public Float getFloatValue(String key,float defaultValue){
		return shared.getFloat(key, defaultValue);
	}
	
	/**
	 * 保存string值
	 * 
	 * @param key
	 *            -sharedPF key
	 * @param value
	 *            -sharedPF value
	 */
	public void SetStringValue(String key, String value) {
		editor.putString(key,value);
		editor.commit();
	}
	
	/**
	 * 获取String值
	 * @param key
	 * @param defalutValue
	 * @return
	 */
	public String getStringValue(String key,String defalutValue){
		return shared.getString(key, defalutValue);
	}
	
	/**
	 * 保存long值
	 * 
	 * @param key
	 *            -sharedPF key
	 * @param value
	 *            -sharedPF value
	 */
	public void SetLongValue(String key,Long value){
		 // value is unboxed, so null throws NullPointerException. The same holds for a null
		 // defaultValue in getLongValue.
		 editor.putLong(key,value);
		 editor.commit();		 
	}
	
	/**
	 * 获取long值
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public Long getLongValue(String key,Long defaultValue){
		return shared.getLong(key, defaultValue);
	}
   
	
	/**
	 * 保存maps值
	 * 
	 * @param map -sharedPF key/value
	 * @param defalutValue 未使用
	 */
	public void SetMapValue(HashMap<String,Integer> map, String defalutValue){
		// Each entry is committed on its own. If a null Integer value throws on unboxing, the
		// entries before it stay saved.
		Iterator<String> iter = map.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();
			int val = map.get(key);
			editor.putInt(key, val);
			editor.commit();	
		}
	}
	
	/**
	 * Reads a single entry written by SetMapValue, which stores entries as plain int keys.
	 */
	public int getMapValue(String key,int defaultValue){
		return shared.getInt(key, defaultValue);
	}
}
