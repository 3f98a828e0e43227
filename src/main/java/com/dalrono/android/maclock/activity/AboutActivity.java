/*
 * Shows the about screen. Tapping one of the five rows opens AboutItemActivity with that row's
 * position as the "item" extra, and the back button closes the screen with a slide-right
 * animation. onCreate makes this activity the one click listener for every row and for the back
 * button, and onClick tells them apart by view id.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;

/**
 * 关于：每一行打开 AboutItemActivity，"item" 为该行的序号（1 到 5）
 */
public class AboutActivity extends Activity implements View.OnClickListener {

	private static final int[] ITEM_IDS = { R.id.about_tv1, R.id.about_tv2,
			R.id.about_tv3, R.id.about_tv4, R.id.about_tv5 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		for (int id : ITEM_IDS) {
			((TextView) findViewById(id)).setOnClickListener(this);
		}
		((ImageView) findViewById(R.id.back_btn)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return;
		}
		for (int i = 0; i < ITEM_IDS.length; i++) {
			if (v.getId() == ITEM_IDS[i]) {
				Intent intent = new Intent(this, AboutItemActivity.class);
				// The array index is shifted by one, so the third row (i = 2) sends item 3.
				intent.putExtra("item", i + 1);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		}
	}
}
