/*
 * Sends a password-recovery request for a user name and reduces the server's reply to an int. The
 * static submitFindPassData builds the CMD/OPT/COUNT fields and a MSG of device UUID and name,
 * posts them with CommonHttpUtil.doPost, and reads FLAG and RESULT from the JSON reply.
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
 * 用来处理找回密码信息提交的类
 * 
 *
 */
public class SubmitFindPassDataTask {

	//提交找回密码信息的请求的URL
    private static final String REQUEST_FINDPASS_URL="http://api.alarm.example:80/macs/FindPassAction.ma";

    private Context context;
    /**
     * 构造方法
     * 
     * @param context
     *            Context类
     */
    public SubmitFindPassDataTask(Context context) {
        this.context = context;
    }

    /**
     * 提交找回密码数据
     * 
     */
    public static int submitFindPassData(Context context,String name) {
        Log.d("公共模块", "提交用户注册数据");
        int resultB = 0;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("CMD", "CMD_FIND_PASS_TASK"));
        params.add(new BasicNameValuePair("OPT", "U"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        
        // MSG is "<uuid>~<name>". A null name is appended as the text "null".
        StringBuffer sb =new StringBuffer();
        sb.append(CommonUtil.getUUID(context)+"~");
        sb.append(name);
        params.add(new BasicNameValuePair("MSG",sb.toString()));
        
        Log.i("AAA", sb.toString());
        String result =CommonHttpUtil.doPost(REQUEST_FINDPASS_URL, params);
        Log.i("AAA", String.valueOf(result));
		if (result != null) {
			try {
				JSONObject resultObject = new JSONObject(result);
				// 解析第一层的json数据
				String flag = resultObject.optString("FLAG", "N");
				String msg = resultObject.optString("RESULT", "");
				// Only FLAG "Y" yields 1. The listed RESULT codes set 0, the same value resultB
				// starts with. So an unknown code, a null response and unparseable JSON also
				// return 0, and the caller cannot tell these failures apart.
				if (flag.equals("Y")) {
					resultB = 1;
				} else if (msg.equals("CMD_ERROR000")) {
					resultB = 0;
				} else if (msg.equals("CMD_FIND_PASS_ERROR001")) {
					resultB = 0;
				} else if (msg.equals("CMD_FIND_PASS_ERROR002")) {
					resultB = 0;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("公共模块", "提交异常:"+e.getMessage());
			}

		}

		return resultB;
    }

}
