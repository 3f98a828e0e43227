/*
 * Runs the sleep reminder. A Runnable on the handler repeats every ten minutes and loads the
 * filtered alarms. For the first alarm set between 6:00 and 9:00 that will ring in six to eight
 * hours, it opens SleepNotifyAct through a PendingIntent. The service stops itself when the
 * sleep-notify setting is turned off, and onDestroy removes the pending timer.
 */
package com.dalrono.android.maclock.alarm.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.dalrono.android.maclock.activity.SleepNotifyAct;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.SettingInfo;

import java.util.ArrayList;
import java.util.List;

public class AlarmNotify extends Service {
	private static final int HANDLER_SLEEP_NOTIFY = 1;
	/**
	 * 10 × 60 × 1000 = 600,000 ms between checks.
	 */
	private static final long TIME = 10 * 60 * 1000;
	Thread notifyThread;
	Runnable  runnable= new Runnable() {		
		@Override
		public void run() {
			threadHander();
			// Each run reposts itself, so a single post from onCreate keeps a ten-minute chain
			// going until removeCallbacks cancels it.
			handler.postDelayed(this, TIME);
		}
	};
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			AlarmDomain alarm = msg.getData().getParcelable("NOTIFY_ALARM");
			if(alarm != null){
				try {
					getPendingIntent(alarm, msg.what).send();
				} catch (PendingIntent.CanceledException e) {
					e.printStackTrace();
				}
			}
		}
	};
	@Override
	public void onCreate() {
		super.onCreate();
		handler.postDelayed(runnable, TIME);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		handler.postDelayed(runnable, TIME);
	}
	@Override
	public void onDestroy() {
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	private void threadHander(){
		SettingInfo setting = SettingInfo.getIntance(this);
		if(!setting.isSleepNotify()){
			// Stopping here leads to onDestroy, which removes the runnable that was reposted after
			// this check.
			stopSelf();
		}else{
			Cursor cursor = CalculateAlarmTime.getFilteredAlarmsCursor(getContentResolver());
	        if(cursor != null){
	        	List<AlarmDomain> alarms = new ArrayList<AlarmDomain>();
	        	while(cursor.moveToNext())alarms.add(new AlarmDomain(AlarmNotify.this,cursor));
	        	cursor.close();
	        	final int alarmNum = alarms.size();
	        	if(alarmNum == 0)return;
	        	boolean sleepNotify = setting.isSleepNotify();
	        	if(sleepNotify){
	        		sleepNotify(alarms);
	        	}
	        }
		}
	}
	private void sleepNotify(List<AlarmDomain> alarms){
		List<AlarmDomain> ringLists = new ArrayList<AlarmDomain>();
		for(AlarmDomain alarm : alarms){
			if(alarm != null){
				int hour = alarm.hour;
				// Alarms set from 6:00 to 8:59, or at exactly 9:00, qualify; 9:01 does not.
				if((hour >=6 && hour <=8)||(hour >=6 && hour == 9 &&alarm.minutes == 0)){
					ringLists.add(alarm);
				}
			}
		}
		if(ringLists != null && ringLists.size() > 0){
			for(AlarmDomain ringAlarm : ringLists){
				long offset = CalculateAlarmTime.calculateAlarm(ringAlarm) - System.currentTimeMillis();
		    	long day = offset /(1000*60*60*24);
		    	long hour = (offset%(1000*60*60*24))/(1000*60*60);
		    	long min = (offset%(1000*60*60*24)%(1000*60*60))/(1000*60);
		    	// The time to the next ring is split into days, hours and minutes, e.g. 6 h 30 min
		    	// gives day 0, hour 6, min 30 and qualifies; 8 h 0 min qualifies, but 8 h 1 min
		    	// does not.
		    	if(( day == 0 && hour <=7 && hour >=6) || (day == 0 && hour == 8 && min == 0)){//距响铃6:00~8:00
		    		Message msg = new Message();
		    		Bundle bundle = new Bundle();
		    		msg.what = HANDLER_SLEEP_NOTIFY;
		    		bundle.putParcelable("NOTIFY_ALARM", ringAlarm);
		    		msg.setData(bundle);
		    		handler.sendMessage(msg);
		    		break;//只提醒第一条符合条件的闹钟
		    	}
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// This override does not call super, so the framework's default route to onStart is not
		// taken; onStart's extra post runs only if something calls it directly.
		return START_STICKY_COMPATIBILITY;
	}
	private PendingIntent getPendingIntent(AlarmDomain alarm,int id){
		Intent intent = new Intent();
		if(id == HANDLER_SLEEP_NOTIFY){
			intent.setClass(AlarmNotify.this, SleepNotifyAct.class);
		}
		intent.putExtra("NOTIFY_ALARM", alarm);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_CANCEL_CURRENT means each reminder replaces the previous
		// PendingIntent; the handler sends it right away to open the activity.
		return PendingIntent.getActivity(AlarmNotify.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

}
