/*
 * Exchanges chat and feedback data with a remote service over HTTP POST, run off the UI thread by
 * this AsyncTask through doInBackground. submitChatData first pulls new chat messages and notices,
 * hands each raw response to its parser, then posts every pending ChatDomain row one at a time.
 * Each request carries CMD, OPT and COUNT form fields plus a tilde-separated MSG built from device
 * details. The shared "lastTime" preference is read into requests and replaced with the server's
 * LASTSERVERDATETIME after each accepted submission, and accepted rows get flag1 "1" through
 * ChatManager.update. submitOneChatData does the same for a single row and may add an experience
 * value.
 */
package com.dalrono.common.chat.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.dalrono.common.chat.domain.ChatDomain;
import com.dalrono.common.chat.manager.ChatManager;
import com.dalrono.common.chat.parser.ChatNDataParser;
import com.dalrono.common.chat.parser.ChatQDataParser;
import com.dalrono.common.util.common.CommonHttpUtil;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.common.CommonSIMCardUtil;
import com.dalrono.common.util.common.CommonUtil;
import com.dalrono.common.util.share.ShareManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交聊天数据
 * 
 */
public class SubmitChatDataTask extends AsyncTask<Integer, Integer, String>{
	private static final String REQUEST_ALARM_CHAT_URL = "http://api.service.example:80/macs/FeedBackTracAction.ma";
	private static final String REQUEST_ALARM_CHAT_NOTY_URL = "http://api.service.example:80/macs/NoticeAction.ma";
	/**
	 * Kept so doInBackground can run the whole sync; the task holds this reference until it
	 * finishes.
	 */
	private Context context;
	public SubmitChatDataTask(Context mcontext) {
		this.context = mcontext;
	}
	
	@Override
	protected String doInBackground(Integer... params) {
		// Runs on the worker thread because every HTTP call below blocks; the task result is
		// always null.
		submitChatData(context);
		return null;
	}
	/**
	 * 获取聊天新数据
	 * @param context
	 */
	public static void queryNewsData(Context context){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
	    params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_FEEDBACKTRAC_QUERY"));
		params.add(new BasicNameValuePair("OPT", "C"));  
		params.add(new BasicNameValuePair("COUNT","1"));
		StringBuffer msg = new StringBuffer();
		// MSG layout is A~UNKNOW~uuid~location~phone~lastTime, so the server sees the last sync
		// time as the sixth field, or "UNKNOWN" before any successful submission.
		msg.append("A~")
		   .append("UNKNOW~")
		   .append(CommonUtil.getUUID(context) + "~")
		   .append(CommonUtil.getLocation(context) + "~")
		   .append(CommonSIMCardUtil.getNativePhoneNumber(context) + "~")
		   //上次同步时间 
		   .append(ShareManager.getInstance(context).getStringValue("lastTime", "UNKNOWN"));
		params.add(new BasicNameValuePair("MSG", msg.toString()));
		//网络检测
 		int type = CommonNetworkUtil.checkNetwork(context);
		// With no network the request and the parser call are both skipped, leaving local chat
		// data unchanged.
		if (type != CommonNetworkUtil.NO_NETWORK) {
			String json = CommonHttpUtil.doPost(REQUEST_ALARM_CHAT_URL, params);
			ChatQDataParser.getChatJson(json, context);
		}
	}

	/**
	 * 获取公告栏
	 * @param context
	 */
	public static void queryNotyNewsData(Context context){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
	    params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_QUERYNOTICE"));
		params.add(new BasicNameValuePair("OPT", "C"));  
		params.add(new BasicNameValuePair("COUNT","1"));
		StringBuffer msg = new StringBuffer();
		// The notice request ends with a trailing "~" and has no lastTime field, unlike the chat
		// query.
		msg.append("A~")
		   .append("UNKNOW~")
		   .append(CommonUtil.getUUID(context) + "~")
		   .append(CommonUtil.getLocation(context) + "~")
		   .append(CommonSIMCardUtil.getNativePhoneNumber(context) + "~"); 
		params.add(new BasicNameValuePair("MSG", msg.toString()));
		//网络检测
 		int type = CommonNetworkUtil.checkNetwork(context);
		if (type != CommonNetworkUtil.NO_NETWORK) {
			String json = CommonHttpUtil.doPost(REQUEST_ALARM_CHAT_NOTY_URL, params);
			ChatNDataParser.getChatJson(json, context);
		}
	}

	
 
