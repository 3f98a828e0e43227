/*
 * Formats the current date and shifts a date string written in the year, month, day form by a
 * number of days.
 */
package com.dalrono.common.util.common;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具
 *
 */
public class CommonTimeUtil {
		
	/**
	 * 取当前日期时间
	 * 
	 * @return 格式为：yyyy/MM/dd HH:mm:ss
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentDateTime() {		
		Date d = new Date();
		// A new formatter is made for each call in the default locale and time zone.
		SimpleDateFormat s = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		return s.format(d);
	}
	/**
	 * 取当前日期
	 * 
	 * @return 格式为：yyyy-M-d
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentYMD() {
		final Calendar calendar = Calendar.getInstance();
		int mYear = calendar.get(Calendar.YEAR); // 获取当前年份
		int mMonth = calendar.get(Calendar.MONTH); // 获取当前月份
		int mDay = calendar.get(Calendar.DAY_OF_MONTH);// 获取当日期
		// Calendar.MONTH is zero-based, so one is added. Fields are not zero-padded, for example
		// "2024-3-5".
		return mYear + "-" + (mMonth + 1) + "-" + mDay;

	}
	
	/**
	 * 取当前日期
	 * @return 格式为：yyyy年M月d日
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentDateTimeFormatYMD() {
		final Calendar calendar = Calendar.getInstance();
		int mYear = calendar.get(Calendar.YEAR); // 获取当前年份
		int mMonth = calendar.get(Calendar.MONTH); // 获取当前月份
		int mDay = calendar.get(Calendar.DAY_OF_MONTH);// 获取当日期 
		return mYear + "年" + (mMonth + 1) + "月" + mDay+"日";

	} 
	 
	/**
	 * 时间计算
	 * @param dateString 产品使用开始时间，格式为：yyyy年M月d日
	 * @param day 天数
	 * @return 格式为：yyyy年M月d日
	 */
	public static String changeDate(String dateString, int day) {
		// The year must be the first four characters. The month is then read at characters 5-6,
		// for example "3月" becomes "3" or "12" stays "12".
		int year = Integer.valueOf(dateString.substring(0, 4));		
		String yueString = dateString.substring(5, 7);		
		if(yueString.endsWith("月"))
		{
			yueString = yueString.substring(0, 1);
		}
		String dayString = null;
		// The day's position depends on the month's width, for example "2024年3月15日" gives "15" and
		// "2024年12月5日" gives "5日", then "5".
		if(yueString.length() == 1)
		{
			dayString = dateString.substring(7, 9);
		}else {
			dayString = dateString.substring(8, 10);
		}
		if(dayString.endsWith("日"))
		{
			dayString = dayString.substring(0, 1);
		}
		int yue = Integer.valueOf(yueString);
		int daytime = Integer.valueOf(dayString);
		if (yue == 1 | yue == 3 | yue == 5 | yue == 7 | yue == 8 | yue == 10| yue == 12) {
			//大月：有31天
			if (daytime+day > 31) 
			{				
				// The month length is subtracted before day is added. For example "2024年1月30日"
				// plus 5: 35 > 31, so daytime becomes -1 and then 4, giving "2024年2月4日".
				daytime = daytime - 31;
				++yue;
				if (yue > 12) {
					yue = 1;
					++year;
				}
			}
			daytime = daytime + day;
		} else if (yue == 4 || yue == 6 || yue == 9 || yue == 11) {
			// 小月：有30天
			if (daytime + day > 30) 
			{
				daytime = daytime - 30;
				++yue;
				if (yue > 12) 
				{
					yue = 1;
					++year;
				}
			}
			daytime = daytime + day;
		} else if (yue == 2) { 
			//专门针对2月提供的：平年28天，闰年29天
			int feb = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
			// Leap years follow the Gregorian rule, for example 2024 gives 29 and 1900 gives 28.
			if (daytime + day > feb) 
			{
				daytime = daytime - feb;
				++yue;
				if (yue > 12) 
				{
					++year;
					yue = 1;
				}
			}
			daytime = daytime + day;
		}

		StringBuilder retSBuilder = new StringBuilder();
		retSBuilder.append(year).append("年");
		retSBuilder.append(yue).append("月");
		retSBuilder.append(daytime).append("日");
		return retSBuilder.toString();
	}
}
