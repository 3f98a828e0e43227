/*
 * Logs a user in against the server and keeps some returned profile values on the device.
 * submitLoginData posts name and password as MSG, adding a marker when the stored "LoginCount" is
 * 0. On FLAG "Y" it writes experience values (only in that LoginCount-0 case) and the nickname
 * into ShareManager. It then maps the reply to an int status code.
 */
package com.dalrono.android.maclock.alarm.task;

import android.content.Context;
import android.util.Log;

import com.dalrono.common.util.common.CommonHttpUtil;
import com.dalrono.common.util.share.ShareManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来处理用户登录信息提交的类
 * 
 *
 */
public class SubmitLoginDataTask {

	//提交登录信息的请求的URL
    private static final String REQUEST_LOGIN_URL="http://api.alarm.example:80/macs/LoginAction.ma";

    private Context context;
    /**
     * 构造方法
     * 
     * @param context
     *            Context类
     */
    public SubmitLoginDataTask(Context context) {
        this.context = context;
    }

    /**
     * 提交用户登录信息
     * 
     */
    public static int submitLoginData(Context context,String name,String pass) {
    	Log.d("公共模块", "提交用户登录数据");
    	int resultB = 0;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_LOGIN_TASK"));
        params.add(new BasicNameValuePair("OPT", "C"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        
        StringBuffer sb =new StringBuffer();
        sb.append(name+"~");
        sb.append(pass);
		// When LoginCount is 0 the MSG gets a third field, e.g. "bob~pw~1", otherwise it is
		// "bob~pw". This method reads LoginCount but never changes it.
		if (ShareManager.getInstance(context).getIntValue("LoginCount", 0) == 0) {
			sb.append("~1");
		}
        params.add(new BasicNameValuePair("MSG",sb.toString()));
        
        Log.i("AAA", String.valueOf(name));
        String result =CommonHttpUtil.doPost(REQUEST_LOGIN_URL, params);
		if (result != null) {
			try {
				JSONObject resultObject = new JSONObject(result);
				// 解析第一层的json数据
				String flag = resultObject.optString("FLAG", "N");
				String msg = resultObject.optString("RESULT", "");
				if (flag.equals("Y")) {
					// Same LoginCount check as when building MSG. JYZ_NUM goes to "jingyanzhi" and
					// TOTAL_NUM goes to "total_jyz". A missing key throws JSONException; a
					// non-numeric value makes Integer.valueOf throw NumberFormatException, which
					// this catch block does not handle.
					if (ShareManager.getInstance(context).getIntValue(
							"LoginCount", 0) == 0) {
						ShareManager.getInstance(context).SetIntValue(
								"jingyanzhi",
								Integer.valueOf(resultObject
										.getString("JYZ_NUM")));
						ShareManager.getInstance(context).SetIntValue(
								"total_jyz",
								Integer.valueOf(resultObject
										.getString("TOTAL_NUM")));

					}
					// resultB is set only after these writes. If USER_NICHENG or an earlier key is
					// missing, the catch block runs and 0 is returned even though FLAG was "Y",
					// and any values already saved stay saved.
					ShareManager.getInstance(context).SetStringValue(
							"user_nickname",
							resultObject.getString("USER_NICHENG"));
					resultB = 1;
				}else if (msg.equals("CMD_SUBMIT_LOGIN_ERROR003")) {
					resultB = -2;
				} else if (msg.equals("CMD_SUBMIT_LOGIN_ERROR004")) {
					resultB = -3;
				} else {
					resultB = -1;
				}
			}catch (JSONException e) {
				e.printStackTrace();
				Log.e("公共模块", "用户登录信息提交异常:"+e.getMessage());
			}

		}

		return resultB;
    }

}
