/*
 * Grid adapter where each cell shows an entry's time and unit in two text views, both colored by
 * the entry's selected flag. The two views are found once, when a cell is inflated, and kept in a
 * Holder stored as the view's tag, so reused cells skip the lookups.
 */
package com.dalrono.android.maclock.widget.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.SleepTimeDomain;

import java.util.ArrayList;

/**
 * 贪睡时间表格：每格显示分钟数和单位，选中的一格高亮
 */
public class MytimeGridViewAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SleepTimeDomain> list;

	public MytimeGridViewAdapter(Context context, ArrayList<SleepTimeDomain> list) {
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
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.setting_time_item, null);
			holder = new Holder();
			holder.num = (TextView) convertView.findViewById(R.id.sleep_num_tv);
			holder.danwei = (TextView) convertView.findViewById(R.id.sleep_danwei_tv);
			// Reused views must carry this Holder as their tag, because the else branch casts it
			// back.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		SleepTimeDomain domain = list.get(position);
		holder.num.setText(domain.getTime());
		holder.danwei.setText(domain.getDanwei());
		// Both texts are recolored on every bind, so a recycled cell drops the previous entry's
		// highlight.
		int color = context.getResources().getColor(
				domain.isSelected() ? R.color.sound_item_selected : R.color.setting_switch_color);
		holder.num.setTextColor(color);
		holder.danwei.setTextColor(color);
		return convertView;
	}

	private class Holder {
		TextView num;
		TextView danwei;
	}
}
