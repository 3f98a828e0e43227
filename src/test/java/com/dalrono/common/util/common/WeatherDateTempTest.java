/*
 * Plain JUnit checks of CommonTimeUtil.changeDate and CommonUtil.getTemp. changeDate adds days to
 * a date written as year年month月day日, across month ends, February in common and leap years, and the
 * year end. getTemp takes the high part (index 0) or the low part (index 1) of a high~low
 * temperature range.
 */
package com.dalrono.common.util.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules the stored six days rest on: changeDate's day arithmetic and getTemp's split. */
public class WeatherDateTempTest {

	@Test
	public void changeDateAddsDaysWithinAMonth() {
		assertEquals("2013年1月5日", CommonTimeUtil.changeDate("2013年1月5日", 0));
		assertEquals("2013年3月14日", CommonTimeUtil.changeDate("2013年3月9日", 5));
		assertEquals("2013年11月30日", CommonTimeUtil.changeDate("2013年11月25日", 5));
	}

	@Test
	public void changeDatePassesMonthEnds() {
		// 大月、小月、二月（平年、闰年）
		assertEquals("2013年2月1日", CommonTimeUtil.changeDate("2013年1月30日", 2));
		// January has 31 days, so 31 Jan plus 3 gives 3 Feb.
		assertEquals("2013年2月3日", CommonTimeUtil.changeDate("2013年1月31日", 3));
		assertEquals("2013年5月4日", CommonTimeUtil.changeDate("2013年4月29日", 5));
		assertEquals("2013年3月1日", CommonTimeUtil.changeDate("2013年2月27日", 2));
		// 2024 is a leap year, so 27 Feb plus 2 gives 29 Feb, and plus 4 gives 2 Mar on the next
		// line.
		assertEquals("2024年2月29日", CommonTimeUtil.changeDate("2024年2月27日", 2));
		assertEquals("2024年3月2日", CommonTimeUtil.changeDate("2024年2月27日", 4));
		// 2100 is divisible by 100 but not by 400, so it is not a leap year: 28 Feb plus 1 gives 1
		// Mar.
		assertEquals("2100年3月1日", CommonTimeUtil.changeDate("2100年2月28日", 1));
	}

	@Test
	public void changeDatePassesTheYearEnd() {
		assertEquals("2014年1月1日", CommonTimeUtil.changeDate("2013年12月31日", 1));
		assertEquals("2014年1月3日", CommonTimeUtil.changeDate("2013年12月29日", 5));
	}

	@Test
	public void getTempSplitsHighAndLow() {
		assertEquals("15℃", CommonUtil.getTemp("15℃~3℃", 0));
		assertEquals("3℃", CommonUtil.getTemp("15℃~3℃", 1));
		// A minus sign in the low part is kept.
		assertEquals("-2℃", CommonUtil.getTemp("5℃~-2℃", 1));
	}
}
