package com.dalrono.android.maclock.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.dalrono.android.maclock.R;

/**
 * 节日提醒的通知（在后台线程中调用）
 */
public class HolidaysNotification {
	private static final int HOLIDAYS_NOTIFY_ID = 32436;
	private static final String CHANNEL_ID = "maclock";

	public static void showNotification(Context context, String title, String text) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Notification n = builder.setSmallIcon(R.drawable.notify_icon).setContentTitle(title)
				.setContentText(text).setAutoCancel(true).build();
		nm.notify(HOLIDAYS_NOTIFY_ID, n);
	}
}
