package com.dalrono.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.dalrono.android.maclock.alarm.task.GetHolidaysMessagseTask;
import com.dalrono.common.chat.task.SubmitChatDataTask;
import com.dalrono.common.version.manager.download.ProcessVersionDataManager;
import com.dalrono.common.version.task.AlarmRingDataTask;
import com.dalrono.common.version.task.SubmitVersionDataTask;
import com.dalrono.common.weather.manager.WeatherDataManager;

/**
 * <p>Title:后台服务</p>
 * <p>Description:本后台服务集合了需要定时执行的后台操作</p>
 * <p> 该服务每过30分钟后自动调用一次</p>
 *
 */
public class BackendService extends Service {
	
	public static Context context;

	// Holds the service's one cycle: a new start replaces it and onDestroy ends it.
	private final Handler handler = new Handler();

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	public int onStartCommand(Intent intent, int flags, int startId) {

		Log.d("公共模块", "后台服务,开始执行...");
		// handler, made with the service, is bound to the main thread's Looper, so run() and every
		// execute() below happen on the main thread, as onStartCommand does.
		
		final Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				
				// The static context must be set before the first run. If it is null, the run does
				// nothing and does not repost, so the cycle ends.
				if(context != null){
					
					//1 处理初始化数据：
					ProcessVersionDataManager.processVersionData(context);
					
					//2 提交版本信息：
					SubmitVersionDataTask submitTask = new SubmitVersionDataTask(context);
					submitTask.execute(0);
					
					//3 提交闹钟铃声版本信息：
					AlarmRingDataTask ringTask = new AlarmRingDataTask(context);
					ringTask.execute(0);
					
					//4 提交聊天数据
					SubmitChatDataTask chatTask = new SubmitChatDataTask(context);
					chatTask.execute(0);
					
					//5 获取假日的提示信息
					GetHolidaysMessagseTask holidaysMessagseTask = new GetHolidaysMessagseTask(context);
					holidaysMessagseTask.execute(0);
					
					WeatherDataManager.initDefaultWeatherData(context);
					
					//6 30分钟后再次执行：
					handler.postDelayed(this, 1000*60*30);
				}
			}
		};
		
		// The first run comes after 1 s. Each run then reposts itself after 1000*60*30 = 1,800,000
		// ms (30 min). A later onStartCommand call replaces the cycle already posted.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(runnable, 1000);
		
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
