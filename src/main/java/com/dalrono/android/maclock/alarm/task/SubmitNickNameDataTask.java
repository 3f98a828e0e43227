/*
 * Sends the user's new nickname to the server and maps the reply to an int. submitNickNameData
 * builds a JSON-shaped MSG of device UUID and nickname, posts it with CommonHttpUtil.doPost, and
 * compares FLAG and RESULT in the JSON reply.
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
 * 用来处理用户昵称信息提交的类
 * 
 *
 */
public class SubmitNickNameDataTask {

	//提交昵称信息的请求的URL
    private static final String REQUEST_NickName_URL="http://api.alarm.example:80/macs/UpUserMessageAction.ma";

    private Context context;
    /**
     * 构造方法
     * 
     * @param context
     *            Context类
     */
    public SubmitNickNameDataTask(Context context) {
        this.context = context;
    }

    /**
     * 提交用户昵称数据
     * 
     */
    public static int submitNickNameData(Context context,String name) {
        Log.d("公共模块", "提交用户注册数据");
        int resultB = 0;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("CMD", "CMD_UPDATE_USERMESSAGE_TASK"));
        params.add(new BasicNameValuePair("OPT", "U"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        
        StringBuffer sb =new StringBuffer();
        // Builds the JSON text by hand. The UUID is inserted raw between quotes, while the
        // nickname is escaped by JSONObject.quote. For example, "Tom" gives
        // {"uuid":"<uuid>","nicheng":"Tom"}. A null name becomes the string "null" through
        // String.valueOf.
        sb.append("{"+"\""+"uuid"+"\""+":"+"\""+CommonUtil.getUUID(context)+"\","+"\"nicheng\":");
        sb.append(JSONObject.quote(String.valueOf(name)));
        sb.append("}");
        params.add(new BasicNameValuePair("MSG",sb.toString()));
        
        Log.i("AAA", sb.toString());
        String result =CommonHttpUtil.doPost(REQUEST_NickName_URL, params);
        Log.i("AAA", String.valueOf(result));
		if (result != null) {
			try {
				JSONObject resultObject = new JSONObject(result);
				// 解析第一层的json数据
				String flag = resultObject.optString("FLAG", "N");
				String msg = resultObject.optString("RESULT", "");
				// Returns 1 for FLAG "Y" and -1 only for UPUSERMESSAGE_ERROR005. Every other case,
				// including a null response or a JSONException, stays 0.
				if (flag.equals("Y")) {
					resultB = 1;
				} else if (msg.equals("CMD_ERROR000")) {
					resultB = 0;
				} else if (msg.equals("CMD_SUBMIT_REGISTER_ERROR001")) {
					resultB = 0;
				} else if (msg.equals("CMD_SUBMIT_REGISTER_ERROR002")) {
					resultB = 0;
				} else if (msg.equals("CMD_SUBMIT_UPUSERMESSAGE_ERROR005")) {
					resultB = -1;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("公共模块", "提交异常:"+e.getMessage());
			}

		}

		return resultB;
    }

}
