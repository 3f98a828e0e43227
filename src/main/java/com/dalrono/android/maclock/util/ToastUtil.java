package com.dalrono.android.maclock.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示工具：showToast 共用一个 Toast，新的提示替换旧的，cancelToast 关掉它。
 */
public class ToastUtil {

	private static Toast toast;

	public static void showToast(Context context, String msg) {
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	/** 单独的一个长提示，不被后来的提示替换 */
	public static void showOldToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	/** 版本提示，显示在屏幕中间 */
	public static void showVersionToast(Context context, String msg) {
		showToast(context, msg);
		toast.setGravity(Gravity.CENTER, 0, 0);
	}

	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}
}
