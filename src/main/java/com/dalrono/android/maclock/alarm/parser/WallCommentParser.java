/*
 * Turns a comment-list response into WallCommentDomain objects, one per MSG element in array
 * order. Only the keys each element contains are copied, so missing ones keep the object's
 * defaults.
 */
package com.dalrono.android.maclock.alarm.parser;

import android.content.Context;

import com.dalrono.android.maclock.alarm.domain.WallCommentDomain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收墙评论json解析
 *
 *
 */
public class WallCommentParser {

	private static final String FLAG = "FLAG";
	private static final String MSG = "MSG";
	private static final String COUNT = "COUNT";
	private static final String MAX_ID = "MAX_ID";
	private static final String WALL_COMMENT_ID = "WALL_COMMENT_ID";
	private static final String WALL_COMMENT_NAME = "WALL_COMMENT_NAME";
	private static final String WALL_COMMENT_TIME = "WALL_COMMENT_TIME";
	private static final String WALL_COMMENT_MESSAGE = "WALL_COMMENT_MESSAGE";
	/**
	 * Each call returns a new list. When input is null, FLAG is not "Y" or parsing fails, it is
	 * empty.
	 */
	public static List<WallCommentDomain> getWallCommentJson(String json, Context context) {
		List<WallCommentDomain> list = new ArrayList<WallCommentDomain>();
		if (json != null) {
			try {
				JSONObject object = new JSONObject(json);
				// With FLAG Y but no MSG key the list stays empty, just as with a failed flag. The
				// comparison is case-sensitive, so y fails.
				if (object.has(FLAG) && object.getString(FLAG).equals("Y") && object.has(MSG)) {
					JSONArray jsonArray = object.getJSONArray(MSG);
					int iLen = jsonArray.length();
					for (int i = 0; i < iLen; i++) {
						JSONObject contentsJson = jsonArray.getJSONObject(i);
						WallCommentDomain comment = new WallCommentDomain();
						if (contentsJson.has(WALL_COMMENT_ID)) {
							// The id arrives as text and goes through Integer.valueOf, so "42"
							// becomes 42. A non-numeric id raises NumberFormatException, which the
							// JSONException handler below does not catch.
							comment.setId(Integer.valueOf(contentsJson.getString(WALL_COMMENT_ID)));
						}
						if (contentsJson.has(WALL_COMMENT_NAME)) {
							comment.setName(contentsJson.getString(WALL_COMMENT_NAME));
						}
						if (contentsJson.has(WALL_COMMENT_TIME)) {
							comment.setTime(contentsJson.getString(WALL_COMMENT_TIME));
						}
						if (contentsJson.has(WALL_COMMENT_MESSAGE)) {
							comment.setMessage(contentsJson.getString(WALL_COMMENT_MESSAGE));
						}
						list.add(comment);
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Clearing drops entries already added, so if the third of five elements fails the
				// caller receives none rather than two.
				list.clear();
			}
		}
		return list;
	}
}
