/*
 * Grid adapter that shows each entry's count as text and colors it by the entry's selected flag.
 * The list is kept as passed in, so changes to it appear once the grid is refreshed.
 */
package com.dalrono.android.maclock.widget.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.TimesDomain;

import java.util.ArrayList;

/**
 * 贪睡次数表格：每格显示次数，选中的一格高亮
 */
public class MycountGridViewAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TimesDomain> list;

	public MycountGridViewAdapter(Context context, ArrayList<TimesDomain> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.times_item, null);
		}
		tv = (TextView) convertView.findViewById(R.id.sleep_times_tv);
		TimesDomain domain = list.get(position);
		tv.setText(String.valueOf(domain.getCount()));
		// The color is set on every bind, selected or not. Without this, a recycled cell would
		// keep the color of the entry it showed before.
		tv.setTextColor(context.getResources().getColor(
				domain.isIselected() ? R.color.sound_item_selected : R.color.setting_switch_color));
		return convertView;
	}
}
