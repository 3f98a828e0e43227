/*
 * Sends a password change for this device's account and reports the outcome as an int.
 * modifyPassDataTask joins the UUID, old password and new password into one "~"-separated MSG and
 * posts it on the calling thread. On FLAG "Y" it stores the new password in ShareManager under
 * "passWord" and returns 1. Known error results map to -1 or -2. Anything else, including no reply
 * or bad JSON, returns 0.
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

public class ModifyPassDataTask {
    //修改密码
    private static final String REQUEST_MODIFYPASS_URL = "http://alarm-api.example:80/macs/ModifyPassAction.ma";
    /**
     * Not read by the static method, which receives its own context.
     */
    private Context context;
    
    public ModifyPassDataTask(Context context) {
        super();
        this.context = context;
    }
    
    public static int modifyPassDataTask(Context context, String oldPass, String pass) {
        
        int resultB = 0;
        
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        params.add(new BasicNameValuePair("CMD", "CMD_MODIFY_PASS_TASK"));
        params.add(new BasicNameValuePair("OPT", "U"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        
        StringBuffer sb = new StringBuffer();
        // UUID "u1", old "a" and new "b" give "u1~a~b". A "~" inside a password is sent as is,
        // with no escaping.
        sb.append(CommonUtil.getUUID(context)+"~");
        sb.append(oldPass+"~");
        sb.append(pass);
        
        params.add(new BasicNameValuePair("MSG", sb.toString()));
        
        String result = CommonHttpUtil.doPost(REQUEST_MODIFYPASS_URL, params);

        Log.i("*********************", "" + result);
        
        if(result != null) {
            
            try {
                JSONObject object = new JSONObject(result);
                String flag = object.optString("FLAG", "N");
                String msg = object.optString("RESULT", "");
                
                if(flag.equals("Y")) {
                    resultB = 1;
                    // The local copy changes only after the server reports success.
                    ShareManager.getInstance(context).SetStringValue("passWord", pass);
                } else if(msg.equals("CMD_MODIFY_PASS_ERROR001")) {
                    resultB = -1;
                } else if(msg.equals("CMD_MODIFY_PASS_ERROR002")) {
                    resultB = -1;
                } else if(msg.equals("CMD_MODIFY_PASS_ERROR003")) {
                    // ERROR003 is the only result mapped to -2; ERROR001, ERROR002 and ERROR000
                    // all give -1, and other results keep 0.
                    resultB = -2;
                } else if(msg.equals("CMD_ERROR000")) {
                    resultB = -1;
                }
            } catch (JSONException e) {
                
                e.printStackTrace();
            }
        }
        
        return resultB;
    }
}
