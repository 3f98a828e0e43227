/*
 * Fills a theme grid in one of two modes set by where. In local mode (where 0) the first entry
 * shows the bundled default image and the others decode saved files; the check mark follows the
 * theme_use_id preference, where -1 means the default. In any other mode each cell shows a
 * download count, a downloaded badge looked up per theme, and an ImageCacheView tagged with its
 * image path. The four-argument constructor also makes the adapter the grid's scroll listener.
 * Bitmaps for visible cells then load on first display or when scrolling stops, and pending
 * download tasks are cancelled while the grid moves.
 */
package com.dalrono.android.maclock.widget.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.Theme;
import com.dalrono.android.maclock.constants.AlarmConstants;
import com.dalrono.android.maclock.util.BitmapWorkerTask;
import com.dalrono.android.maclock.util.ImageApplication;
import com.dalrono.android.maclock.util.ImageCacheManager;
import com.dalrono.android.maclock.util.ImageCacheView;
import com.dalrono.common.theme.domain.ThemeDomain;
import com.dalrono.common.theme.manager.ThemeManager;
import com.dalrono.common.util.share.ShareManager;

import java.io.File;
import java.util.List;

public class ThemeAdapter extends BaseAdapter implements AbsListView.OnScrollListener{
	
	private Context context;
	private List<Theme> list;
	private int where;  //where==0 ,当前为本地皮肤适配器 ; 否则为在线皮肤适配器；
	private GridView gridView;
	private ImageCacheManager mManager;
	private int mFirstVisibleItem;  //GridView第一项
	private int mVisibleItemCount; //可见项个数
	/**
	 * Static, so it is shared by every instance: only the first onScroll with visible items
	 * triggers the initial load, until something resets the flag.
	 */
	public static boolean isFirstEnter = true;
	
