/*
 * Checks user input against precompiled, anchored patterns. Each check returns false for null
 * instead of throwing, and matches() requires the whole string to fit.
 */
package com.dalrono.android.maclock.util;

import java.util.regex.Pattern;

/**
 * 输入内容格式校验
 */
public class ConfirmContent {

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
	// 手机号：1开头的11位数字
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	// 密码：6-16位字母、数字
	private static final Pattern PASS = Pattern.compile("^[A-Za-z0-9]{6,16}$");
	// 昵称：1-50位汉字、字母、数字、下划线
	private static final Pattern NICHENG = Pattern
			.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,50}$");

	/** 是否邮箱 */
	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	/** 是否手机号 */
	public static boolean isPhoneNumberVaild(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	/** 密码格式是否正确 */
	public static boolean isRelativeMessage(String pass) {
		return pass != null && PASS.matcher(pass).matches();
	}

	/** 昵称格式是否正确 */
	public static boolean isRelativeNicheng(String nicheng) {
		return nicheng != null && NICHENG.matcher(nicheng).matches();
	}
}
