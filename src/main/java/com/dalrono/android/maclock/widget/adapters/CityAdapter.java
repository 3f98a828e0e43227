/*
 * List adapter over the city list passed in, kept as is, with one row per entry showing its
 * getCname value. Rows are reused when the list view passes back a convertView, and the name view
 * is looked up again on every bind.
 */
package com.dalrono.android.maclock.widget.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.common.weather.domain.HotcityDomain;

import java.util.List;

/**
 * 热门城市列表：每行显示一个城市名称
 */
public class CityAdapter extends BaseAdapter {

	private Context context;
	private List<HotcityDomain> citys;

	public CityAdapter(Context context, List<HotcityDomain> citys) {
		this.context = context;
		this.citys = citys;
	}

	@Override
	public int getCount() {
		return citys.size();
	}

	@Override
	public Object getItem(int position) {
		return citys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, so they change whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.city_list_item, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.list_city_name);
		name.setText(citys.get(position).getCname());
		return convertView;
	}
}
