/*
 * Reacts to system broadcasts: boot starts AlarmNotify and clears the saved snooze, screen-off
 * releases the CPU wake lock, and a date change resets the stored "ChatCount" to 0. Whatever the
 * action, it then turns off expired alarms and schedules the next alert through
 * CalculateAlarmTime. If sleep reminders are enabled, it also sends AlarmNotify its notify action
 * at once.
 */
package com.dalrono.android.maclock.alarm.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalrono.android.maclock.alarm.service.AlarmNotify;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.SettingInfo;
import com.dalrono.android.maclock.util.WakeLockUtil;
import com.dalrono.common.util.share.ShareManager;

public class AlarmInitReceiver extends BroadcastReceiver {
	/**
	 * AlarmKlaxon's call listener does not stop the ringing while this equals 2; this class only
	 * gives it the initial 0.
	 */
	public static int state = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.i("BBB", "action="+action);
		if (action.equals("android.intent.action.BOOT_COMPLETED")) {
			context.startService(new Intent(context, AlarmNotify.class));
						//清除上次保存的数据
			CalculateAlarmTime.saveSnoozeAlert(context, -1, -1L);
		}else if(action.equals("android.intent.action.SCREEN_OFF")){
			//屏幕灭屏回调后释放cpu锁
			WakeLockUtil.releaseCpuLock();
		}else if(action.equals("android.intent.action.DATE_CHANGED")){
			//日期跟新后把每天访问的次数跟新为0
			ShareManager.getInstance(context).SetIntValue("ChatCount", 0);
		}
		//软件被卸载时记录包名
		if(intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")){  
		    // For a package-removed broadcast the data string is the removed package's "package:"
		    // URI, and here it is only logged.
		    String packageName = intent.getDataString();
		    Log.i("BBB", "卸载了:" + packageName + "包名的程序");
		}
		
		//无论是系统启动还是日期改变，都跟新闹钟信息
		CalculateAlarmTime.disableExpiredAlarms(context);
        CalculateAlarmTime.setNextAlert(context);
        
        //助眠提醒
        if(SettingInfo.getIntance(context).isSleepNotify()){
	    	Intent notifyIntent = new Intent(context, AlarmNotify.class);
	        notifyIntent.setAction("com.dalrono.android.maclock.Alarm_NOTIFY");
	        //唤醒助眠提醒服务的PendingIntent
	        PendingIntent operation= PendingIntent.getService(context, 0, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	        try {
				operation.send();
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
        }
	}

}
