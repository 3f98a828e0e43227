package com.dalrono.android.maclock.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.util.HashSet;
import java.util.Set;

/**
 * 图片内存缓存管理：以图片URL为键的LruCache，以及正在执行的下载任务集合
 */
public class ImageCacheManager {
	private static ImageCacheManager instance;
	private LruCache<String, Bitmap> mMemoryCache;
	private Set<BitmapWorkerTask> taskCollection;

	private ImageCacheManager() {
		// 使用最大可用内存的1/8作为缓存大小
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
		taskCollection = new HashSet<BitmapWorkerTask>();
	}

	public static synchronized ImageCacheManager getInstance() {
		if (instance == null) {
			instance = new ImageCacheManager();
		}
		return instance;
	}

	public Bitmap getBitmapFromMemoryCache(String key) {
		if (key == null) {
			return null;
		}
		return mMemoryCache.get(key);
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (key != null && bitmap != null && getBitmapFromMemoryCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public Set<BitmapWorkerTask> getTaskCollection() {
		return taskCollection;
	}

	/**
	 * 按要求的宽度对图片文件进行压缩解码
	 */
	public static Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int inSampleSize = 1;
		if (reqWidth > 0 && options.outWidth > reqWidth) {
			inSampleSize = Math.round((float) options.outWidth / (float) reqWidth);
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}
}
