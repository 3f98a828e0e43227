/*
 * Binds a list of wall comments into rows that show the author, a shortened time and the message,
 * each row with a button for composing a reply. getView reuses recycled rows through a ViewHolder
 * kept as the view tag. The reply handler builds a "me回复author" prefix from the stored nickname,
 * or from the user name when there is no nickname. It then starts SubmitCommentActivity for result
 * with request code 100 and the static wall id from WallDetailActivity. The context must be an
 * Activity, because it is cast to one when the reply starts.
 */
package com.dalrono.android.maclock.widget.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.activity.SubmitCommentActivity;
import com.dalrono.android.maclock.activity.WallDetailActivity;
import com.dalrono.android.maclock.alarm.domain.WallCommentDomain;
import com.dalrono.common.util.share.ShareManager;

import java.util.List;

public class WalCommentAdapter extends BaseAdapter {
	private List<WallCommentDomain> list;
	private Context context;
	
	public WalCommentAdapter(Context _conetxt, List<WallCommentDomain> _list) {
		context = _conetxt;
		list = _list;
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
			convertView = View.inflate(context, R.layout.wall_comment_item_layout, null);
			holder.name = (TextView) convertView.findViewById(R.id.wall_comment_name_tv);
			holder.time = (TextView) convertView.findViewById(R.id.wall_comment_time_tv);
			holder.message = (TextView) convertView.findViewById(R.id.wall_comment_content_tv);
			holder.comment = (Button) convertView.findViewById(R.id.wall_comment_detail_iv);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		final WallCommentDomain domain = list.get(position);
		holder.name.setText(domain.getName());
		// Drops the last three characters, measured on the trimmed length, so "12:30:45" becomes
		// "12:30"; the time must have at least three characters.
		String showTime = domain.getTime().substring(0, domain.getTime().trim().length()-3);
		holder.time.setText(showTime);
		holder.message.setText(domain.getMessage());
		
		// The listener is set again on every bind because recycled rows carry the listener of an
		// earlier position; it captures this position's domain.
		holder.comment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String name = "";
				if(!TextUtils.isEmpty(ShareManager.getInstance(context).getStringValue("user_nickname", ""))){
					name = ShareManager.getInstance(context).getStringValue("user_nickname", "");
				} else {
					name = ShareManager.getInstance(context).getStringValue("user_name", "");
				}
				// An author already of the form "A回复B" is cut to "A" and gets a trailing colon
				// ("me回复A:"); a plain author "B" gives "me回复B" without one.
				if (domain.getName().contains("回复")) {
					String strName = domain.getName().split("回复")[0];
					name = name + "回复" + strName + ":";
				} else {
					name = name + "回复" + domain.getName();
				}
				Intent intent = new Intent(context, SubmitCommentActivity.class);
				intent.putExtra("name", name);
				intent.putExtra("wall_id", WallDetailActivity.wall_id);
				((Activity) context).startActivityForResult(intent, 100);
				((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		return convertView;
	}
	
	class ViewHolder {
		TextView name;
		TextView time;
		TextView message;
		Button comment;
	}

}
