/*
 * Turns a ring list JSON response into RingDomain objects. As a side effect it stores the
 * response's MIN_ID and/or MAX_ID through ShareManager under ring_min_id and ring_max_id, as
 * chooseFlag selects. It returns null for a null or unparsable string, a FLAG other than Y, a
 * COUNT of zero or less, or a missing MSG array.
 */
package com.dalrono.common.ring.parser;

import android.content.Context;

import com.dalrono.common.ring.domain.RingDomain;
import com.dalrono.common.util.share.ShareManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title:铃声Json解析及运算</p>
 * <p>Description:该类负责对传入的Json字符串进行分析操作,</p>
 * <p> 并进行运算后生成一个List<RingDomain>对象</p>
 *
 */
public class RingParser {
	
	private static final String TXRING_ID = "TXRING_ID";//铃声id
	private static final String RETONE_ADDRESS = "RETONE_ADDRESS";//铃声保存地址
	private static final String RETONE_NAME = "RETONE_NAME";//铃声名称
	private static final String RETONE_AUTHOR = "RETONE_AUTHOR";//铃声作者
	
	private static final String COUNT = "COUNT";//传入的铃声解析后要取到的个数
	private static final String MIN_ID = "MIN_ID";//传入的铃声解析后的起始行数
	private static final String MAX_ID = "MAX_ID";//传入的铃声解析后最底铃声id	
	private static final String MSG = "MSG";//数组标示符
	private static final String FLAG = "FLAG";//标记符
	
	/**
	 * 
	 * <p>Title: getRingJson</p>
	 * <p>Description:本函数接收Json字符类型,对改字符进行解析LIST陈列对象,并进行返回调用 </p>
	 * @param json
	 * @param context
	 * @param chooseFlag 0保存起止id,1只保存最底id,-1只保存起始id
	 * @return List<RingDomain>
	 */
	public static List<RingDomain> getRingJson(String json,Context context,int chooseFlag){
		List<RingDomain> list = null;
		if(json != null){
			try {
				
				JSONObject jsonObj = new JSONObject(json);
				String flag = jsonObj.getString(FLAG);
				// A missing FLAG or COUNT throws JSONException, which is caught below, so the
				// result is null. A non-numeric COUNT throws NumberFormatException, which is not
				// caught here.
				if(flag.equals("Y")){
					//1 记录数量：
					int count = Integer.valueOf(jsonObj.getString(COUNT));
					if(count<=0){
						// Returning here means no id is stored for an empty response.
						return null;
					}
					//保存 铃声的起止id
					if(chooseFlag == 0){
						int id = Integer.valueOf(jsonObj.getString(MIN_ID));
						ShareManager.getInstance(context).SetIntValue("ring_min_id", id);
						int max_id = Integer.valueOf(jsonObj.getString(MAX_ID));
						ShareManager.getInstance(context).SetIntValue("ring_max_id", max_id);
					}else if(chooseFlag == 1){
						int max_id = Integer.valueOf(jsonObj.getString(MAX_ID));
						ShareManager.getInstance(context).SetIntValue("ring_max_id", max_id);
					}else if(chooseFlag == -1){
						int id = Integer.valueOf(jsonObj.getString(MIN_ID));
						ShareManager.getInstance(context).SetIntValue("ring_min_id", id);
					}
					
					if(count>0 && jsonObj.has(MSG)){
						list = new ArrayList<RingDomain>();
						JSONArray jsonArray = jsonObj.getJSONArray(MSG);
						int iLen = jsonArray.length();
						// Each array entry becomes one RingDomain, and an absent key leaves that
						// field unset. TXRING_ID is read as a string and then parsed, so "12" and
						// 12 both give 12.
						for (int i = 0; i < iLen; i++) {
							JSONObject contentsJson = jsonArray.getJSONObject(i);
							RingDomain ring = new RingDomain();
							if(contentsJson.has(TXRING_ID)){
								ring.setId(Integer.valueOf(contentsJson.getString(TXRING_ID)));
							}
							if(contentsJson.has(RETONE_ADDRESS)){
								ring.setPath(contentsJson.getString(RETONE_ADDRESS));
							}
							if(contentsJson.has(RETONE_NAME)){
								ring.setName(contentsJson.getString(RETONE_NAME));
							}
							if(contentsJson.has(RETONE_AUTHOR)){
								ring.setAuthor(contentsJson.getString(RETONE_AUTHOR));
							}
							list.add(ring);
						}
					}
				}else{
					return null;
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
		return list;
	}
}
