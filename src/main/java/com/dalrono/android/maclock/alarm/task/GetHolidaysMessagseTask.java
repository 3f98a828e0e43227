/*
 * Asks the server for a holiday greeting on an AsyncTask background thread and shows it through
 * HolidaysNotification. doInBackground calls getHolidaysMessage with the stored context. That
 * method skips the request entirely when CommonNetworkUtil reports no network. It shows a
 * notification only when the reply parses and its FLAG is "Y". The task returns null and has no
 * other output.
 */
package com.dalrono.android.maclock.alarm.task;

import android.content.Context;
import android.os.AsyncTask;

import com.dalrono.android.maclock.widget.HolidaysNotification;
import com.dalrono.common.util.common.CommonHttpUtil;
import com.dalrono.common.util.common.CommonNetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHolidaysMessagseTask extends AsyncTask<Integer, Integer, String> {

    private static final String REQUEST_HOLIDAYS_URL = "http://alarm-api.example:80/macs/HolidaysAction.ma";

    private Context context;
    
    public GetHolidaysMessagseTask(Context context) {
        super();
        this.context = context;
    }
    
    @Override
    protected String doInBackground(Integer... params) {
        getHolidaysMessage(context);
        return null;
    }
    
    private static void getHolidaysMessage(Context context) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        params.add(new BasicNameValuePair("CMD", "CMD_HOLIDAYS_TASK"));
        params.add(new BasicNameValuePair("OPT", "C"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        
        // Checked before posting, so an offline device sends no request at all.
        int netWorkStatus = CommonNetworkUtil.checkNetwork(context);

        if(netWorkStatus != CommonNetworkUtil.NO_NETWORK) {
            
            String result = CommonHttpUtil.doPost(REQUEST_HOLIDAYS_URL, params);
    
            if(result != null) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String flag = obj.optString("FLAG", "N");
                    
                    if(flag.equals("Y")) {
                        // The one-argument optString yields an empty string rather than null when
                        // "message" is absent.
                        String message = obj.optString("message");
                        if(message != null) {
                            // The title is fixed in code; only the body comes from the server.
                            HolidaysNotification.showNotification(context, "贴心闹钟提醒", message);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
