/*
 * Turns a wall-list response into WallDomain objects and, for the public feed, saves its paging
 * bounds in ShareManager before any post is read. Each MSG element becomes one post with only its
 * present keys copied. The WALL_TIME text is cut by its last three characters.
 */
package com.dalrono.android.maclock.alarm.parser;

import android.content.Context;

import com.dalrono.android.maclock.alarm.domain.WallDomain;
import com.dalrono.common.util.share.ShareManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载墙信息json解析
 *
 *
 */
public class WallMessageParser {

	private static final String FLAG = "FLAG";
	private static final String MSG = "MSG";
	private static final String COUNT = "COUNT";
	private static final String MAX_ID = "MAX_ID";
	private static final String MIN_ID = "MIN_ID";
	private static final String WALL_ID = "WALL_ID";
	private static final String UUID = "UUID";
	private static final String USER_NAME = "USER_NAME";
	private static final String WALL_TIME = "WALL_TIME";
	private static final String WALL_USER_FEEL = "WALL_USER_FEEL";
	private static final String WALL_MESSAGE = "WALL_MESSAGE";
	private static final String WALL_ZAN_NUM = "WALL_ZAN_NUM";
	private static final String WALL_BISHI_NUM = "WALL_BISHI_NUM";
	private static final String WALL_COMENT_NUM = "WALL_COMENT_NUM";
	/**
	 * Each call returns a new list; failed or null input returns an empty one.
	 */
	public static ArrayList<WallDomain> getWallJson(String json, Context context, int flag, int myFlag) {
		ArrayList<WallDomain> list = new ArrayList<WallDomain>();
		if (json != null) {
			try {
				JSONObject object = new JSONObject(json);
				if (object.has(FLAG) && object.getString(FLAG).equals("Y")) {
					// Only when myFlag is 0: both flags store both bounds, and the next load-more
					// (flag 1) starts from wall_min_id. My walls keep the public cursor.
					if (myFlag == 0) {
						// Any other flag value leaves both stored bounds as they were.
						if (flag == 0 || flag == 1) {
							// MAX_ID and MIN_ID must both be present and numeric. A missing key
							// throws JSONException and empties the list, and wall_max_id may
							// already be saved when MIN_ID fails.
							ShareManager.getInstance(context).SetIntValue("wall_max_id",
									Integer.valueOf(object.getString(MAX_ID)));
							ShareManager.getInstance(context).SetIntValue("wall_min_id",
									Integer.valueOf(object.getString(MIN_ID)));
						}
					}
					// The bounds are saved even when MSG is absent, in which case an empty list is
					// returned.
					if (object.has(MSG)) {// 逐条解析json
						JSONArray jsonArray = object.getJSONArray(MSG);
						int iLen = jsonArray.length();
						for (int i = 0; i < iLen; i++) {
							JSONObject contentsJson = jsonArray.getJSONObject(i);
							WallDomain wall = new WallDomain();
							if (contentsJson.has(WALL_ID)) {
								wall.setWall_id(Integer.valueOf(contentsJson.getString(WALL_ID)));
							}
							if (contentsJson.has(UUID)) {
								wall.setUuid(contentsJson.getString(UUID));
							}
							if (contentsJson.has(USER_NAME)) {
								wall.setName(contentsJson.getString(USER_NAME));
							}
							if (contentsJson.has(WALL_MESSAGE)) {
								wall.setMessage(contentsJson.getString(WALL_MESSAGE));
							}
							if (contentsJson.has(WALL_TIME)) {
								String time = contentsJson.getString(WALL_TIME);
								// The end index comes from the trimmed length but is applied to
								// the untrimmed text. For 12:30:45 the length 8 gives substring(0,
								// 5), which is 12:30. Trimmed text shorter than three characters
								// throws StringIndexOutOfBoundsException.
								String showTime = time.substring(0, time.trim().length() - 3);
								wall.setTime(showTime);
							}
							if (contentsJson.has(WALL_COMENT_NUM)) {
								wall.setComentnum(contentsJson.getString(WALL_COMENT_NUM));
							}
							if (contentsJson.has(WALL_ZAN_NUM)) {
								wall.setZannum(contentsJson.getString(WALL_ZAN_NUM));
							}
							if (contentsJson.has(WALL_BISHI_NUM)) {
								wall.setBishinum(contentsJson.getString(WALL_BISHI_NUM));
							}
							if (contentsJson.has(WALL_USER_FEEL)) {
								wall.setFeeling(contentsJson.getString(WALL_USER_FEEL));
							}
							list.add(wall);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Partial results are discarded, but bounds saved earlier in this call stay
				// stored.
				list.clear();
			}
		}
		return list;
	}
}
