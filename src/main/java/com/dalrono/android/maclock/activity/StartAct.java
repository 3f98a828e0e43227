/*
 * Acts as the launch screen: it starts background services, then after a 2-second timer sends the
 * user to either the help screens or the main alarm screen. The timer runs on its own thread and
 * only posts a message, so the version check and screen switch run in the handler on the main
 * thread. A stored version code decides the target screen and sets the "first_use" flag that other
 * screens read.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.service.AlarmNotify;
import com.dalrono.android.maclock.constants.AlarmConstants;
import com.dalrono.android.maclock.util.AppUtil;
import com.dalrono.android.maclock.util.FileCacheManager;
import com.dalrono.android.maclock.util.ImageUtil;
import com.dalrono.android.maclock.util.SettingInfo;
import com.dalrono.common.dbhelp.DBManager;
import com.dalrono.common.service.BackendService;
import com.dalrono.common.util.share.ShareManager;

import java.util.Timer;
import java.util.TimerTask;

import kf.cya.qyw;

public class StartAct extends Activity {

	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and can start activities.
	 */
	private Handler handler = new Handler() {

		private Intent intent;

		public void handleMessage(Message msg) {

			// A missing code reads as 1. For example, with 3 stored and version 4 installed, the
			// help path runs once and stores 4, and the next launch compares 4 with 4 and opens
			// AlarmAct.
			int app_code = ShareManager.getInstance(StartAct.this).getIntValue(
					"code", 1);

			int app_new_code = AppUtil.getVersionCode(StartAct.this);
			if (app_new_code > app_code) {
				ShareManager.getInstance(StartAct.this).SetIntValue("code",
						AppUtil.getVersionCode(StartAct.this));

				ShareManager.getInstance(StartAct.this).SetIntValue("first_use",
						1);
				// On an upgrade, cached ring and image files are deleted before the help screens
				// open with flag 1.
				FileCacheManager.delAllFile(AlarmConstants.RING_PATH);
				FileCacheManager.delAllFile(AlarmConstants.IMAGE_PATH);
				intent = new Intent(StartAct.this, HelpActivity.class);
				intent.putExtra("flag", 1);
			} else {
				ShareManager.getInstance(StartAct.this).SetIntValue("first_use",
						2);
				intent = new Intent(StartAct.this, AlarmAct.class);
			}

			startActivity(intent);
			// finish comes before the transition override, so this splash screen is removed and
			// the push-left animation covers the switch.
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	};

	/**
	 * Runs on the Timer's thread, so it only sends an empty message and leaves all UI work to the
	 * handler.
	 */
	private TimerTask task = new TimerTask() {
		public void run() {
			Message message = new Message();
			handler.sendMessage(message);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);

		SettingInfo info = SettingInfo.getIntance(this);
		// The AlarmNotify service starts only while sleep notification is enabled in SettingInfo.
		if (info.isSleepNotify()) {
			Intent intent = new Intent(this, AlarmNotify.class);
			startService(intent);
		}
		DBManager.createInstance(this);

		ImageUtil.initAlertBkgImg(StartAct.this);
		// The static context is set before startService, so it is already in place when the
		// service is created.
		BackendService.context = this;
		Intent intent = new Intent(this, BackendService.class);
		startService(intent);

		// 定义一个计时器
		Timer timer = new Timer();
		// 过几秒后运行这个计时器
		timer.schedule(task, 2000);

		qyw.a(this);
	}
}
