/*
 * Reports whether external storage is present, either from Android's external storage state or
 * from whether a fixed card directory exists.
 */
package com.dalrono.common.util.common;

import android.os.Environment;

import java.io.File;

public class CommonSDCardUtil {

	/**
	 * 检查是否存在SDcard 
	 * 该方式适用于htc、三星等手机，无法判断还是不是华为手机 功能：判断手机是否插有SD卡。
	 * @return 有SD卡返回true，没有返回false。
	 */
	public static boolean checkSdCard() {
		String SDState = Environment.getExternalStorageState();// 取得当前外部设备的状态
		// Any state other than mounted, for example read-only, counts as no card.
		if (SDState.equals(Environment.MEDIA_MOUNTED)) {// 判断SD卡是否存在
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 检查是否存在SDcard 该方法只适用于华为手机，无法判断是不是htc、三星等手机，对于华为手机的双SD卡，以第二张卡为外置卡时
	 * ,依然可以读、写卡上的内容
	 * 功能:判断手机是否插有SD卡。
	 * @return 有SD卡返回true，没有返回false。
	 */
	public static boolean checkSdCardExtra() {

		// Only the existence of this path is checked, not whether it is mounted or writable.
		File file = new File("/sdcard/card/"); // 要判断sd卡文件的路径

		if (file.exists()) {
			return true;
		} else {
			return false;
		}
	}
}
