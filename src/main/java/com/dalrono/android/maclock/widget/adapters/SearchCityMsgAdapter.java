/*
 * List adapter for city search results. Each row shows the entry's area text and uses the normal
 * color only when the entry has a city name. Rows are reused via convertView, and the name view is
 * looked up on each bind.
 */
package com.dalrono.android.maclock.widget.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.common.weather.domain.SeachAreaDomain;

import java.util.List;

/**
 * 城市搜索结果列表：每行显示"省-市"；没有城市名的行（没有相关地区）用不可点击的颜色
 */
public class SearchCityMsgAdapter extends BaseAdapter {

	private Context context;
	private List<SeachAreaDomain> areas;

	public SearchCityMsgAdapter(Context context, List<SeachAreaDomain> areas) {
		this.context = context;
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.city_list_item, null);
		}
		SeachAreaDomain area = areas.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.list_city_name);
		name.setText(area.getAreainfo());
		// A null city name only changes the text color here; this adapter does not disable the
		// row.
		name.setTextColor(context.getResources().getColor(
				area.getCityname() != null ? R.color.city_item_text_nomal
						: R.color.city_item_unclick_color));
		return convertView;
	}
}
