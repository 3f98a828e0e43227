package com.dalrono.android.maclock.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.activity.AlarmAct;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.constants.AlarmConstants;

/**
 * 通知栏中显示下一个闹钟
 */
public class NotifyUtil {
	static final String CHANNEL_ID = "maclock";

	/** 没有打开的闹钟（alarm 为 null）时清除通知 */
	public static void showAppNotify(Context context, AlarmDomain alarm) {
		if (alarm == null) {
			clearAppNotify(context);
			return;
		}
		long time = CalculateAlarmTime.calculateAlarm(alarm);
		String text = TimeUtil.getNextRingType(context, time) + " " + TimeUtil.formatAlarmTime(alarm)
				+ "  " + alarm.getLabelOrDefault(context);
		PendingIntent pi = PendingIntent.getActivity(context, 0, new Intent(context, AlarmAct.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification n = builder(context).setSmallIcon(R.drawable.notify_icon)
				.setContentTitle(context.getString(R.string.next_ring_time)).setContentText(text)
				.setContentIntent(pi).setOngoing(true).build();
		manager(context).notify(AlarmConstants.APP_NOTIFY_ID, n);
	}

	public static void clearAppNotify(Context context) {
		manager(context).cancel(AlarmConstants.APP_NOTIFY_ID);
	}

	public static NotificationManager manager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Android 8.0 起通知要有渠道 */
	public static Notification.Builder builder(Context context) {
		if (Build.VERSION.SDK_INT >= 26) {
			manager(context).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			return new Notification.Builder(context, CHANNEL_ID);
		}
		return new Notification.Builder(context);
	}
}
