/*
 * Lets the user write a wall post: it shows today's date, time and weekday, offers a grid of mood
 * images, and on submit sends the text with the mood text matching the grid's selected position.
 * Submission runs on a background thread behind a progress dialog, and its integer result is
 * posted to handler as the message code, which dismisses the dialog and reports the outcome.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.DaysOfWeek;
import com.dalrono.android.maclock.alarm.task.SubmitWallDataTask;
import com.dalrono.android.maclock.util.EmotionParser;
import com.dalrono.android.maclock.util.MyProgressDialogUtil;
import com.dalrono.android.maclock.util.TimeUtil;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.android.maclock.widget.adapters.WallImageAdapter;
import com.dalrono.common.util.common.CommonNetworkUtil;

import java.util.Calendar;

public class WriteWallActivity extends Activity implements View.OnClickListener {
	private Context context;
	private ImageView back;
	private GridView gridView;
	private WallImageAdapter adapter;
	private TextView month, time, week;
	private EditText contentEd;
	private Button btn;
	/**
	 * Mood text sent with the post; filled in on each submit.
	 */
	private String xinqing = null;
	private EmotionParser parser;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_wall_layout);
		initViews();
	}

	private void initViews() {
		context = this;
		parser = new EmotionParser(context);
		back = (ImageView) findViewById(R.id.back_btn);
		month = (TextView) findViewById(R.id.write_wall_month);
		time = (TextView) findViewById(R.id.write_wall_time);
		week = (TextView) findViewById(R.id.write_wall_week);
		gridView = (GridView) findViewById(R.id.mywall_grid);
		contentEd = (EditText) findViewById(R.id.my_wall_feel_ed);
		btn = (Button) findViewById(R.id.my_wall_ok_iv);
		btn.setOnClickListener(this);
		back.setOnClickListener(this);
		initGridViewData();
		gridView.setSelector(new ColorDrawable(0));// 去掉GridView选中时的黄色背景

		Calendar calendar = Calendar.getInstance();

		// Calendar months start at 0, hence m + 1 below.
		int m = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.get(Calendar.HOUR_OF_DAY);
		calendar.get(Calendar.MINUTE);
		// Characters 11 to 15 of TimeUtil's timestamp; for a yyyy-MM-dd HH:mm:ss layout this is
		// HH:mm.
		String timeStr = TimeUtil.getCurrentTime().substring(11, 16);
		month.setText((m + 1) + "月" + day + "日");
		time.setText(timeStr);
		Log.i("AAA", "num=" + calendar.get(Calendar.DAY_OF_WEEK));
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7 while dayList starts at Monday: Sunday
		// maps to index 6 and every other day to value - 2, so Wednesday = 4 gives index 2.
		week.setText(calendar.get(Calendar.DAY_OF_WEEK) == 1 ? DaysOfWeek.dayList[6]
				: DaysOfWeek.dayList[calendar.get(Calendar.DAY_OF_WEEK) - 2]
						+ "");
	}

	private void initGridViewData() {
		adapter = new WallImageAdapter(context);
		gridView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if (v == btn) {
			submitWall();
		} else if (back == v) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
	}

	private void submitWall() {
		if (CommonNetworkUtil.checkNetwork(context) != CommonNetworkUtil.NO_NETWORK) {
			final String content = contentEd.getText().toString();
			// WallImageAdapter.pos is static and holds the grid selection; it must lie within
			// mEmotionTexts.
			xinqing = EmotionParser.mEmotionTexts[WallImageAdapter.pos];
			// Empty text is rejected locally without a request; whitespace-only text still passes.
			if (!TextUtils.isEmpty(content)) {
				MyProgressDialogUtil.showDialog(context, null);
				new Thread() {
					public void run() {
						int result = SubmitWallDataTask.submitWallData(context,
								xinqing, content);
						Log.i("AAA", "============" + result);
						Message msg = new Message();
						// The task's return value is used directly as the message code.
						msg.what = result;
						handler.sendMessage(msg);
						super.run();
					}
				}.start();
			} else {
				ToastUtil.showToast(context, "发表内容不能为空");
			}
		} else {
			ToastUtil.showToast(context, "网络不可用");
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// The dialog is dismissed for every result, including codes the switch ignores.
			MyProgressDialogUtil.dismissDialog(context);
			switch (msg.what) {
			// 对上传信息设置提示信息和隐藏进度条
			case -1:
				ToastUtil.showToast(context, "服务器异常！");
				break;
			case 1:
				// Only success clears the input, so failed text stays for another try.
				contentEd.setText("");
				ToastUtil.showToast(context, "发表贴心墙成功！");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onDestroy() {
		// Asks ToastUtil to cancel its toast before the screen goes away.
		ToastUtil.cancelToast();
		super.onDestroy();
	}
}
