/*
 * Shows one month as a grid: a row of weekday headers, then blank cells up to the first day, then
 * the days, with today highlighted. The month field always sits on day 1 of the shown month.
 * showMonth moves it and asks DayAdapter to redraw. The adapter reads month on every call to size
 * and fill the grid, so the two must stay in step.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;

import java.util.Calendar;

/**
 * 日历：显示一个月的日期，今天高亮，可翻到上一月、下一月
 */
public class CalendarActivity extends Activity implements View.OnClickListener {

	private TextView titleTv;
	private GridView gridView;
	private ImageView backBtn;
	private ImageView leftImg;
	private ImageView rightImg;
	private TextView todayBtn;

	/** 当前显示的月份（日为1） */
	private Calendar month;
	private DayAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_main);
		titleTv = (TextView) findViewById(R.id.title_tv);
		gridView = (GridView) findViewById(R.id.calendar_main);
		backBtn = (ImageView) findViewById(R.id.back_btn);
		leftImg = (ImageView) findViewById(R.id.left_img);
		rightImg = (ImageView) findViewById(R.id.right_img);
		todayBtn = (TextView) findViewById(R.id.today_btn);
		backBtn.setOnClickListener(this);
		leftImg.setOnClickListener(this);
		rightImg.setOnClickListener(this);
		todayBtn.setOnClickListener(this);
		// The adapter is created before showMonth because showMonth calls
		// adapter.notifyDataSetChanged(); month is set before setAdapter, so the grid's first
		// getCount already has a month.
		adapter = new DayAdapter();
		showMonth(0);
		gridView.setAdapter(adapter);
	}

	/** 按偏移量换月，0 回到本月 */
	private void showMonth(int offset) {
		// Offset 0, or the first call, rebuilds from today with the day set to 1. Because the day
		// stays 1, add(MONTH) never has to clamp, and blank() always measures the month's first
		// weekday.
		if (offset == 0 || month == null) {
			month = Calendar.getInstance();
			month.set(Calendar.DAY_OF_MONTH, 1);
		}
		// For offset 0 this adds nothing and leaves the current month.
		month.add(Calendar.MONTH, offset);
		titleTv.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v == backBtn) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		} else if (v == leftImg) {
			showMonth(-1);
		} else if (v == rightImg) {
			showMonth(1);
		} else if (v == todayBtn) {
			showMonth(0);
		}
	}

	/** 前7格为星期，之后为本月1号前的空格和各日 */
	private class DayAdapter extends BaseAdapter {
		private final String[] weeks = { "日", "一", "二", "三", "四", "五", "六" };

		/**
		 * Counts the empty cells before day 1. DAY_OF_WEEK is 1 for Sunday, so a month that starts
		 * on a Wednesday (4) gets 3 blanks, which fits the Sunday-first header row.
		 */
		private int blank() {
			return month.get(Calendar.DAY_OF_WEEK) - 1;
		}

		@Override
		public int getCount() {
			// For example, a 30-day month that starts on a Wednesday needs 7 + 3 + 30 = 40 cells.
			return 7 + blank() + month.getActualMaximum(Calendar.DAY_OF_MONTH);
		}

		@Override
		public Object getItem(int position) {
			// Maps a cell to its day number. With 3 blanks, position 10 gives 10 - 7 - 3 + 1 = 1.
			// Header and blank cells give 0 or less and return null.
			int day = position - 7 - blank() + 1;
			return day > 0 ? Integer.valueOf(day) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = convertView == null ? new TextView(CalendarActivity.this)
					: (TextView) convertView;
			// A recycled view keeps the gravity, padding and colours of its last use, so they are
			// reset here before the cell is styled.
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 12, 0, 12);
			tv.setBackgroundColor(0);
			tv.setTextColor(Color.parseColor("#666666"));
			Object day = getItem(position);
			if (position < 7) {
				tv.setText(weeks[position]);
				tv.setTextColor(Color.parseColor("#2fbde1"));
			} else if (day == null) {
				tv.setText("");
			} else {
				tv.setText(day.toString());
				Calendar today = Calendar.getInstance();
				// Only a cell whose year, month and day all match the current date is highlighted;
				// the same day number in another month stays plain.
				if (today.get(Calendar.YEAR) == month.get(Calendar.YEAR)
						&& today.get(Calendar.MONTH) == month.get(Calendar.MONTH)
						&& today.get(Calendar.DAY_OF_MONTH) == (Integer) day) {
					tv.setBackgroundColor(getResources().getColor(R.color.ToDayText));
					tv.setTextColor(Color.WHITE);
				}
			}
			return tv;
		}
	}
}
