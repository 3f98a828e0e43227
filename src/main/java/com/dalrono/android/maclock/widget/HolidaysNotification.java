package com.dalrono.android.maclock.widget;

import android.app.Notification;
import android.content.Context;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.util.NotifyUtil;

/**
 * 节日提醒的通知（在后台线程中调用）
 */
public class HolidaysNotification {
	private static final int HOLIDAYS_NOTIFY_ID = 32436;

	public static void showNotification(Context context, String title, String text) {
		Notification n = NotifyUtil.builder(context).setSmallIcon(R.drawable.notify_icon).setContentTitle(title)
				.setContentText(text).setAutoCancel(true).build();
		NotifyUtil.manager(context).notify(HOLIDAYS_NOTIFY_ID, n);
	}
}
