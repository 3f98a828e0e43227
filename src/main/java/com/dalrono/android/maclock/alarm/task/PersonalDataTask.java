/*
 * Uploads profile fields for this device's user and caches what the server sends back. Both
 * methods build a JSON object by hand whose first key is "uuid" and post it as MSG on the calling
 * thread. On FLAG "Y" they store TOTAL_NUM in ShareManager under "total_jyz". personalData also
 * caches email, phone, nickname and sex and returns a status code. updateJyz sends only a jyzNum
 * value and returns nothing.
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

public class PersonalDataTask {
    private static final String REQUEST_PERSONAL_URL = "http://alarm-api.example:80/macs/UpUserMessageAction.ma";

    public static int personalData(Context context, ArrayList<String> data) {
        // Return codes: 2 for success, -2 for ERROR003, -3 for ERROR005, -1 for any other reply,
        // and 0 when there is no reply or the JSON is bad.
        int resultB = 0;
        
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        params.add(new BasicNameValuePair("CMD", "CMD_UPDATE_USERMESSAGE_TASK"));
        params.add(new BasicNameValuePair("OPT", "U"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("\"uuid\":");
        sb.append("\"" + CommonUtil.getUUID(context) + "\",");
        
        int iLen = data.size();
        
        for(int i = 0; i < iLen; i++) {
            // Each entry is "key,value" split at the first comma only, so a value may hold commas.
            // An entry with no comma yields one element, and str[1] throws
            // ArrayIndexOutOfBoundsException.
            String[] str = data.get(i).split(",", 2);
            // quote adds the surrounding quotes and escapes quotes and backslashes, so entry
            // "sex,1" becomes "sex":"1". A comma follows every pair except the last.
            sb.append(JSONObject.quote(str[0])+":"+JSONObject.quote(str[1]));
            if(i != iLen-1) {
                sb.append(",");
            } else {
                sb.append("");
            }
        }
        sb.append("}");
        
        params.add(new BasicNameValuePair("MSG", sb.toString()));
        
        Log.i("AAA",sb.toString());
        
        String result = CommonHttpUtil.doPost(REQUEST_PERSONAL_URL, params);

        Log.i("AAA", "" + result);
        
        if(result != null) {
            
            try {
                JSONObject object = new JSONObject(result);
                String flag = object.optString("FLAG", "N");
                String msg = object.optString("RESULT", "");
                
                if(flag.equals("Y")) {
                    // Integer.valueOf throws NumberFormatException for a missing or non-numeric
                    // TOTAL_NUM. That exception is not a JSONException, so it leaves this method.
                    int total_num = Integer.valueOf(object.optString("TOTAL_NUM", ""));
                    ShareManager.getInstance(context).SetIntValue("total_jyz", total_num);
                    resultB = 2;
                    // getString throws JSONException for a missing key. resultB is already 2 by
                    // then, so the method still returns 2 while the later fields are not cached.
                    ShareManager.getInstance(context).SetStringValue("user_email", object.getString("email"));
                    ShareManager.getInstance(context).SetStringValue("user_phone", object.getString("phone"));
                    ShareManager.getInstance(context).SetStringValue("user_nickname", object.getString("nicheng"));
                    ShareManager.getInstance(context).SetStringValue("user_sex", object.getString("sex"));
                } else if(msg.equals("CMD_SUBMIT_UPUSERMESSAGE_ERROR003")) {
                    resultB = -2;
                } else if(msg.equals("CMD_SUBMIT_UPUSERMESSAGE_ERROR005")) {
                    resultB = -3;
                }else {
                    resultB = -1;
                }
            } catch (JSONException e) {
                
                e.printStackTrace();
            }
        }
        
        return resultB;
    }
    
    public static void updateJyz(Context context, int num) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        params.add(new BasicNameValuePair("CMD", "CMD_UPDATE_USERMESSAGE_TASK"));
        params.add(new BasicNameValuePair("OPT", "U"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("\"uuid\":");
        sb.append("\"" + CommonUtil.getUUID(context) + "\",");
        // num is sent as a quoted string, so 7 gives "jyzNum":"7".
        sb.append("\""+"jyzNum"+"\":"+"\""+num+"\"");
        sb.append("}");
        
        params.add(new BasicNameValuePair("MSG", sb.toString()));
        
        Log.i("AAA",sb.toString());
        
        String result = CommonHttpUtil.doPost(REQUEST_PERSONAL_URL, params);

        Log.i("AAA", "" + result);
        
        if(result != null) {
            
            try {
                JSONObject object = new JSONObject(result);
                String flag = object.optString("FLAG", "N");
                
                if(flag.equals("Y")) {
                    // TOTAL_NUM is handled as in personalData; any reply without FLAG "Y" changes
                    // nothing.
                    int total_num = Integer.valueOf(object.optString("TOTAL_NUM", ""));
                    ShareManager.getInstance(context).SetIntValue("total_jyz", total_num);
                }
            } catch (JSONException e) {
                
                e.printStackTrace();
            }
        }
    }
}
