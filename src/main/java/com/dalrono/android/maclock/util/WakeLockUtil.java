package com.dalrono.android.maclock.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * 响铃和贪睡时持有的 CPU 锁（只有一个，重复申请不会多占）
 */
public class WakeLockUtil {
	private static PowerManager.WakeLock sCpuWakeLock;

	/**
	 * @param screenOn true 时同时点亮屏幕（响铃），false 时只保持 CPU 运行（贪睡）
	 */
	public static synchronized void acquireCpuWakeLock(Context context, boolean screenOn) {
		if (sCpuWakeLock != null) {
			return;
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		int flags = screenOn ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE : PowerManager.PARTIAL_WAKE_LOCK;
		sCpuWakeLock = pm.newWakeLock(flags, "maclock:alarm");
		sCpuWakeLock.acquire();
	}

	public static synchronized void releaseCpuLock() {
		if (sCpuWakeLock != null) {
			sCpuWakeLock.release();
			sCpuWakeLock = null;
		}
	}
}
