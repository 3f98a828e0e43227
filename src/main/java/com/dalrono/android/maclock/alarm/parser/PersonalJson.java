/*
 * Turns a profile response into one PersonalDomain when FLAG is exactly Y and an MSG array is
 * present, copying each present key onto it. It returns null for null input, a different FLAG, a
 * missing or empty MSG, or a parse error before the first element.
 */
package com.dalrono.android.maclock.alarm.parser;

import android.content.Context;

import com.dalrono.common.personal.domain.PersonalDomain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接受个人信息json解析
 *
 *
 */
public class PersonalJson {

	private static final String FLAG = "FLAG";
	private static final String MSG = "MSG";
	private static final String NICHENG = "USER_NICHENG";
	private static final String USER_EMAIL = "USER_EMAIL";
	private static final String USER_SEX = "USER_SEX";
	private static final String USER_CITY = "USER_CITY";

	public static PersonalDomain getPersonalJson(String json, Context context) {
		PersonalDomain per = null;
		if (json != null) {
			try {
				JSONObject jsonObj = new JSONObject(json);
				if (jsonObj.has(FLAG) && jsonObj.getString(FLAG).equals("Y") && jsonObj.has(MSG)) {
					JSONArray jsonArray = jsonObj.getJSONArray(MSG);
					int iLen = jsonArray.length();
					for (int i = 0; i < iLen; i++) {
						JSONObject contentsJson = jsonArray.getJSONObject(i);
						// A fresh object per element replaces the previous one, so with three
						// entries in MSG only the third is returned.
						per = new PersonalDomain();
						if (contentsJson.has(NICHENG)) {
							per.setNickname(contentsJson.getString(NICHENG));
						}
						if (contentsJson.has(USER_EMAIL)) {
							per.setEmail(contentsJson.getString(USER_EMAIL));
						}
						if (contentsJson.has(USER_SEX)) {
							per.setSex(contentsJson.getString(USER_SEX));
						}
						if (contentsJson.has(USER_CITY)) {
							per.setCity(contentsJson.getString(USER_CITY));
						}
					}
				}
			} catch (JSONException e) {
				// The error is only printed; per keeps the element last started, or null.
				e.printStackTrace();
			}
		}
		return per;
	}
}
