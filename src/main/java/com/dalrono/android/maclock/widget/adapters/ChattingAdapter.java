/*
 * Renders chat messages as rows, using a left-aligned layout when a message's flag2 is "0" and a
 * right-aligned one for any other value, then fills in the date and text. Every call builds a new
 * row inside a fresh LinearLayout instead of reusing convertView.
 */
package com.dalrono.android.maclock.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.common.chat.domain.ChatDomain;

import java.util.List;

public class ChattingAdapter extends BaseAdapter {
	
	private Context ctx;
	private List<ChatDomain> list;
	
	public ChattingAdapter(Context ctx, List<ChatDomain> list) {
		this.ctx = ctx;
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
		ChatDomain chat = list.get(position);
		int layout = R.layout.chatting_right_layout;
		// flag2 must be non-null, since equals is called on it directly.
		if (chat.getFlag2().equals("0")){
			layout = R.layout.chatting_left_layout;
		}
		LinearLayout view = new LinearLayout(ctx);
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, inflate returns the root, so v is the wrapping LinearLayout and
		// the lookups below search the inflated content inside it.
		View v = inflater.inflate(layout, view, true);
		TextView tvDate = (TextView) v.findViewById(R.id.chat_adapter_layout_date);
		tvDate.setText(chat.getDateTime());
		TextView tvText = (TextView) v.findViewById(R.id.chat_adapter_layout_content);
		tvText.setText(chat.getMessage());
		return view;
	}

}
