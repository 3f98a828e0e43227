/*
 * Shows one item of an "about" screen, chosen by the "item" int extra: item 4 shows a text layout,
 * item 5 shows a fixed background image, and any other value picks an image from
 * AlarmConstants.about_bgs. The back button and the back key both close the screen with a
 * slide-right animation.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.constants.AlarmConstants;

public class AboutItemActivity extends Activity {
	private ImageView iv;
	private Button btn;
	private LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_item_layout);
		initViews();
		getMessage();
	}

	private void initViews() {
		iv = (ImageView) findViewById(R.id.about_item_iv);
		btn = (Button) findViewById(R.id.about_back_btn);
		layout = (LinearLayout) findViewById(R.id.about_tv);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}
		});
	}

	/**
	 * A missing extra defaults to 1, which reads index 0 of about_bgs. Any other value besides 4
	 * and 5 must be between 1 and the array length, or the lookup goes out of bounds.
	 */
	private void getMessage() {
		int i = getIntent().getIntExtra("item", 1);
		if (i == 4) {
			iv.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
		} else if (i == 5) {
			iv.setVisibility(View.VISIBLE);
			iv.setBackgroundResource(R.drawable.jinshan_bg);
			layout.setVisibility(View.GONE);
		} else {
			iv.setVisibility(View.VISIBLE);
			iv.setBackgroundResource(AlarmConstants.about_bgs[i - 1]);
			layout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The screen is finished here, but the key is still passed on to the default handling
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

}
