/*
 * Loads one image by URL off the main thread, trying the shared memory cache, then a cached file,
 * then the network, and reports the bitmap through a Handler message whose what is 1000. Each task
 * adds itself to the cache manager's task collection when built and removes itself in
 * onPostExecute. isNeedSaveToSd picks the route: when true the download is written to a file and
 * decoded from it, scaled to width if that is nonzero; when false the stream is decoded straight
 * into the memory cache and read back from there.
 */
package com.dalrono.android.maclock.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从网络获取图片
 */
public class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
	private ImageCacheManager mManager;
	private int width;
	private Handler handler;
	private boolean isNeedSaveToSd;
	
	public BitmapWorkerTask(Handler handler,int width,boolean isNeedSaveToSd) {
		this.width = width;
		this.handler = handler;
		this.isNeedSaveToSd = isNeedSaveToSd;
		mManager = ImageApplication.getInstance().getCacheManager();
		// Registered before execute() runs; onPostExecute removes it again, so the collection
		// holds the tasks that have not yet delivered a result.
		mManager.getTaskCollection().add(this);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// Only the first argument is read; extra URLs passed to execute() are ignored.
		String imageUrl = params[0];
		Bitmap imageBitmap = mManager.getBitmapFromMemoryCache(imageUrl);
		// 如果在内存中没有寻找到缓存，则尝试在SD卡中寻找，如果SD卡中也没有找到，则从网络获取对应图片
		if (imageBitmap == null) {
			imageBitmap = loadImage(imageUrl);
		}
		return imageBitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		Message msg = new Message();
		msg.what = 1000;
		msg.obj = result;
		// Sent even when result is null, so the receiver must check obj; what 1000 is the code
		// ImageCacheView's handler matches.
		handler.sendMessage(msg);
		mManager.getTaskCollection().remove(this);
	}

	/**
	 * 先判断图片是否在本地存在，如果不存在则在网络获取并缓存到本地，如果存在则从本地获取，并返回对应图片
	 * @param imageUrl
	 * @return
	 */
	private Bitmap loadImage(String imageUrl) {
		// 内存中没有该图片，尝试从本地存储读取
		File imageFile = new File(FileCacheManager.getImagePath(imageUrl));
		// The file path is checked even when isNeedSaveToSd is false; downloadImage then never
		// writes it, so unless a file is already there every memory miss goes to the network.
		if (!imageFile.exists()) {
			// 本地不存在，从网络下载
			downloadImage(imageUrl);
		}
		if (imageUrl != null) {
			if (!isNeedSaveToSd) {
				// Reads back what downloadImage put in the memory cache; null if the download or
				// the decode failed.
				return mManager.getBitmapFromMemoryCache(imageUrl);
			}
			Bitmap bitmap = null;
			// A width of 0 means the caller had no measured width, so the file is decoded at full
			// size.
			if (width != 0) {
				// 根据View的宽度，把图片压缩成对应宽度大小
				bitmap = ImageCacheManager.decodeSampledBitmapFromFile(
						imageFile.getPath(), width);
			} else {
				bitmap = BitmapFactory.decodeFile(imageFile.getPath());
			}
			if (bitmap != null) {
				mManager.addBitmapToMemoryCache(imageUrl, bitmap);
				return bitmap;
			}
		}
		return null;
	}

	/**
	 * 从URL上下载图片，需要时保存到SD卡，否则放入内存缓存
	 * @param imageUrl 网络图片路径
	 */
	private void downloadImage(String imageUrl) {
		// The mount state is only logged; the download and the file write go ahead either way.
		String isMonted = Environment.getExternalStorageState();
		if (isMonted.equals(Environment.MEDIA_MOUNTED)) {
			Log.d("TAG", "monted sdcard");
		} else {
			Log.d("TAG", "has no sdcard");
		}
		HttpURLConnection conn = null;
	    BufferedInputStream bis = null;
	    BufferedOutputStream bos = null;
	    try { 
	        URL url = new URL(imageUrl);
	        conn = (HttpURLConnection) url.openConnection();
	        // Connect within 5 s (5 * 1000 ms) and read within 15 s, otherwise an exception lands
	        // in the catch below.
	        conn.setConnectTimeout(5 * 1000);
	        conn.setReadTimeout(15 * 1000);
	        conn.setDoInput(true);
	        conn.setDoOutput(false);
	        bis = new BufferedInputStream(conn.getInputStream());
	        if (isNeedSaveToSd) {
	        	FileCacheManager.cleanDir(FileCacheManager.FILE_CACHE_DIR);
	        	File file = new File(FileCacheManager.getImagePath(imageUrl));
	        	FileOutputStream fos = new FileOutputStream(file);
	        	bos = new BufferedOutputStream(fos);
	        	byte[] buffer = new byte[1024];
	        	int len = 0;
	        	while ((len = bis.read(buffer)) != -1) {
	        		bos.write(buffer, 0, len);
	        		// Flushed after every chunk of up to 1024 bytes.
	        		bos.flush();
	        	}
			} else {
				Bitmap bitmap = BitmapFactory.decodeStream(bis);
				if (bitmap != null) {
					mManager.addBitmapToMemoryCache(imageUrl, bitmap);
				}
			}
	    } catch (Exception e) {
	        e.printStackTrace();
	        // A partly written file would later pass for the image: remove it, so the next load
	        // downloads it again.
	        new File(FileCacheManager.getImagePath(imageUrl)).delete();
	    } finally {
	        try {
	        	if (bis != null) {
	        		bis.close();
				}
	        	if (bos != null) {
	        		bos.close();
				}
	        	if (conn != null) {
	        		conn.disconnect();
				}
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	}
}
