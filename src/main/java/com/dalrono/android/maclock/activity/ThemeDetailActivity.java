/*
 * Shows a theme's pictures in a ViewPager and lets the user pick that theme for the alarm home
 * screen. The theme_id extra chooses the source: -1 shows five bundled skins, and any other id
 * reads that theme's row from ThemeManager and lists one picture per stored picture count. The use
 * button stores the id under "theme_use_id" in ShareManager and closes the screen.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.Theme;
import com.dalrono.android.maclock.widget.adapters.ThemePagerAdapter;
import com.dalrono.common.theme.domain.ThemeDomain;
import com.dalrono.common.theme.manager.ThemeManager;
import com.dalrono.common.util.share.ShareManager;

import java.util.ArrayList;
import java.util.List;

public class ThemeDetailActivity extends Activity implements View.OnClickListener {
	private Context context;
	private ImageView back;
	private TextView title;
	private ViewPager view;
	private int theme_id;
	private ThemePagerAdapter adapter;
	private ThemeDomain domain;
	private Button use;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_detail_layout);
		
		initViews();
		setListener();
		
		getMessage();
	}

	private void initViews() {
		context = this;
		
		back = (ImageView) findViewById(R.id.back_btn);
		title = (TextView) findViewById(R.id.theme_detail_title_tv);
		view = (ViewPager) findViewById(R.id.theme_viewpager);
		use = (Button) findViewById(R.id.use_theme_btn);
		
		// Keeps up to 3 pages on each side of the current one alive; with the negative margin
		// below, neighbouring pages stay drawn.
		view.setOffscreenPageLimit(3);
		view.setPageMargin(-150); //负边距使相邻页面部分可见
	}

	private void setListener() {
		back.setOnClickListener(this);
		use.setOnClickListener(this);
	}

	private void getMessage() {
		// ThemeActivity sends -1 for its default entry; a missing extra also falls back to -1.
		theme_id = getIntent().getIntExtra("theme_id", -1);
		List<Theme> list = new ArrayList<Theme>();
		
		if (theme_id == -1) {
			title.setText("Default");
			// Builds "skin_0.jpg" to "skin_4.jpg"; adapter mode -1 tells ThemePagerAdapter these
			// are bundled skins.
			for (int i = 0; i < 5; i++) {
				Theme theme = new Theme();
				final String path = "skin_"+i+".jpg";
				theme.setTheme_path(path);
				list.add(theme);
			}
			
			adapter = new ThemePagerAdapter(context, list, -1);
			view.setAdapter(adapter);
		} else {
			domain = ThemeManager.queryThemeOne(context, theme_id);
			title.setText(domain.getTheme_name());
			// For id 7 with 3 pictures this builds "online70.jpg", "online71.jpg" and
			// "online72.jpg"; the first is the same file ThemeActivity checks as the preview.
			for (int i = 0; i < domain.getTheme_pic_number(); i++) {
				Theme theme = new Theme();
				theme.setTheme_path("online" + theme_id + i + ".jpg");
				list.add(theme);
			}
			
			adapter = new ThemePagerAdapter(context, list, 0);
			view.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.use_theme_btn: //点击使用主题后则在闹钟首页显示该主题
			if (theme_id != -1) {
				ShareManager.getInstance(context).SetIntValue("theme_use_id", theme_id);
				// Resets the count in AlarmAct only when a downloaded theme is chosen; choosing
				// the default stores -1 and leaves it alone.
				AlarmAct.theme_count = 0;
			} else {
				ShareManager.getInstance(context).SetIntValue("theme_use_id", -1);
			}
			
			finish();
			break;

		default:
			break;
		}
	}
	
	
}
