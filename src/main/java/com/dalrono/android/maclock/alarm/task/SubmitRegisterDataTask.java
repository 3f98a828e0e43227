/*
 * Registers a new account on the server and stores the returned experience count.
 * submitRegisterData posts a "~"-joined MSG, reads FLAG and RESULT from the JSON reply, and on
 * success writes JYZ_NUM into ShareManager under "total_jyz".
 */
package com.dalrono.android.maclock.alarm.task;

import android.content.Context;
import android.util.Log;

import com.dalrono.common.util.common.CommonHttpUtil;
import com.dalrono.common.util.common.CommonUtil;
import com.dalrono.common.util.share.ShareManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitRegisterDataTask {

    private static final String REQUEST_REGISTER_URL ="http://api.alarm.example:80/macs/RegisterAction.ma";

    /**
     * Return codes: 1 success, -1 for REGISTER_ERROR003, -2 for any other FLAG, and 0 when there
     * is no response or the body is not JSON.
     */
    public static int submitRegisterData(Context context, String name, String pass) {
        Log.d("\u516C\u5171\u6A21\u5757", "\u63D0\u4EA4\u7528\u6237\u6CE8\u518C\u6570\u636E");
        int resultB = 0;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_REGISTER_TASK"));
        params.add(new BasicNameValuePair("OPT", "C"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        StringBuffer sb = new StringBuffer();
        // MSG is "A~<uuid>~<name>~<pass>". The leading "A" is a fixed first field.
        sb.append("A~");
        sb.append(CommonUtil.getUUID(context) + "~");
        sb.append(name + "~");
        sb.append(pass);
        params.add(new BasicNameValuePair("MSG", sb.toString()));
        Log.i("AAA", String.valueOf(name));
        String result = CommonHttpUtil.doPost(REQUEST_REGISTER_URL, params);
        if (result != null) {
            Log.i("AAA", result);
            JSONObject resultObject = null;
            try {
                resultObject = new JSONObject(result);
                String flag = resultObject.optString("FLAG", "N");
                String msg = resultObject.optString("RESULT", "");
                if (flag.equals("Y")) {
                    resultB = 1;
                    // resultB is already 1 before JYZ_NUM is read. If that key is missing, the
                    // JSONException is caught and 1 is still returned with nothing stored. A
                    // non-numeric value throws NumberFormatException instead, which is not caught
                    // here.
                    ShareManager.getInstance(context).SetIntValue("total_jyz", Integer.valueOf(resultObject.getString("JYZ_NUM")));
                } else if (msg.equals("CMD_SUBMIT_REGISTER_ERROR003")) {
                    resultB = -1;
                } else {
                    resultB = -2;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("\u516C\u5171\u6A21\u5757", "\u7528\u6237\u6CE8\u518C\u4FE1\u606F\u63D0\u4EA4\u5F02\u5E38:" + e.getMessage());
            }
        }
        return resultB;
    }
    
	/**
	 * Ignores authCode and returns null on every call; no request is sent.
	 */
	public static String sendAuthCode(String authCode) {
		
		return null;
	}
}
