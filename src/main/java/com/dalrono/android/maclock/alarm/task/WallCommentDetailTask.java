/*
 * Talks to three message-wall endpoints: loading comments for an entry, sending a user operation
 * on an entry, and reading the user's operation flag for an entry. Each static method builds
 * CMD/OPT/COUNT plus a "~"-joined MSG, posts it with CommonHttpUtil.doPost and checks FLAG in the
 * JSON reply. On success the raw JSON text goes back to the caller for parsing. The two read
 * methods can also return the sentinel "-1", so callers must test for it before parsing.
 * updateWallData returns only JSON or null.
 */
package com.dalrono.android.maclock.alarm.task;

import android.content.Context;
import android.util.Log;

import com.dalrono.common.util.common.CommonHttpUtil;
import com.dalrono.common.util.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取留言墙评论数据
 * 
 */
public class WallCommentDetailTask {

	// 请求的URL
	private static final String REQUEST_GET_WALL_COMMENT_URL = "http://api.alarm.example:80/macs/GetWallCommentAction.ma";
	private static final String REQUEST_GET_OPER_FALG_URL = "http://api.alarm.example:80/macs/GetOperFlagAction.ma";
	private static final String REQUEST_UPDATE_WALL_URL = "http://api.alarm.example:80/macs/UpdateWallAction.ma";

	private Context context;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            Context类
	 */
	public WallCommentDetailTask(Context context) {
		this.context = context;

	}

	/**
	 * 获取留言墙评论列数据
	 * 
	 */
	public static String getWallCommentListData(Context context, int wall_id,
			int wall_comment_id) {

		String res = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CMD", "CMD_GET_WALL_COMMENT_TASK"));
		params.add(new BasicNameValuePair("OPT", "C"));
		params.add(new BasicNameValuePair("COUNT", "1"));
		// MSG is "<wall_id>~<wall_comment_id>", e.g. wall 12 and comment 0 give "12~0".
		StringBuffer sb = new StringBuffer();
		sb.append(wall_id + "~");
		sb.append(wall_comment_id + "");
		params.add(new BasicNameValuePair("MSG", sb.toString()));

		String result = CommonHttpUtil.doPost(REQUEST_GET_WALL_COMMENT_URL,
				params);
		Log.i("AAA", "111=" + result);
		if (result != null) {
			try {
				JSONObject resultObject = new JSONObject(result);
				// 解析第一层的json数据
				String flag = resultObject.optString("FLAG", "N");
				String msg = resultObject.optString("RESULT", "");
				// Three outcomes: the raw JSON when FLAG is "Y", the string "-1" when RESULT is
				// GET_WALL_COMMENT_ERROR003, and null otherwise. Null also covers no response and
				// a body that is not JSON.
				if (flag.equals("Y")) {
					res = result;
				} else if (msg.equals("CMD_GET_WALL_COMMENT_ERROR003")) {
					res = "-1";
				} else {
					res = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return res;
	}

	/**
	 * 更新留言墙数据
	 * 
	 */
	public static String updateWallData(Context context,
			int wall_id, int opflag, int oper) {

		String res = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CMD", "CMD_UPDATE_WALL_TASK"));
		params.add(new BasicNameValuePair("OPT", "U"));
		params.add(new BasicNameValuePair("COUNT", "1"));
		// MSG is "<wall_id>~<uuid>~<opflag>~<oper>", e.g. wall 12, opflag 1, oper 0 give
		// "12~<uuid>~1~0". The UUID ties the operation to this device.
		StringBuffer sb = new StringBuffer();
		sb.append(wall_id + "~");
		sb.append(CommonUtil.getUUID(context) + "~");
		sb.append(opflag + "~");
		sb.append(oper + "");
		params.add(new BasicNameValuePair("MSG", sb.toString()));
		Log.i("AAA", sb.toString());
		String result = CommonHttpUtil.doPost(
				REQUEST_UPDATE_WALL_URL, params);
		Log.i("AAA", String.valueOf(result));
		if (result != null) {
			try {
				JSONObject resultObject = new JSONObject(result);
				// 解析第一层的json数据
				String flag = resultObject.optString("FLAG", "N");
				// Unlike the two read methods there is no "-1" sentinel here. Any non-"Y" FLAG, a
				// null response or bad JSON returns null.
				if (flag.equals("Y")) {
					res = result;
				} else {
					res = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return res;
	}

	/**
	 * 获取用户操作标识数据
	 * 
	 */
	public static String getOperFlagData(Context context, int wall_id) {
		String res = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CMD", "CMD_GET_OPER_FLAG_TASK"));
		params.add(new BasicNameValuePair("OPT", "C"));
		params.add(new BasicNameValuePair("COUNT", "1"));
		// MSG is "<wall_id>~<uuid>", so the flag returned is for this device on that wall entry.
		StringBuffer sb = new StringBuffer();
		sb.append(wall_id + "~");
		sb.append(CommonUtil.getUUID(context));
		params.add(new BasicNameValuePair("MSG", sb.toString()));
		String result = CommonHttpUtil.doPost(REQUEST_GET_OPER_FALG_URL,
				params);
		Log.i("AAA", "22=" + result);

		if (result != null) {
			try {
				JSONObject resultObject = new JSONObject(result);
				// 解析第一层的json数据
				String flag = resultObject.optString("FLAG", "N");
				String msg = resultObject.optString("RESULT", "");
				// Same result shape as getWallCommentListData: JSON on "Y", "-1" for
				// GET_OPER_FLAG_ERROR003, null for everything else, including no response or bad
				// JSON.
				if (flag.equals("Y")) {
					res = result;
				} else if (msg.equals("CMD_GET_OPER_FLAG_ERROR003")) {
					res = "-1";
				} else {
					res = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return res;
	}
}