	/**
	 * 提交意见反馈数据
	 * @param context
	 */
	public static void submitChatData(Context context) {
		// Both queries run before the loop, so they send the lastTime as it was before any
		// submission in this call updates it.
		queryNewsData(context);
		queryNotyNewsData(context);
		Log.d("公共模块", "提交意见反馈数据");
		// A null or empty list skips submission entirely.
		List<ChatDomain> listData = ChatManager.queryStatusData(context);//待提交的数据
		//逐条提交
		if (listData != null && listData.size() != 0) {
			for (int i = 0; i < listData.size(); i++) {
				ChatDomain bean = listData.get(i);
				// A new parameter list is built per row, so fields from one row never leak into
				// the next.
				List<NameValuePair> params = new ArrayList<NameValuePair>();
			    params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_FEEDBACKTRAC_ASK"));
				params.add(new BasicNameValuePair("OPT", "C"));  
				params.add(new BasicNameValuePair("COUNT","1"));
				StringBuffer msg = new StringBuffer();
				msg.append("A~")
				   .append("UNKNOW~")
				   .append(CommonUtil.getUUID(context) + "~")
				   .append(CommonUtil.getLocation(context) + "~")
				   .append(CommonSIMCardUtil.getNativePhoneNumber(context) + "~")
				   //详细信息 
				   .append(bean.getMessage() + "~")
				   //上次同步时间 
				   .append(ShareManager.getInstance(context).getStringValue("lastTime", "UNKNOWN"));
				params.add(new BasicNameValuePair("MSG", msg.toString()));
				//网络检测
		 		int type = CommonNetworkUtil.checkNetwork(context);
				if (type != CommonNetworkUtil.NO_NETWORK) {
					String json = CommonHttpUtil.doPost(REQUEST_ALARM_CHAT_URL, params);
					// A null response leaves the row unmarked.
					if (json != null) {
							JSONObject object;
							try {
								object = new JSONObject(json);  
								Log.e("maclock",object.optString("RESULT", "")); 
								String sFlag = object
										.optString("FLAG", "N");
								String sResult = object.optString("RESULT",""); 
								// optString without a fallback gives "" when the key is absent, so
								// an empty lastTime can be stored on success.
								String lastTime = object.optString("LASTSERVERDATETIME");
								// Only the exact string "Y" counts as success; a missing FLAG
								// defaults to "N".
								if (sFlag.equals("Y")) { 
									// Because the loop rereads lastTime for every row, the next
									// row in this same pass already sends this new server time.
									ShareManager.getInstance(context).SetStringValue("lastTime", lastTime);
									Log.i("BBB", "提交多条数据成功");
									bean.setFlag1("1");
									ChatManager.update(context, bean);
								} else {
									Log.e("公共模块", "意见反馈数据："+"提交失败");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								Log.e("公共模块", "意见反馈数据提交异常:"+e.getMessage());
							}
					}
				}
			}

		}
	}


	/***
	 * 提交一条数据，提交成功后，此数据的状态修改成1
	 * @param context
	 * @param bean
	 */
	public static void submitOneChatData(Context context, ChatDomain bean) {
		Log.d("公共模块", "提交意见反馈数据");
		// Experience value sent with the message; stays 0 unless the checks below add one.
		int jyz = 0;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
	    params.add(new BasicNameValuePair("CMD", "CMD_SUBMIT_FEEDBACKTRAC_ASK"));
		params.add(new BasicNameValuePair("OPT", "C"));  
		params.add(new BasicNameValuePair("COUNT","1"));
		StringBuffer msg = new StringBuffer();
		msg.append("A~")
		   .append("UNKNOW~")
		   .append(CommonUtil.getUUID(context) + "~")
		   .append(CommonUtil.getLocation(context) + "~")
		   .append(CommonSIMCardUtil.getNativePhoneNumber(context) + "~")
		   //详细信息 
		   .append(bean.getMessage() + "~")
		   //上次同步时间 
		   .append(ShareManager.getInstance(context).getStringValue("lastTime", "UNKNOWN"));
		   
		   //增加经验值 查询用户的登陆名
			String userName = ShareManager.getInstance(context).getStringValue("user_name", "");
			//先判断是否登陆，如果登陆了在判断聊天次数是否足够
			if (!TextUtils.isEmpty(userName)) {
				// Example: a logged-in user with ChatCount 0 or 1 gets jyz 3 and MSG ending
				// "~lastTime~3"; ChatCount 2 or more, or an empty user_name, leaves jyz 0 and adds
				// nothing.
				int  chatCount=    ShareManager.getInstance(context).getIntValue("ChatCount",0);
				//聊天次数小于2次时，发送数据时动态添加经验值
					if (chatCount < 2) { 
						jyz = 3;
						msg.append("~" + jyz);
					}
			}
			params.add(new BasicNameValuePair("MSG", msg.toString()));
				// Posts without the network check the batch path uses.
				String json = CommonHttpUtil.doPost(REQUEST_ALARM_CHAT_URL, params);
	 			if (json != null) {   
						JSONObject object;
						try {
							object = new JSONObject(json);
							Log.e("maclock", object.optString("RESULT", ""));
							String sFlag = object.optString("FLAG", "N");
							String sResult = object.optString("RESULT", "");
							String lastTime = object.optString("LASTSERVERDATETIME");
							// On success "jingyanzhi" receives jyz, which is 0 when no bonus was
							// appended, then lastTime is saved before the row is marked sent.
							if (sFlag.equals("Y")) {
								//记录更新的经验值
								ShareManager.getInstance(context).SetIntValue("jingyanzhi", jyz);
								//记录上次发送的时间
								ShareManager.getInstance(context).SetStringValue("lastTime", lastTime);
								Log.i("BBB", "提交一条数据成功");
								bean.setFlag1("1");
								ChatManager.update(context, bean);
							}
						} catch (JSONException e) {
							// A parse failure leaves the row's flag1 unchanged.
							e.printStackTrace();
							Log.e("公共模块", "意见反馈数据提交异常:"+e.getMessage());
						}
	 			}

	}

}
