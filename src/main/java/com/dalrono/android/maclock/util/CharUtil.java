/*
 * Converts a string to pinyin initials: each character above code 128 with a pinyin reading
 * becomes the first letter of its first reading, full-width brackets above 128 are kept, and
 * characters at or below 128 are copied. For example "张a" gives "za"; null or "" gives "", and
 * other characters above 128 without a reading are dropped.
 */
package com.dalrono.android.maclock.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CharUtil {
	
	public static String converterToPinYin(String chines) {
		String pinyinStr = "";
		if (chines == null || chines.equals("")) {
			return pinyinStr;
		}
		char[] chars = chines.toCharArray();
		HanyuPinyinOutputFormat pinyinOutputFormat = new HanyuPinyinOutputFormat();
		try {
			for (int i = 0; i < chars.length; i++) {
				if (chars[i] > 128 && chars[i] != '《' && chars[i] != '<' && chars[i] != '》' && chars[i] != '>' 
					&& chars[i] != '（' && chars[i] != '）' && chars[i] != '(' && chars[i] != ')') {
					String[] strs = PinyinHelper.toHanyuPinyinStringArray(chars[i], pinyinOutputFormat);
					if (strs != null && strs.length > 0) {
						pinyinStr += strs[0].charAt(0);
					}
				} else if (chars[i] > 128) {
					pinyinStr += chars[i];
				}
				if (chars[i] <= 128) {
					pinyinStr += chars[i];
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return pinyinStr;
	}
}
