package com.dalrono.android.maclock.util;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/**
 * 锁屏层：把闹钟页面作为一个盖在锁屏之上的全屏窗口加到 Activity 的窗口上
 */
public class LockLayer {

	private WindowManager mWindowManager;
	private View mLockView;
	private WindowManager.LayoutParams mLockViewLayoutParams;
	private boolean isLocked = false;

	/** 每个闹钟页面使用自己的窗口 */
	public static LockLayer getInstance(Activity act) {
		return new LockLayer(act);
	}

	private LockLayer(Activity act) {
		mWindowManager = act.getWindowManager();
		mLockViewLayoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				PixelFormat.OPAQUE);
	}

	public void setLockView(View v) {
		mLockView = v;
	}

	public synchronized void lock() {
		if (mLockView != null && !isLocked) {
			mWindowManager.addView(mLockView, mLockViewLayoutParams);
			isLocked = true;
		}
	}

	public synchronized void unlock() {
		if (mLockView != null && isLocked) {
			mWindowManager.removeView(mLockView);
			isLocked = false;
		}
	}
}
