/*
 * Shows a placeholder drawable and fills in a bitmap by URL from the shared ImageCacheManager.
 * With waiting true only the memory cache is read; otherwise a BitmapWorkerTask is started and its
 * message with what 1000 reaches mHandler, which sets the bitmap. isNeedSaveToSd defaults to true
 * and is read when each task is created, so setNotSaveToSd must be called before setBitmap.
 */
package com.dalrono.android.maclock.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageCacheView extends ImageView {
	private ImageCacheManager mManager;
	private Context mContext;
	private boolean isNeedSaveToSd = true;
	
	public ImageCacheView(Context context) {
		super(context);
		init(context);
	}

	public ImageCacheView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ImageCacheView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mManager = ImageApplication.getInstance().getCacheManager();
	}
	
	/**
	 * 设置不需要存入SD卡
	 */
	public void setNotSaveToSd() {
		isNeedSaveToSd = false;
	}
	
	/**
	 * waiting为true时只从内存缓存中取图，取不到则显示默认图片；否则显示默认图片并提交线程任务
	 * 
	 * @param url
	 * @param drawableId
	 * @param waiting
	 */
	public void setImageUrl(String url, int drawableId, boolean waiting) {
		if (waiting) {
			Bitmap bitmap = mManager.getBitmapFromMemoryCache(url);
			if (bitmap == null) {
				setImageDrawable(mContext.getResources().getDrawable(drawableId));
			} else {
				setImageBitmap(bitmap);
			}
		} else {
			setImageDrawable(mContext.getResources().getDrawable(drawableId));
			setBitmap(url);
		}
	}

	public void setBitmap(String url) {
		// Before layout the measured width is 0, and the task then decodes at full size.
		new BitmapWorkerTask(mHandler, getMeasuredWidth(),isNeedSaveToSd).execute(url);
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1000:
				Bitmap bitmap = (Bitmap) msg.obj;
				// A null result leaves the placeholder in place.
				if (bitmap != null) {
					setImageBitmap(bitmap);
				}
				break;
			default:
				break;
			}
		}
	};
}
