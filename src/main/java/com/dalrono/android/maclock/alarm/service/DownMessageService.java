/*
 * Downloads a theme's images. A start intent gives a theme id, list position, URL and image count.
 * A background thread fetches images 0 to count−1 from the URL's directory, saves each as
 * "online<id><i>.jpg", and updates the theme's download count. The handler then broadcasts
 * "update.online.theme" with the id and position and stops the service.
 */
package com.dalrono.android.maclock.alarm.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.dalrono.android.maclock.alarm.task.ThemeDataTask;
import com.dalrono.android.maclock.util.DownResAndSave;

public class DownMessageService extends Service {
	/**
	 * The worker thread reports completion only while this is 1.
	 */
	public static int OK = 1;
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Intent intent = new Intent();
			intent.setAction("update.online.theme");
			intent.putExtra("id", msg.arg1);
			intent.putExtra("position", msg.arg2);
			sendBroadcast(intent);
			// stopSelf() without a start id ends the service as soon as any one download reports.
			stopSelf();
		};
	};
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();

	}
	@Override
	public void onStart(final Intent intent, int startId) {
		super.onStart(intent, startId);
		getMessage(intent);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void getMessage(final Intent intent) {
		if(intent != null){
			// Kept per start and handed to the handler in the message, so a later start does not
			// change them.
			final int id = intent.getIntExtra("id", 0);
			final int position = intent.getIntExtra("position", 0);
			String path = intent.getStringExtra("down_url");
			if(path == null){
				return;
			}
			// Everything after the last "/" is dropped, e.g. "themes/12/cover.jpg" becomes
			// "themes/12/"; a path without "/" gives an empty prefix.
			int i = path.lastIndexOf("/");
			final String url_path = path.substring(0, i+1);
			final int number = intent.getIntExtra("num", 0);
			// A missing or non-positive count starts no thread and sends no broadcast.
			if(path != null && number > 0){
				new Thread(){
					public void run() {
						for (int i = 0; i < number; i++) {
							StringBuffer sb = new StringBuffer();
							sb.append("online");
							sb.append(id+"");
							// For theme 12 and image 3 the saved name is "online123.jpg", fetched
							// from the prefix plus "3.jpg".
							sb.append(i+".jpg");
							String name = sb.toString();
							Log.i("AAA", "---"+url_path+i+".jpg");
							DownResAndSave.downImage(DownMessageService.this, url_path+i+".jpg", name);
						}
						ThemeDataTask.upThemeDownNumber(DownMessageService.this, id);
						if(OK == 1){
							Message msg = new Message();
							msg.arg1 = id;
							msg.arg2 = position;
							handler.sendMessage(msg);
						}
						super.run();
					};
				}.start();
			}
		}
	}

}
