/*
 * Parses a server chat response, stores each message as a chat row and broadcasts
 * "com.android.chat.action". A FLAG of "Y" is required. LASTSERVERDATETIME is saved as the
 * "lastTime" preference before the count is checked, so the saved time moves forward even when
 * there are no messages. COUNT is added to CHAT_NUM, and each MSG entry becomes a ChatDomain from
 * QCONTENT and SERVERDATETIME. JSON errors are printed and swallowed.
 */
package com.dalrono.common.chat.parser;

import android.content.Context;
import android.content.Intent;

import com.dalrono.common.chat.domain.ChatDomain;
import com.dalrono.common.chat.manager.ChatManager;
import com.dalrono.common.util.share.ShareManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 聊天信息解析工具类
 */
public class ChatQDataParser {

    private static final String FLAG = "FLAG";
    private static final String COUNT = "COUNT";
    private static final String MSG = "MSG";
    private static final String QCONTENT = "QCONTENT";
    private static final String LASTTIME = "LASTSERVERDATETIME";
    private static final String SERVERTIME = "SERVERDATETIME";

    /**
     * 解析聊天信息JSON并存入数据库
     */
    public static void getChatJson(String json, Context context) {
        try {
            if (json != null) {
                JSONObject jsonObj = new JSONObject(json);
                if (jsonObj.has(FLAG) && jsonObj.getString(FLAG).equals("Y")) {
                    int count = Integer.valueOf(jsonObj.getString(COUNT));
                    // A missing LASTSERVERDATETIME raises JSONException, so nothing is saved or
                    // broadcast for that response.
                    String time = jsonObj.getString(LASTTIME);
                    // Saved for every "Y" response, including ones with a COUNT of zero.
                    ShareManager.getInstance(context).SetStringValue("lastTime", time);
                    if (count > 0) {
                        int num = ShareManager.getInstance(context).getIntValue("CHAT_NUM", 0);
                        // Running total: a stored CHAT_NUM of 4 plus a COUNT of 1 saves 5.
                        count = count + num;
                        ShareManager.getInstance(context).SetIntValue("CHAT_NUM", count);
                        if (jsonObj.has(MSG)) {
                            JSONArray jsonArray = jsonObj.getJSONArray(MSG);
                            int iLen = jsonArray.length();
                            for (int i = 0; i < iLen; i++) {
                                JSONObject contentsJson = jsonArray.getJSONObject(i);
                                ChatDomain domain = new ChatDomain();
                                if (contentsJson.has(QCONTENT)) {
                                    domain.setMessage(contentsJson.getString(QCONTENT));
                                }
                                if (contentsJson.has(SERVERTIME)) {
                                    domain.setDateTime(contentsJson.getString(SERVERTIME));
                                }
                                domain.setFlag1("1");
                                domain.setFlag2("0");
                                // flag3 "0" marks these rows apart from ChatNDataParser's "2";
                                // flag1 "1" keeps them out of queryStatusData.
                                domain.setFlag3("0");
                                ChatManager.insert(context, domain);
                            }
                        }
                    }
                    // Sent for every "Y" response, after any inserts.
                    Intent mIntent = new Intent("com.android.chat.action");
                    context.sendBroadcast(mIntent);
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; a non-numeric COUNT raises NumberFormatException,
            // which passes out to the caller.
            e.printStackTrace();
        }
    }
}
