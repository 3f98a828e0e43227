package com.dalrono.common;

/**
 * 常量
 */
public class CommonConstants {
	/** 日志标签 */
	public static final String TAG = "公共模块";
	
	/** IP */
	public static final String IP = "service.example";
	/** PORT */
	public static final String PORT = "80";
}
