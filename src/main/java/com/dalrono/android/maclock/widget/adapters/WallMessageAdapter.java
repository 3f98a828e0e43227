/*
 * List adapter where each row shows an entry's name and time, plus its message with the comment,
 * like and dislike counts appended. Views are found once per inflated row and cached in a
 * ViewHolder tag. The list is read directly on each call.
 */
package com.dalrono.android.maclock.widget.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.WallDomain;

import java.util.ArrayList;

/**
 * 贴心墙列表适配器：每行显示名字、时间、内容和评论/赞/鄙视数。
 * 直接读调用者的列表，列表在外面改动后调用notifyDataSetChanged即可。
 */
public class WallMessageAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<WallDomain> list;

	public WallMessageAdapter(Context context, ArrayList<WallDomain> list) {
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.txwall_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.txwall_username);
			holder.time = (TextView) convertView.findViewById(R.id.txwall_time);
			holder.message = (TextView) convertView.findViewById(R.id.txwall_message);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		WallDomain wall = list.get(position);
		holder.name.setText(wall.getName());
		holder.time.setText(wall.getTime());
		// The counts go on a second line after the message. For example, message "hi" with counts
		// 3, 5 and 0 gives "hi", a newline, then "评论(3)  赞(5)  鄙视(0)". A null message prints as
		// "null".
		holder.message.setText(wall.getMessage() + "\n评论(" + wall.getComentnum() + ")  赞("
				+ wall.getZannum() + ")  鄙视(" + wall.getBishinum() + ")");
		return convertView;
	}
}
