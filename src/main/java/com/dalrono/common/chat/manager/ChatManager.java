/*
 * A thin static facade that passes each call unchanged to ChatDao, so that callers need not use
 * the DAO directly. It exposes the ChatDomain insert, update, the paging and status queries and
 * getMaxId. It does not expose the ContentValues insert, delete or queryAll.
 */
package com.dalrono.common.chat.manager;

import android.content.Context;

import com.dalrono.common.chat.dao.ChatDao;
import com.dalrono.common.chat.domain.ChatDomain;

import java.util.List;

public class ChatManager {

	public static void insert(Context context, ChatDomain domain) {
		ChatDao.insert(context, domain);
	}

	public static void update(Context context, ChatDomain domain) {
		ChatDao.update(context, domain);
	}

	/** 获取最新的10条数据 */
	public static List<ChatDomain> queryNumChats(Context context) {
		return ChatDao.queryNumChats(context);
	}

	/** 获取以前的10条数据 */
	public static List<ChatDomain> queryOldChats(Context context, int curId) {
		return ChatDao.queryOldChats(context, curId);
	}

	/** 查询flag1为0的数据 */
	public static List<ChatDomain> queryStatusData(Context context) {
		return ChatDao.queryStatusData(context);
	}

	/** 查询比当前的id大的数据 */
	public static List<ChatDomain> queryNewChats(Context context, int curid) {
		return ChatDao.queryNewChats(context, curid);
	}

	/** 得到最后一条ID */
	public static int getMaxId(Context context) {
		return ChatDao.getMaxId(context);
	}
}
