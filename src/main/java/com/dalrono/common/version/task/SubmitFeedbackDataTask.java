/*
 * Uploads stored user feedback to a server. doInBackground calls submitFeedbackData, which reads
 * every stored feedback row and posts each one as its own request. It deletes a row by id only
 * when the JSON reply's FLAG is "Y", leaving the rest for a later run. submitOneFeedbackData posts
 * one given feedback without first checking the network and deletes no stored rows.
 */
package com.dalrono.common.version.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dalrono.common.util.common.CommonHttpUtil;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.common.CommonTimeUtil;
import com.dalrono.common.version.dao.FeedbackDao;
import com.dalrono.common.version.domain.FeedbackDomain;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitFeedbackDataTask extends AsyncTask<Integer, Integer, String>{

	/**
	 * This endpoint is used by both submit methods.
	 */
	private static final String REQUEST_FEEDBACK_URL = "http://server.example:80/macs/FeedBackAction.ma";
	/**
	 * The context is kept because doInBackground receives none and must pass one to
	 * submitFeedbackData.
	 */
	private Context context;
	public SubmitFeedbackDataTask(Context context){
		this.context = context;
	}
	
	/**
	 * The Integer parameters are ignored, and the result is always null.
	 */
	@Override
	protected String doInBackground(Integer... params) {
		submitFeedbackData(context);
		return null;
	}

	/**
	 * Returns at once when the query yields null or an empty list.
	 */
	public static void submitFeedbackData(Context context){
		Log.d("公共模块", "提交意见反馈数据");
		List<FeedbackDomain> list = FeedbackDao.queryAll(context);
		if(list == null || list.size() == 0){
			return;
		}
		// Each row gets its own request with COUNT "1", so a failed post affects only that row.
		for(int i = 0; i < list.size(); i++){
			FeedbackDomain feedback = list.get(i);
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_FEEDBACK"));
			nameValuePairs.add(new BasicNameValuePair("OPT", "C"));
			nameValuePairs.add(new BasicNameValuePair("COUNT", "1"));
			
			// MSG is "A~" then uuid, location, msisdn, feedback text and the current time, joined
			// by "~" without escaping. The time is taken at send time, so a row retried later
			// carries the retry's time.
			StringBuffer msgStringBuffer = new StringBuffer();
			msgStringBuffer.append("A~");
			msgStringBuffer.append(feedback.getUuid() + "~");
			msgStringBuffer.append(feedback.getLocation() + "~");
			msgStringBuffer.append(feedback.getMsisdn() + "~");
			msgStringBuffer.append(feedback.getFeedback() + "~");
			msgStringBuffer.append(CommonTimeUtil.getCurrentDateTime());
			nameValuePairs.add(new BasicNameValuePair("MSG", msgStringBuffer.toString()));
			
			// The network is checked for each row, so rows after a lost connection are skipped but
			// kept.
			int networkType = CommonNetworkUtil.checkNetwork(context);//检查网络
			if(networkType != CommonNetworkUtil.NO_NETWORK){
				String result = CommonHttpUtil.doPost(REQUEST_FEEDBACK_URL, nameValuePairs);
				// A null reply leaves the row in the table.
				if(result != null){
					JSONObject object;
					try {
						object = new JSONObject(result);
						Log.e("maclock", object.optString("RESULT", ""));
						// A missing FLAG defaults to "N" and counts as a failure.
						String flag = object.optString("FLAG", "N");
						String serverreuslt = object.optString("RESULT", "");
						
						if(flag.equals("Y")){//成功
							Log.d("公共模块", "意见反馈数据：提交成功");
							// The row is deleted by id only on success, so a failed one is sent
							// again on a later run.
							FeedbackDao.delete(context, "id=?", new String[]{feedback.getId()});
						}else{//失败
							Log.e("公共模块", "意见反馈数据：提交失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Log.e("公共模块", "意见反馈数据提交异常:" + e.getMessage());
					}
				}
			}
		}
	}

	
	/**
	 * Builds the same request as the loop for one given feedback, posts it without a network
	 * check, and only logs RESULT; no stored row is deleted.
	 */
	public static void submitOneFeedbackData(Context context,FeedbackDomain feedback){
		Log.d("公共模块", "提交意见反馈数据");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_FEEDBACK"));
		nameValuePairs.add(new BasicNameValuePair("OPT", "C"));
		nameValuePairs.add(new BasicNameValuePair("COUNT", "1"));
		
		StringBuffer msgStringBuffer = new StringBuffer();
		msgStringBuffer.append("A~");
		msgStringBuffer.append(feedback.getUuid() + "~");
		msgStringBuffer.append(feedback.getLocation() + "~");
		msgStringBuffer.append(feedback.getMsisdn() + "~");
		msgStringBuffer.append(feedback.getFeedback() + "~");
		msgStringBuffer.append(CommonTimeUtil.getCurrentDateTime());
		nameValuePairs.add(new BasicNameValuePair("MSG", msgStringBuffer.toString()));
		
		String result = CommonHttpUtil.doPost(REQUEST_FEEDBACK_URL, nameValuePairs);
		if(result != null){
			JSONObject object;
			try {
				object = new JSONObject(result);
				Log.e("maclock", object.optString("RESULT", ""));
				String flag = object.optString("FLAG", "N");
				String serverreuslt = object.optString("RESULT", "");
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("公共模块", "意见反馈数据提交异常:" + e.getMessage());
			}
		}
	}
}
