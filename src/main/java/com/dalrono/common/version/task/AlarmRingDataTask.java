/*
 * Uploads locally stored alarm records to a server as form posts. The background step calls
 * submitAlarmringData, which reads every stored record and posts each one separately. It deletes a
 * record only when the JSON reply has FLAG "Y", so failed or unsent records stay for a later run.
 * submitOneAlarmringData builds the same request for one given record, but it only logs the reply
 * and touches no stored rows. Both methods skip the post when no network is found.
 */
package com.dalrono.common.version.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dalrono.common.util.common.CommonHttpUtil;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.version.dao.AlarmRingDao;
import com.dalrono.common.version.domain.AlarmRingDomain;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmRingDataTask extends AsyncTask<Integer, Integer, String>{

	/**
	 * This endpoint is used by both submit methods.
	 */
	private static final String REQUEST_ALERT_ALARM_URL = "http://server.example:80/macs/TerminalAction.ma";
	/**
	 * The context is kept because doInBackground receives none and must pass one to
	 * submitAlarmringData.
	 */
	private Context context;
	public AlarmRingDataTask(Context context){
		this.context = context;
	}
	
	/**
	 * The Integer parameters are ignored, and the result is always null.
	 */
	@Override
	protected String doInBackground(Integer... params) {
		submitAlarmringData(context);
		return null;
	}

	/**
	 * Returns at once when the query yields null or an empty list.
	 */
	public static void submitAlarmringData(Context context){
		Log.d("公共模块", "提交用户闹钟数据");
		List<AlarmRingDomain> list = AlarmRingDao.queryAll(context);
		if(list == null || list.size() == 0){
			return;
		}
		// Each record gets its own request with COUNT "1", so a failed post affects only that
		// record.
		for(int i = 0; i < list.size(); i++){
			AlarmRingDomain alarmRing = list.get(i);

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_ALARM"));
			nameValuePairs.add(new BasicNameValuePair("OPT", "C"));
			nameValuePairs.add(new BasicNameValuePair("COUNT", "1"));
			
			// MSG is "A~" followed by ten values in fixed order, joined by "~" with no escaping. A
			// null getter adds the text "null", and a "~" inside a value becomes an extra
			// separator.
			StringBuffer msgStringBuffer = new StringBuffer();
			msgStringBuffer.append("A~");
			msgStringBuffer.append(alarmRing.getUuid() + "~");
			msgStringBuffer.append(alarmRing.getLocation() + "~");
			msgStringBuffer.append(alarmRing.getMsisdn() + "~");
			msgStringBuffer.append(alarmRing.getAlarmName() + "~");
			msgStringBuffer.append(alarmRing.getAlarmTime() + "~");
			msgStringBuffer.append(alarmRing.getAlarmRingName() + "~");
			msgStringBuffer.append(alarmRing.getCurrentSleepTime() + "~");
			msgStringBuffer.append(alarmRing.getSettingSleepTime() + "~");
			msgStringBuffer.append(alarmRing.getSettingSleepSpace() + "~");
			msgStringBuffer.append(alarmRing.getRecorddatetime());
			nameValuePairs.add(new BasicNameValuePair("MSG", msgStringBuffer.toString()));
			
			// The network is checked for each record, so if the connection drops partway through
			// the loop, the remaining records are skipped but kept.
			int networkType = CommonNetworkUtil.checkNetwork(context);//检查网络
			if(networkType != CommonNetworkUtil.NO_NETWORK){
				String result = CommonHttpUtil.doPost(REQUEST_ALERT_ALARM_URL, nameValuePairs);
				Log.i("ABCDEFG", "result = " + result);
				// A null reply leaves the record in the table.
				if(result != null){
					JSONObject object;
					try {
						object = new JSONObject(result);
						Log.e("maclock", object.optString("RESULT", ""));
						// A missing FLAG defaults to "N" and counts as a failure.
						String flag = object.optString("FLAG", "N");
						String serverreuslt = object.optString("RESULT", "");
						
						if(flag.equals("Y")){//成功
							Log.d("公共模块", "提交用户闹钟信息成功");
							// The row is deleted by its id only on success, so a failure leaves it
							// to be sent on a later run.
							AlarmRingDao.delete(context, "id=?", new String[]{alarmRing.getId()});
						}else{//失败
							Log.e("公共模块", "提交用户闹钟信息失败");
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						Log.e("公共模块", "闹钟信息数据提交异常:" + e.getMessage());
					}
				}
			}
		}
	}
	
	/**
	 * Sends one given record with the same CMD, OPT, COUNT and MSG as the loop; the reply is only
	 * logged and no stored row is deleted.
	 */
	public static void submitOneAlarmringData(Context context,AlarmRingDomain alarmRing){
		Log.d("公共模块", "提交用户闹钟信息数据");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_ALARM"));
		nameValuePairs.add(new BasicNameValuePair("OPT", "C"));
		nameValuePairs.add(new BasicNameValuePair("COUNT", "1"));
		
		StringBuffer msgStringBuffer = new StringBuffer();
		msgStringBuffer.append("A~");
		msgStringBuffer.append(alarmRing.getUuid() + "~");
		msgStringBuffer.append(alarmRing.getLocation() + "~");
		msgStringBuffer.append(alarmRing.getMsisdn() + "~");
		msgStringBuffer.append(alarmRing.getAlarmName() + "~");
		msgStringBuffer.append(alarmRing.getAlarmTime() + "~");
		msgStringBuffer.append(alarmRing.getAlarmRingName() + "~");
		msgStringBuffer.append(alarmRing.getCurrentSleepTime() + "~");
		msgStringBuffer.append(alarmRing.getSettingSleepTime() + "~");
		msgStringBuffer.append(alarmRing.getSettingSleepSpace() + "~");
		msgStringBuffer.append(alarmRing.getRecorddatetime());
		nameValuePairs.add(new BasicNameValuePair("MSG", msgStringBuffer.toString()));
		
		int networkType = CommonNetworkUtil.checkNetwork(context);//检查网络
		if(networkType != CommonNetworkUtil.NO_NETWORK){
			String result = CommonHttpUtil.doPost(REQUEST_ALERT_ALARM_URL, nameValuePairs);
			if(result != null){
				JSONObject object;
				try {
					object = new JSONObject(result);
					Log.e("maclock", object.optString("RESULT", ""));
					String flag = object.optString("FLAG", "N");
					String serverreuslt = object.optString("RESULT", "");
					Log.d("公共模块", "提交用户闹钟信息数据" + flag + ";;=" + serverreuslt);
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("公共模块", "闹钟信息数据提交异常:" + e.getMessage());
				}
			}
		}
	}
	
}
