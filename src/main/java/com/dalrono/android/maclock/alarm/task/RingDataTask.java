/*
 * Wraps the ringtone server calls: a catalogue query, two id-keyed list queries, and the download
 * counter that DownRingMsgService calls after saving a file. Every method builds a CMD/OPT/COUNT
 * form, adds MSG where an id is needed, and posts it through CommonHttpUtil.doPost on the calling
 * thread. Each returns the raw reply string without parsing, so callers handle null and JSON
 * themselves. None of the methods reads its Context argument.
 */
package com.dalrono.android.maclock.alarm.task;

import android.content.Context;
import android.util.Log;

import com.dalrono.common.util.common.CommonHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RingDataTask {

    private static final String REQUEST_RING_URL = "http://alarm-api.example:80/macs/TXRetoneAction.ma";
    
    private static final String REQUEST_NEW_RING_URL = "http://alarm-api.example:80/macs/NewTXRetoneAction.ma";
    
    private static final String REQUEST_OLD_RING_URL = "http://alarm-api.example:80/macs/OldTXRetoneAction.ma";
    
    /**
     * 上传下载次数地址
     * */
    private static final String REQUEST_UPRING_URL = "http://alarm-api.example:80/macs/UpRetoneAction.ma";
    
    /**
     * Not read by any of the static methods.
     */
    private Context context;
    
    public RingDataTask(Context context) {
        super();
        this.context = context;
    }
    
    /**
     * 获取信息
     * */
    public static String getRingData(Context context) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        // The catalogue request carries no MSG, only the three command fields.
        params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_TXRETONE_TASK"));
        params.add(new BasicNameValuePair("OPT", "C"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        
        String result = CommonHttpUtil.doPost(REQUEST_RING_URL, params);
        
        Log.i("AAA", "" + result);
        
        return result;
    }
    
    public static String getNewRingData(Context context, String id) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_NEW_TXRETONE_TASK"));
        params.add(new BasicNameValuePair("OPT", "C"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        // id is already a String, so valueOf leaves it unchanged, and a null id is sent as the
        // text "null".
        params.add(new BasicNameValuePair("MSG", String.valueOf(id)));
        
        return CommonHttpUtil.doPost(REQUEST_NEW_RING_URL, params);
    }
    
    public static String getOldRingData(Context context, String id) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_OLD_TXRETONE_TASK"));
        params.add(new BasicNameValuePair("OPT", "C"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        params.add(new BasicNameValuePair("MSG", String.valueOf(id)));
        
        String result = CommonHttpUtil.doPost(REQUEST_OLD_RING_URL, params);
        
        Log.i("AAA", "===RESULT="+result);
        
        return result;
    }
    
    public static String upRingDownNumber(Context context, int id) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_UPRETONE_TASK"));
        // Sends OPT "U", where the three read calls send "C".
        params.add(new BasicNameValuePair("OPT", "U"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        // Ring id 15 is sent as MSG "15".
        params.add(new BasicNameValuePair("MSG", String.valueOf(id)));
        
        return CommonHttpUtil.doPost(REQUEST_UPRING_URL, params);
    }
}
