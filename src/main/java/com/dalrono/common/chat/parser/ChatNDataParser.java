/*
 * Parses a server response of chat messages, stores each message as a chat row, then broadcasts
 * "com.android.chat.action". Only a response whose FLAG is "Y" is handled. Its COUNT is added to
 * the CHAT_NUM preference, and each MSG entry becomes a ChatDomain with text from NCONTEXT and
 * time from NDATETIME. The broadcast goes out for every "Y" response, even when COUNT is zero.
 * JSON errors are printed and swallowed.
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

public class ChatNDataParser {
    private static final String FLAG = "FLAG";
    private static final String COUNT = "COUNT";
    private static final String MSG = "MSG";
    private static final String NCONTEXT = "NCONTEXT";
    private static final String NDATETIME = "NDATETIME";

    /**
     * 解析消息JSON并存入数据库
     */
    public static void getChatJson(String json, Context context) {
        try {
            if (json != null) {
                JSONObject jsonObj = new JSONObject(json);
                if (jsonObj.has(FLAG) && jsonObj.getString(FLAG).equals("Y")) {
                    // A missing COUNT raises JSONException, which is caught below; non-numeric
                    // text raises NumberFormatException, which that catch does not handle.
                    int count = Integer.valueOf(jsonObj.getString(COUNT));
                    if (count > 0) {
                        int num = ShareManager.getInstance(context).getIntValue("CHAT_NUM", 0);
                        // Running total: a stored CHAT_NUM of 3 plus a COUNT of 2 saves 5.
                        count = count + num;
                        ShareManager.getInstance(context).SetIntValue("CHAT_NUM", count);
                        // The number of rows inserted follows the MSG array length, not COUNT, so
                        // the two can differ.
                        if (jsonObj.has(MSG)) {
                            JSONArray jsonArray = jsonObj.getJSONArray(MSG);
                            int iLen = jsonArray.length();
                            for (int i = 0; i < iLen; i++) {
                                JSONObject contentsJson = jsonArray.getJSONObject(i);
                                ChatDomain domain = new ChatDomain();
                                if (contentsJson.has(NCONTEXT)) {
                                    domain.setMessage(contentsJson.getString(NCONTEXT));
                                }
                                if (contentsJson.has(NDATETIME)) {
                                    domain.setDateTime(contentsJson.getString(NDATETIME));
                                }
                                // flag1 "1" keeps these rows out of queryStatusData; flag3 "2"
                                // tells them apart from the rows ChatQDataParser stores with "0".
                                domain.setFlag1("1");
                                domain.setFlag2("0");
                                domain.setFlag3("2");
                                ChatManager.insert(context, domain);
                            }
                        }
                    }
                    // 通知聊天数据已更新
                    Intent mIntent = new Intent("com.android.chat.action");
                    // Sent after any inserts, so receivers that reload from the table see the new
                    // rows.
                    context.sendBroadcast(mIntent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
