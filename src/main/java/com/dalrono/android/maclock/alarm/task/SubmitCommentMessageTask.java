/*
 * Posts one comment on a wall entry to the server and reports whether it was accepted.
 * submitWallCommentData is static and takes its Context as an argument. It sends the fixed
 * CMD/OPT/COUNT fields plus one "~"-joined MSG field through CommonHttpUtil.doPost, then reads
 * FLAG from the JSON reply to decide what to return.
 */
package com.dalrono.android.maclock.alarm.task;

import android.content.Context;
import android.util.Log;

import com.dalrono.android.maclock.util.TimeUtil;
import com.dalrono.common.util.common.CommonHttpUtil;
import com.dalrono.common.util.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送评论信息
 * 
 *
 */
public class SubmitCommentMessageTask {

	//提交评论信息的请求的URL
    private static final String REQUEST_SUBMIT_COMMENT_URL="http://api.alarm.example:80/macs/SubmitWallCommentAction.ma";

    private Context context;
    /**
     * 构造方法
     * 
     * @param context
     *            Context类
     */
    public SubmitCommentMessageTask(Context context) {
        this.context = context;
    }

    /**
     * 提交评论数据
     * 
     */
    public static String submitWallCommentData(Context context,int wall_id,String name,String message) {
    	String resultB = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_WALL_COMMENT_TASK"));
        params.add(new BasicNameValuePair("OPT", "C"));
        params.add(new BasicNameValuePair("COUNT", "1"));
        
        // MSG order is device UUID, wall id, name, current time, message. For example, wall 7 by
        // "Ann" gives "<uuid>~7~Ann~<time>~hello". Name and message are appended as they are,
        // including any "~" they contain.
        StringBuffer sb =new StringBuffer();
        sb.append(CommonUtil.getUUID(context)+"~");
        sb.append(wall_id+"~");
        sb.append(name+"~");
        sb.append(TimeUtil.getCurrentTime()+"~");
        sb.append(message);
        params.add(new BasicNameValuePair("MSG",sb.toString()));
       
        String result =CommonHttpUtil.doPost(REQUEST_SUBMIT_COMMENT_URL, params);
        Log.i("AAA", "RESULR="+result);
		// Returns the raw response text only when FLAG is "Y". A missing FLAG counts as "N". A
		// null response, a body that is not JSON (JSONException), or any other FLAG all return
		// null.
		if (result != null) {
			try {
				JSONObject resultObject = new JSONObject(result);
				// 解析第一层的json数据
				String flag = resultObject.optString("FLAG", "N");
				if (flag.equals("Y")) {
					resultB = result;
					Log.i("AAA", "====1");
				}else{
					Log.i("AAA", "====2");
				}
			} catch (JSONException e) {
				Log.i("AAA", "====3"+e.getMessage());
				e.printStackTrace();
			}

		}
		return resultB;
    }

}
