/*
 * Loads this device user's profile. It posts the UUID as MSG on the calling thread. When the reply
 * parses and FLAG is "Y", it hands the full reply text to PersonalJson.getPersonalJson to build a
 * PersonalDomain. It returns null for no reply, invalid JSON or any FLAG other than "Y".
 */
package com.dalrono.android.maclock.alarm.task;

import android.content.Context;

import com.dalrono.android.maclock.alarm.parser.PersonalJson;
import com.dalrono.common.personal.domain.PersonalDomain;
import com.dalrono.common.util.common.CommonHttpUtil;
import com.dalrono.common.util.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalBaseDataTask {

    //个人信息资料
    private static final String PERSONAL_BASE_URL = "http://alarm-api.example:80/macs/GetUserMessageAction.ma";

    public static PersonalDomain personalBaseData(Context context) {
        PersonalDomain per = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        params.add(new BasicNameValuePair("CMD", "CMD_GET_USER_MESSAGE_TASK"));
        params.add(new BasicNameValuePair("OPT", "C"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        StringBuffer sb = new StringBuffer();
        // The MSG is the bare UUID with no separators or other fields.
        sb.append(CommonUtil.getUUID(context));
        params.add(new BasicNameValuePair("MSG", sb.toString()));
        
        String result = CommonHttpUtil.doPost(PERSONAL_BASE_URL, params);
        
        if(result != null) {
            
            try {
                JSONObject object = new JSONObject(result);
                String flag = object.optString("FLAG", "N");
                // The RESULT value is read and discarded, so different failures are not told
                // apart.
                object.optString("RESULT", "");
                
                if(flag.equals("Y")) {
                    // The parser receives the raw text and the context, not the JSONObject built
                    // above.
                    per = PersonalJson.getPersonalJson(result, context);
                } 
            } catch (JSONException e) {
                
                e.printStackTrace();
            }
        }
        
        return per;
    }
}
