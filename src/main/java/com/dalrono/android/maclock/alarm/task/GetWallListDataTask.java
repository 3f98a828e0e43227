/*
 * Fetches a page of wall posts and returns either the raw JSON reply or a short code string.
 * getWallListData sends the request on the calling thread. Paging bounds come from flag_id and the
 * stored "wall_min_id", and myFlag 1 adds the device UUID. The result is the reply text when FLAG
 * is "Y", "-1" or "-2" for two error results, and null for everything else, including no reply and
 * bad JSON.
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

public class GetWallListDataTask {

    private static final String REQUEST_GET_WALL_URL = "http://alarm-api.example:80/macs/GetTiexinWallAction.ma";

    /**
     * The static method does not use this stored context; it takes its own.
     */
    private Context context;
    
    public GetWallListDataTask(Context context) {
        super();
        this.context = context;
    }
    
    public static String getWallListData(Context context, int flag_id, int myFlag) {
        
        String res = null;
        
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        params.add(new BasicNameValuePair("CMD", "CMD_GETTIEXINWALL_TASK"));
        params.add(new BasicNameValuePair("OPT", "C"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        
        // flag_id 0 requests from the top with both ids 0, and 1 continues below the saved minimum
        // id. Any other value sends no id pair at all.
        if(flag_id == 0) {//下拉
            params.add(new BasicNameValuePair("MAX_ID", "0"));
            params.add(new BasicNameValuePair("MIN_ID", "0"));
        } else if(flag_id == 1) {//上拉
            params.add(new BasicNameValuePair("MAX_ID", "0"));
            // A saved wall_min_id of 40 sends MIN_ID "40"; "0" is sent when nothing is stored.
            params.add(new BasicNameValuePair("MIN_ID", String.valueOf(ShareManager.getInstance(context).getIntValue("wall_min_id", 0))));
        }
        
        // With myFlag 1, MAX_ID and MIN_ID are added again, so the form can carry each name twice
        // next to the pairs chosen by flag_id.
        if(myFlag == 1) {//我的
            params.add(new BasicNameValuePair("UUID", CommonUtil.getUUID(context)));
            params.add(new BasicNameValuePair("MAX_ID", "0"));
            params.add(new BasicNameValuePair("MIN_ID", "0"));
        }
        
        String result = CommonHttpUtil.doPost(REQUEST_GET_WALL_URL, params);

        Log.i("AAA", "result="+result);
        
        if(result != null) {
            
            try {
                JSONObject object = new JSONObject(result);
                String flag = object.optString("FLAG", "N");
                String msg = object.optString("RESULT", "");
                
                // Unlisted failure results leave res null, the same as the ERROR000 to ERROR002
                // cases.
                if(flag.equals("Y")) {
                    res = result;
                } else if(msg.equals("CMD_ERROR000")) {
                    res = null;
                } else if(msg.equals("CMD_SUBMIT_GETTIEXINWALL_ERROR001")) {
                    res = null;
                } else if(msg.equals("CMD_SUBMIT_GETTIEXINWALL_ERROR002")) {
                    res = null;
                } else if(msg.equals("CMD_SUBMIT_GETTIEXINWALL_ERROR003")) {
                    res = "-1";
                } else if(msg.equals("CMD_SUBMIT_GETTIEXINWALL_ERROR004")) {
                    res = "-2";
                }
            } catch (JSONException e) {
                
                e.printStackTrace();
            }
        }
        
        return res;
    }
}
