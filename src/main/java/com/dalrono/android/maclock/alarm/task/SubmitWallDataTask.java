/*
 * Posts a new message-wall entry under the current user's display name. submitWallData takes the
 * display name from ShareManager and joins it with device UUID, message, current time and the
 * xinqing value into MSG. It sends this with CommonHttpUtil.doPost and returns an int based only
 * on the reply's FLAG.
 */
package com.dalrono.android.maclock.alarm.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalrono.android.maclock.util.TimeUtil;
import com.dalrono.common.util.common.CommonHttpUtil;
import com.dalrono.common.util.common.CommonUtil;
import com.dalrono.common.util.share.ShareManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来处理留言墙信息提交的类
 * 
 *
 */
public class SubmitWallDataTask {

	// 提交留言墙信息的请求的URL
	private static final String REQUEST_SUBMIT_WALL_URL = "http://api.alarm.example:80/macs/SetTiexinWallAction.ma";

	public static int submitWallData(Context context, String xinqing,
			String message) {
		int resultB = 0;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CMD", "CMD_SETTIEXINWALL_TASK"));
		params.add(new BasicNameValuePair("OPT", "C"));
		params.add(new BasicNameValuePair("COUNT", "1"));
		StringBuffer sb = new StringBuffer();
		sb.append(CommonUtil.getUUID(context) + "~");
		// Uses "user_nickname" when it is non-empty, otherwise "user_name". If both are empty the
		// name field is "" and MSG starts "<uuid>~~".
		if(!TextUtils.isEmpty(ShareManager.getInstance(context).getStringValue("user_nickname", ""))){
			sb.append(ShareManager.getInstance(context).getStringValue("user_nickname", "") + "~");
		}else{
			sb.append(ShareManager.getInstance(context).getStringValue("user_name", "") + "~");
		}
		// Order after the name is message, time, xinqing, e.g. "<uuid>~Ann~hi~<time>~2". A "~"
		// inside the message is not escaped.
		sb.append(message + "~");
		sb.append(TimeUtil.getCurrentTime()+"~");
		sb.append(xinqing);
		params.add(new BasicNameValuePair("MSG", sb.toString()));
		Log.i("AAA", sb.toString());
		String result = CommonHttpUtil.doPost(REQUEST_SUBMIT_WALL_URL,
				params);
		Log.i("AAA", String.valueOf(result));
		if (result != null) {
			try {
				JSONObject resultObject = new JSONObject(result);
				// 解析第一层的json数据
				String flag = resultObject.optString("FLAG", "N");
				resultObject.optString("RESULT", "");
				// Returns 1 for FLAG "Y" and -1 for any other or missing FLAG. It stays 0 when the
				// response is null or is not JSON.
				if (flag.equals("Y")) {
					resultB = 1;
				}else{
					resultB = -1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return resultB;
	}
}
