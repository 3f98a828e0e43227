/*
 * Fetches one wall comment on an AsyncTask background thread and reports the outcome to a caller's
 * Handler as a Message code. The constructor stores the ids and handler, and doInBackground passes
 * them to getCommentMessage. That method posts them as MSG "wall_id~wall_comment_id" and maps the
 * JSON reply: 3 with the raw reply text as obj when FLAG is "Y", -1 for the ERROR003 result, 0 for
 * anything else. No message is sent when the post returns null or the reply is not valid JSON.
 */
package com.dalrono.android.maclock.alarm.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrono.common.util.common.CommonHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCommentMessageTask extends AsyncTask<Integer, Integer, String> {

    private static final String REQUEST_GETCOMMENT_MESSAGE_URL = "http://alarm-api.example:80/macs/GetWallCommentAction.ma";

    private Context context;
    
    private int wall_id;
    
    private int wall_comment_id;
    
    private Handler handler;

    public GetCommentMessageTask(Context context, int _wall_id, int _wall_comment_id, Handler _handler) {
        this.context = context;
        this.wall_id = _wall_id;
        this.wall_comment_id = _wall_comment_id;
        this.handler = _handler;
    }
    
    @Override
    protected String doInBackground(Integer... params) {
        // The task's own varargs are ignored because all inputs come from the constructor. The
        // task result is always null.
        getCommentMessage(context, wall_id, wall_comment_id, handler);
        return null;
    }
    
    private static void getCommentMessage(Context context, int wall_id, int wall_comment_id, Handler handler) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        
        params.add(new BasicNameValuePair("CMD", "CMD_GET_WALL_COMMENT_TASK"));
        params.add(new BasicNameValuePair("OPT", "C"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        
        StringBuffer sb = new StringBuffer();
        // Wall 12 and comment 5 give MSG "12~5".
        sb.append(wall_id+ "~");
        sb.append(wall_comment_id);
        
        params.add(new BasicNameValuePair("MSG", sb.toString()));
        
        String result = CommonHttpUtil.doPost(REQUEST_GETCOMMENT_MESSAGE_URL, params);

        Log.i("AAA", "111="+result);
        
        try {
            if(result != null) {
                JSONObject object = new JSONObject(result);
                String flag = object.optString("FLAG", "N");
                String msg = object.optString("RESULT", "");
                
                android.os.Message msgHandler = new android.os.Message();
                
                if(flag.equals("Y")) {
                    msgHandler.what = 3;
                    // obj holds the whole reply string, not the parsed object, so the receiver
                    // must parse it again.
                    msgHandler.obj = result;
                } else if(msg.equals("CMD_GET_WALL_COMMENT_ERROR003")) {
                    msgHandler.what = -1;
                } else {
                    msgHandler.what = 0;
                }
                
                // Sent from the background thread; the Handler delivers it on its own looper.
                handler.sendMessage(msgHandler);
            }
            
        } catch (JSONException e) {
            
            e.printStackTrace();
        }
    }
}
