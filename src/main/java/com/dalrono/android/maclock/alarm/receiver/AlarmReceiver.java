/*
 * Handles alarm broadcasts. "alarm_killed" is ignored and "cancel_snooze" clears the saved snooze.
 * The alert action rebuilds the AlarmDomain from raw parcel bytes, updates its enabled state or
 * the next schedule, opens AlarmAlertFullScreen, and starts AlarmKlaxon to ring. It then posts an
 * ongoing notification that reopens the full-screen activity. Static fields of SetAlarmAct and
 * AlarmAlertFullScreen are read and written here, so their current state decides which branches
 * run.
 */
package com.dalrono.android.maclock.alarm.receiver;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.util.Log;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.activity.AlarmAlertFullScreen;
import com.dalrono.android.maclock.activity.SetAlarmAct;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.alarm.service.AlarmKlaxon;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.NotifyUtil;
import com.dalrono.android.maclock.util.SettingInfo;

public class AlarmReceiver extends BroadcastReceiver {

    private final static int STALE_WINDOW = 30 * 60 * 1000;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("BBB", "111action="+intent.getAction());
		//清除重复的闹钟
        if ("alarm_killed".equals(intent.getAction())) {
            // AlarmKlaxon sends this action when it replaces or stops a ringing alarm, and the
            // receiver does nothing with it.
            return;
        }else if("cancel_snooze".equals(intent.getAction())){
        	CalculateAlarmTime.saveSnoozeAlert(context, -1, -1L);
        	return;
        }
        
        AlarmDomain alarm = null;
        if("com.dalrono.android.maclock.ALARM_ALERT".equals(intent.getAction())){
            // Unmarshal the alarm from the raw bytes ourselves.
            final byte[] data = intent.getByteArrayExtra("intent.extra.alarm_raw");
            if (data != null) {
                Parcel in = Parcel.obtain();
                in.unmarshall(data, 0, data.length);
                in.setDataPosition(0);
                alarm = AlarmDomain.CREATOR.createFromParcel(in);
            }

            // Without the byte extra nothing is disabled, scheduled or shown.
            if (alarm == null) {
                return;
            }

            // Disable this alarm
            CalculateAlarmTime.disableSnoozeAlert(context, alarm.id);
            // A one-shot alarm is switched off, while a repeating one has its next occurrence
            // scheduled instead.
            if(!alarm.daysOfWeek.isRepeatSet()){
            	CalculateAlarmTime.enableAlarm(context, alarm.id, false);
            }else{
            	CalculateAlarmTime.setNextAlert(context);
            }
            long now = System.currentTimeMillis();
            // The alert is dropped only when the current time is more than 1,800,000,000 ms past
            // alarm.time and SetAlarmAct.test is 0.
            if(now > 1800000000L + alarm.time && SetAlarmAct.test==0){
            	return;
            }
            // In test mode within that window, the alarm held by the open full-screen activity
            // loses its snooze, the ringing service is stopped, and an update broadcast is sent
            // before the new alert is shown.
            if(now < 1800000000L + alarm.time && SetAlarmAct.test==1){  //全屏幕;
            	CalculateAlarmTime.disableSnoozeAlert(context, AlarmAlertFullScreen.mAlarm.id);
            	context.stopService(new Intent(context,AlarmKlaxon.class));
            	Intent intentAlrm = new Intent("com.ristore.update.alert.action");
            	context.sendBroadcast(intentAlrm);
            }
            KeyguardManager km = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
            if(km.inKeyguardRestrictedInputMode()){
            }
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's context;
            // NO_USER_ACTION keeps this automatic launch from counting as a user leaving the
            // previous activity.
            Intent fullScreenIntent = new Intent(context, AlarmAlertFullScreen.class);
            fullScreenIntent.putExtra("alarm_id", alarm.id);
            fullScreenIntent.putExtra("intent.extra.alarm", alarm);
            fullScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            context.startActivity(fullScreenIntent);
            
            //**************************
             // 注销当前闹钟
            CalculateAlarmTime.disableSnoozeAlert(context, alarm.id);
            if(alarm.daysOfWeek.getCoded() == 0){
                // Disable the alarm if it does not repeat.
            	CalculateAlarmTime.enableAlarm(context, alarm.id, false);
            }else{
                // Enable the next week's alarm.
            	CalculateAlarmTime.setNextAlert(context);
            }
            // 声明警铃
            intent=new Intent("com.dalrono.android.maclock.ALARM_ALERT").setClass(context, AlarmKlaxon.class);
        	// AlarmKlaxon reads this parcelable extra and stops itself if it is missing.
        	intent.putExtra("intent.extra.alarm", alarm);
        	context.startService(intent);
            
			SettingInfo.getIntance(context).setTest(false);
			//**************************
            Intent fullIntent = new Intent(context, AlarmAlertFullScreen.class);
	        fullIntent.putExtra("intent.extra.alarm", alarm);
	        // Using alarm.id as the request code gives each alarm its own PendingIntent, and the
	        // same id below makes a repeat alert replace its own notification.
	        PendingIntent pendingIntent = PendingIntent.getActivity(context, alarm.id, fullIntent, PendingIntent.FLAG_IMMUTABLE);
	        CharSequence label = alarm.label;
	        Notification notification = NotifyUtil.builder(context).setSmallIcon(R.drawable.notify_icon)
	        		.setWhen(alarm.time).setContentTitle(label).setContentText(
	                		context.getString(R.string.alarm_notify_text)).setContentIntent(pendingIntent).build();
	        // The ongoing flag keeps the notification from being swiped away while the alarm is
	        // active.
	        notification.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONGOING_EVENT;
	        notification.defaults |= Notification.DEFAULT_LIGHTS;
	        NotifyUtil.manager(context).notify(alarm.id, notification);
	        // If the full-screen activity is already showing, its ring area is made touchable
	        // again with the snooze text so the new alert can be snoozed.
	        if(AlarmAlertFullScreen.ringLayout != null){
	        	AlarmAlertFullScreen.click_flag = false;
	        	AlarmAlertFullScreen.ringLayout.setClickable(true);
	        	AlarmAlertFullScreen.ringMsg.setText(R.string.touch_snooze);
	        }
        }
	}
}
