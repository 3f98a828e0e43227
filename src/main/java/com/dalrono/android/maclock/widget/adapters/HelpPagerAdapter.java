/*
 * Pages through four fixed help images in a ViewPager, inflating one page per position and
 * removing it when the pager discards it. Only the last page shows a back button, pinned
 * bottom-center with a margin scaled to the screen height passed in.
 */
package com.dalrono.android.maclock.widget.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrono.android.maclock.R;

public class HelpPagerAdapter extends PagerAdapter {
	private Context context;
	private int[] arrImg = new int[] { R.drawable.help_01, R.drawable.help_02,
			R.drawable.help_03, R.drawable.help_04 };
	/**
	 * Holds the button of the page instantiated most recently, which need not be the page on
	 * screen.
	 */
	private ImageView backButton;
	private int screenHeight;

	public HelpPagerAdapter(Context context, int screenHeight) {
		this.context = context;
		this.screenHeight = screenHeight;
	}

	@Override
	public Object instantiateItem(View view, int position) {
		View inflate = View.inflate(context, R.layout.help_page, null);
		ImageView imgView = (ImageView) inflate.findViewById(R.id.help_page_imageView);
		imgView.setBackgroundResource(arrImg[position]);
		backButton = (ImageView) inflate.findViewById(R.id.help_back);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// The margin is one fourteenth of the height, for example 1400 px gives 100 px; integer
		// division drops any remainder.
		rl.bottomMargin = screenHeight/14;
		backButton.setLayoutParams(rl);
		// With four images, only position 3 shows the button.
		if (position == arrImg.length-1) {
			backButton.setVisibility(View.VISIBLE);
		} else {
			backButton.setVisibility(View.GONE);
		}
		((ViewPager) view).addView(inflate);
		return inflate;
	}

	@Override
	public void destroyItem(View container, int position, Object child) {
		((ViewPager) container).removeView((View) child);
	}

	@Override
	public int getCount() {
		return arrImg.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This identity check works because instantiateItem returns the page view itself as the
		// key.
		return view == object;
	}
}
