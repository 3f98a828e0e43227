/*
 * Shows full-size theme previews in a ViewPager, with one inflated page per list entry. With type
 * -1 each entry's theme_path names an asset, which is decoded and set as the image. With any other
 * type it names a file under AlarmConstants.IMAGE_PATH, decoded and set as the view's background.
 * Pages are removed when the pager discards them, and the returned page view doubles as the key
 * that isViewFromObject compares.
 */
package com.dalrono.android.maclock.widget.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.Theme;
import com.dalrono.android.maclock.constants.AlarmConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ThemePagerAdapter extends PagerAdapter {
	private Context context;
	private List<Theme> list;
	private int type =-1;
	
	public ThemePagerAdapter(Context context, List<Theme> list, int type) {
		this.context = context;
		this.list = list;
		this.type = type;
	}

	@Override
	public Object instantiateItem(View view, int position) {
		View inflate = View.inflate(context, R.layout.theme_detail_page_layout, null);
		ImageView imgView = (ImageView) inflate.findViewById(R.id.theme_detail_page_iv);
		if(type ==-1){ //本地使用配置
			AssetManager am = context.getResources().getAssets();
			// If opening the asset throws, the stack trace is printed and in stays null, which is
			// why the close below is guarded.
			InputStream in = null;
			try {
				in = am.open(list.get(position).getTheme_path());
			} catch (IOException e) {
				e.printStackTrace();
			}
			Bitmap bmp = BitmapFactory.decodeStream(in);
			imgView.setImageBitmap(bmp);	
			try {
				if(in != null){
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{   //在线皮肤，从图片目录加载已保存的图片
			// IMAGE_PATH and theme_path are joined by plain concatenation with no separator added.
			File file = new File(AlarmConstants.IMAGE_PATH+list.get(position).getTheme_path());
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			BitmapDrawable db = new BitmapDrawable(bitmap);
			imgView.setBackgroundDrawable(db);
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
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