	/**
	 * This constructor leaves gridView and mManager unset and registers no scroll listener, so the
	 * lazy loading below never runs for it.
	 */
	public ThemeAdapter(Context context, List<Theme> list, int where){
		this.context = context;
		this.list = list;
		this.where = where;
	}
	public ThemeAdapter(Context context, List<Theme> list, int where, GridView gridView){
		this.context = context;
		this.list = list;
		this.where = where;
		this.gridView = gridView;
		mManager = ImageApplication.getInstance().getCacheManager();
		gridView.setOnScrollListener(this);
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
	public View getView(final int position, View convertView,ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.theme_gridview_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.theme_img);
			holder.onlineImageView = (ImageCacheView) convertView.findViewById(R.id.theme_online_img);
			holder.imageSelectView = (ImageView) convertView.findViewById(R.id.theme_select_img);
			holder.textView = (TextView) convertView.findViewById(R.id.theme_name_tv);
			holder.downLayout = (LinearLayout) convertView.findViewById(R.id.theme_down_layout);
			holder.themeDownNum = (TextView) convertView.findViewById(R.id.theme_down_num_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if (where == 0) { //本地皮肤状态
			holder.imageView.setVisibility(View.VISIBLE);
			holder.onlineImageView.setVisibility(View.GONE);
			holder.downLayout.setVisibility(View.GONE);
			if (position == 0) {
				holder.imageView.setBackgroundResource(list.get(position).getImgResId());
				//如果没有使用过在线皮肤，id为默认id
				if (ShareManager.getInstance(context).getIntValue("theme_use_id",-1) == -1) {
					holder.imageSelectView.setVisibility(View.VISIBLE);
					holder.imageSelectView.setBackgroundResource(R.drawable.skin_selected);
				} else {
					holder.imageSelectView.setVisibility(View.GONE);
			    }
				holder.textView.setText(list.get(position).getTheme_name());
			} else{
				// For a theme with id 12 the name is "online120.jpg", which is then read from
				// AlarmConstants.IMAGE_PATH.
				StringBuffer sb = new StringBuffer();
				sb.append("online");
				sb.append(list.get(position).getId()+"");
				sb.append("0.jpg");
				String name = sb.toString();
				Log.i("AAA", "name="+name);
				File file = new File(AlarmConstants.IMAGE_PATH+name);
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				BitmapDrawable db = new BitmapDrawable(bitmap);
				holder.imageView.setBackgroundDrawable(db);
				Log.i("AAA", "BOOLEAN="+(ShareManager.getInstance(context).getIntValue("theme_use_id",-1)!=-1));
				
				if (ShareManager.getInstance(context).getIntValue("theme_use_id",-1) == -1) {
					holder.imageSelectView.setVisibility(View.GONE);
				} else {
					// Marks only the entry whose id equals the stored theme_use_id.
					if (list.get(position).getId() == ShareManager.getInstance(context).getIntValue("theme_use_id",-1)) {
						holder.imageSelectView.setVisibility(View.VISIBLE);
						holder.imageSelectView.setBackgroundResource(R.drawable.skin_selected);
					} else {
						holder.imageSelectView.setVisibility(View.GONE);
					}
				}
				holder.textView.setText(list.get(position).getTheme_name());
			}
		} else {  //在线皮肤使用方式，加载在线图片
			Log.i("AAA", "==========");
			holder.downLayout.setVisibility(View.VISIBLE);
			// A theme counts as downloaded when its stored record has isSelect "1"; binding then
			// also sets the item's select flag as a side effect.
			if(getDownMessage(list.get(position).getId())){
				list.get(position).setSelect(true);
				holder.imageSelectView.setVisibility(View.VISIBLE);
 			    holder.imageSelectView.setBackgroundResource(R.drawable.hava_down_img);
			} else {
				holder.imageSelectView.setVisibility(View.GONE);
			}
			holder.textView.setText(list.get(position).getTheme_name());
			holder.imageView.setVisibility(View.GONE);
			holder.onlineImageView.setVisibility(View.VISIBLE);
			// loadBitmaps uses this tag with findViewWithTag to find the view again.
			holder.onlineImageView.setTag(list.get(position).getTheme_path());
			holder.themeDownNum.setText(list.get(position).getDownNumber()+"");
			// Positions 0 through 5 pass false as the last setImageUrl argument, and later
			// positions pass true.
			if(position > 5){
				holder.onlineImageView.setImageUrl(list.get(position).getTheme_path(), R.drawable.online_theme_normal_icon,true);
			} else {
				holder.onlineImageView.setImageUrl(list.get(position).getTheme_path(), R.drawable.online_theme_normal_icon,false);
			}
		}
		return convertView;
	}
	
	private class ViewHolder{
		ImageView imageView;
		ImageView imageSelectView;
		TextView textView;
		ImageCacheView onlineImageView;
		LinearLayout downLayout;
		TextView themeDownNum;
	}
	
	/**
	 * Returns false when no record exists for tid, when its flag is null, or when the flag is
	 * anything other than "1".
	 */
	private boolean getDownMessage(int tid){
		boolean b;
		ThemeDomain domain = ThemeManager.queryThemeOne(context, tid);
		if (domain != null && domain.getTheme_isSelect() != null){
			if (domain.getTheme_isSelect().equals("1")) {
				b = true;
			} else {
				b = false;
			}
		} else {
			b = false;
		}
		return b;
	}
	
	   /**
     * 当滚动状态改变时调用
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // 仅当GridView静止时才去加载图片，GridView滑动时取消所有正在下载的任务
        if (scrollState == SCROLL_STATE_IDLE) {
            // Uses the range saved by the latest onScroll, since this callback carries no
            // positions.
            loadBitmaps(mFirstVisibleItem, mVisibleItemCount);
        } else {
            cancelAllTasks();
        }
    }

    /**
     * GridView滚动的时候调用的方法
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        mFirstVisibleItem = firstVisibleItem;
        mVisibleItemCount = visibleItemCount;
        // 首次进入时在这里开启加载任务
        if (isFirstEnter && visibleItemCount > 0) {
        	Log.i("AAA", "==========2="+firstVisibleItem+";;;"+visibleItemCount);
            loadBitmaps(firstVisibleItem, visibleItemCount);
            isFirstEnter = false;
        }
    }

    /**
     * 加载Bitmap对象。此方法会在缓存中检查所有屏幕中可见的ImageCacheView的对象，
     * 如果某个ImageCacheView的tag中自带的图片URL在缓存中找不到，
     * 就会调用setBitmap去加载这些图片。
     * @param firstVisibleItem
     *            第一个可见的ImageView的下标
     * @param visibleItemCount
     *            屏幕中总共可见的元素数.
     */
    private void loadBitmaps(int firstVisibleItem, int visibleItemCount) {
        try {
            // Covers firstVisibleItem up to but excluding first plus count, so 4 and 6 cover
            // positions 4 through 9. Empty paths are skipped. A cached bitmap is set directly;
            // otherwise setBitmap loads it. Views already scrolled away give a null lookup and are
            // passed over.
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                String imageUrl = list.get(i).getTheme_path();
                if (!TextUtils.isEmpty(imageUrl)) {
                    Bitmap bitmap = mManager.getBitmapFromMemoryCache(imageUrl);
                    ImageCacheView imageView = (ImageCacheView) gridView.findViewWithTag(imageUrl);
                    if (imageView != null) {
                        if (bitmap == null) {
                            imageView.setBitmap(imageUrl);
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        } catch (Exception e) {
        	 // Any exception, such as an index past the list end, ends the whole pass, so the
        	 // remaining cells in that range are not loaded this time.
        	 e.printStackTrace();
        }
    }

    /**
     * 取消所有正在下载或等待下载的任务。
     */
    public void cancelAllTasks() {
    	// Reads the task collection from the ImageCacheManager singleton rather than from
    	// mManager, and skips the loop when there is none.
    	if (ImageCacheManager.getInstance().getTaskCollection() != null) {
    		for (BitmapWorkerTask task : ImageCacheManager.getInstance().getTaskCollection()) {
    			task.cancel(false);
    		}
    	}
    }

}
