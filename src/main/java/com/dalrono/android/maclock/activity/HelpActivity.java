/*
 * Shows paged help screens in a ViewPager whose adapter is given the display height. The flag
 * extra passed by the caller decides where to go on exit. Both the exit control and the back key
 * go through back().
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.widget.adapters.HelpPagerAdapter;
import com.dalrono.common.util.share.ShareManager;

public class HelpActivity extends Activity {

	private Context context;

	// elements

	private ViewPager viewPager;

	/** 从那边过来的 */
	private int flag;

	/** 屏幕高度 */
	private int screenHeight;

	// adapter
	private HelpPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		initViews();
	}

	private void initViews() {
		context = this;

		screenHeight = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();

		adapter = new HelpPagerAdapter(context, screenHeight);
		viewPager = (ViewPager) findViewById(R.id.help_viewpager);

		viewPager.setAdapter(adapter);

		// A missing extra defaults to 1, so callers that pass nothing get the return-to-AlarmAct
		// behaviour.
		flag = getIntent().getIntExtra("flag", 1);

	}

	public void helpExit(View v) {
		back();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("AAA","count="+event.getRepeatCount());
			// Only the first key-down counts (repeat count 0), so holding back does not call
			// back() repeatedly.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				back();
			}
		return false;
	}
	
	private void back(){
		Log.i("AAA","first="
				+ ShareManager.getInstance(context).getIntValue(
						"first_use", 0));
		//1 从启动页过来 要返回对应的activity
		if(flag == 1){
				Intent intent = new Intent();
				intent.setClass(context, AlarmAct.class);
				// CLEAR_TOP removes any activities above an existing AlarmAct in the task instead
				// of stacking another copy on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else {
			overridePendingTransition(R.anim.push_right_in,
		R.anim.push_right_out);
		}
		finish();
	}

}
