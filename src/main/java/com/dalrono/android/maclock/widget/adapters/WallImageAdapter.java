/*
 * Shows six fixed mood images and keeps one of them selected. The select array marks the
 * highlighted cell. A click sets only that index true, records it in static pos and shows a toast
 * from the matching emotion text. It then calls notifyDataSetChanged so that getView repaints
 * every cell's background from select. pos is static, so it is shared by all instances and keeps
 * its value after the adapter is gone.
 */
package com.dalrono.android.maclock.widget.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.util.EmotionParser;
import com.dalrono.android.maclock.util.ToastUtil;

public class WallImageAdapter extends BaseAdapter {
	
	private Context mContext;
	private int[] images = { R.drawable.kaixin, R.drawable.fanu, R.drawable.landuo, 
			R.drawable.nanguo, R.drawable.wuliao, R.drawable.wunai };
	/**
	 * One flag per image, so its length must equal images.length (six).
	 */
	private boolean[] select = new boolean[6];
	public static int pos = 0;
	
	public WallImageAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.wall_feeling_item, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.wall_feel_iv);
			holder.bg = (LinearLayout) convertView.findViewById(R.id.fell_bg_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.iv.setBackgroundResource(images[position]);
		// The background is taken from select on every bind, so recycled views show the current
		// selection.
		holder.bg.setBackgroundResource(select[position]?R.drawable.feel_02:R.drawable.feel_01);
		
		final ViewHolder viewHolder = holder;
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int iLen = images.length;
				for (int i = 0; i < iLen; i++) {
					if (i == position) {
						pos = position;
						select[i] = true;
						viewHolder.bg.setBackgroundResource(R.drawable.feel_02);
						ToastUtil.cancelToast();
						// Index i is used directly in EmotionParser.mEmotionTexts, so that array
						// must be ordered like images; substring(1, 3) keeps the characters at
						// indexes 1 and 2.
						ToastUtil.showToast(
								mContext,
								EmotionParser.mEmotionTexts[i].substring(1, 3));
					} else {
						select[i] = false;
						viewHolder.bg.setBackgroundResource(R.drawable.feel_01);
					}
				}
				// Inside the loop every background call hits the clicked cell's holder, so the
				// last write wins. This refresh is what repaints all six cells from select.
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView iv;
		LinearLayout bg;
	}

}
