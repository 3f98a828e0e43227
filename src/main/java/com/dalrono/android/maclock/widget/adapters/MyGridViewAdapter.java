/*
 * Backs a grid in two modes, chosen by whether an alarm is passed in. Without an alarm it shows
 * plain text cells from the data array, reusing recycled views. With an alarm it shows day-of-week
 * cells colored by the alarm's repeat flags. A click toggles that day in a local boolean copy and
 * in the alarm's DaysOfWeek, publishes the coded mask to SetAlarmAct.day and stores the days back
 * on the alarm.
 */
package com.dalrono.android.maclock.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.activity.SetAlarmAct;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;

public class MyGridViewAdapter extends BaseAdapter{
	private String[] data;
	private Context context;
	private boolean[] isRepeats;
	private AlarmDomain alarm = null;
	private AlarmDomain.DaysOfWeek days;
	
	public MyGridViewAdapter(Context context, String[] data, AlarmDomain alarm) {
		this.context = context;
		this.data = data;
		this.alarm = alarm;
		if (alarm != null) {
			days = alarm.daysOfWeek;
			// Cell positions index straight into this array, so data must not have more entries
			// than it has days.
			isRepeats = days.getBooleanArray();
		}
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (alarm == null) {
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(context, R.layout.sound_zimu_item, null);
				holder.btn = (TextView) convertView.findViewById(R.id.sound_zimu_item_tv);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.btn.setText(data[position]);
		} else {
			if (convertView == null) {
				holder = new Holder();
				convertView = View.inflate(context, R.layout.day_of_week_item, null);
				holder.btn = (TextView) convertView.findViewById(R.id.day_btn);
				holder.btn.setText(data[position]);
				// The initial color is applied only when a cell is inflated; after that the click
				// handler recolors it.
				if (isRepeats[position]) {
					holder.btn.setTextColor(context.getResources().getColor(R.color.alarm_item_name_selected));
				} else {
					holder.btn.setTextColor(Color.parseColor("#e5e5e5"));
				}
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			final Holder clickHolder = holder;
			holder.btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// isRepeats and days are updated together so that the next click reads the
					// same state the alarm holds.
					if (isRepeats[position]) {
						isRepeats[position] = false;
						days.set(position, false);
						clickHolder.btn.setTextColor(Color.parseColor("#e5e5e5"));
					} else {
						isRepeats[position] = true;
						days.set(position, true);
						clickHolder.btn.setTextColor(context.getResources().getColor(R.color.alarm_item_name_selected));
					}
					SetAlarmAct.day = days.getCoded();
					alarm.setDaysOfWeek(days);
				}
			});
		}
		return convertView;
	}
	
	private class Holder {
		TextView btn;
	}

}
