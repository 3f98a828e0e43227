/*
 * Shows a sleep-notification prompt that grows into place, lets the user mark "don't notify me",
 * and saves the result when it closes. The two close buttons save the same value, so either one
 * turns the sleep notification off when the mark is set and on when it is not. A background thread
 * ends the screen after 60 seconds whether or not the user has answered.
 */
package com.dalrono.android.maclock.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.util.SettingInfo;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

public class SleepNotifyAct extends FinalActivity {
	
	@ViewInject(click = "btnClick", id = R.id.know_btn)
	ImageView knowBtn;
	
	@ViewInject(click = "btnClick", id = R.id.no_notify_btn)
	ImageView noBtn;
	
	@ViewInject(click = "btnClick", id = R.id.close_dialog)
	ImageView close;
	
	@ViewInject(click = "btnClick", id = R.id.not_alert_me_tv)
	TextView not_alert_me_tv;

	/**
	 * 1 means "don't notify me" is marked, and 0 means it is not. It starts at 0, so closing
	 * without touching it keeps the notification on.
	 */
	private int tag = 0;

	private View layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sleep_notify);
		// The first child of the content frame is the root of sleep_notify, so the whole prompt
		// animates as one.
		layout = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		layout.startAnimation(setAnim());
		// close automatically after one minute
		new Thread(new Runnable() {

			public void run() {
				try {
					Thread.sleep(60000);
					finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void btnClick(View v) {
		if (v == close) {
			// For example, with tag 1 this saves false and the sleep notification turns off.
			SettingInfo.getIntance(this).setSleepNotify(tag != 1);
			finish();
		} else if (v == knowBtn) {

			SettingInfo.getIntance(this).setSleepNotify(tag == 1 ? false : true);
			finish();
		} else if (v == noBtn || v == not_alert_me_tv) {
			// The image and the text both flip the same mark, and the image background shows its
			// current state.
			if (tag == 1) {
				noBtn.setBackgroundResource(R.drawable.charging_dialog_no_alert_me);
				tag = 0;
			} else {
				noBtn.setBackgroundResource(R.drawable.charging_dialog_no_alert_me_press);
				tag = 1;
			}
		}

	}

	@Override
	public void finish() {
		super.finish();
		outAnim();
	}

	/**
	 * Grows from zero size out of the top-left corner while sliding up from 100 pixels below its
	 * place, accelerating over 2000 ms.
	 */
	private AnimationSet setAnim() {
		int startY = 100;
		int duration = 2000;
		AnimationSet anim = new AnimationSet(false);
		anim.setInterpolator(new AccelerateInterpolator());
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f,
				1.0f);
		anim.addAnimation(scaleAnimation);
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f,
				0.0f, startY, 0);
		anim.setInterpolator(new AccelerateInterpolator());
		anim.addAnimation(translateAnimation);
		anim.setDuration(duration);
		anim.setStartOffset(0);
		return anim;
	}

	/**
	 * Builds a 2000 ms accelerating fade from fully opaque to fully transparent.
	 */
	private AlphaAnimation outAnim() {
		int duration = 2000;
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setInterpolator(new AccelerateInterpolator());
		anim.setDuration(duration);
		return anim;
	}

}
