package com.dalrono.android.maclock.util;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用对象：保存图片缓存，记下打开的主要界面，退出时把它们全部关闭。
 */
public class ImageApplication extends Application {

	private static ImageApplication instance;

	private List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static ImageApplication getInstance() {
		return instance;
	}

	public ImageCacheManager getCacheManager() {
		return ImageCacheManager.getInstance();
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** 安全退出：关闭记下的界面并结束进程 */
	@Override
	public void onTerminate() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
		super.onTerminate();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
