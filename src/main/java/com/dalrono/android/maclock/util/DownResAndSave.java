/*
 * Downloads one URL with HttpURLConnection and streams the body into a file under
 * AlarmConstants.IMAGE_PATH, returning whether it succeeded. The call blocks until the transfer
 * ends or a timeout fires.
 */
package com.dalrono.android.maclock.util;

import android.content.Context;
import android.util.Log;

import com.dalrono.android.maclock.constants.AlarmConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络资源并保存到本地图片目录（同步执行，需在子线程调用）
 */
public class DownResAndSave {

	/**
	 * 下载图片保存为 AlarmConstants.IMAGE_PATH + fileName
	 * @return 是否保存成功
	 */
	public static boolean downImage(Context context, String url, String fileName) {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		// The File is created before the try block, so the catch can delete a partial download.
		File file = new File(AlarmConstants.IMAGE_PATH + fileName);
		try {
			File dir = new File(AlarmConstants.IMAGE_PATH);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting may take up to 5 seconds, and each read may wait up to 15 seconds.
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(15 * 1000);
			// A non-200 response returns false before any file is opened; finally still
			// disconnects.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return true;
		} catch (Exception e) {
			Log.e("DownResAndSave", "下载失败:" + url, e);
			// Removes a partly written file, so a failed download does not leave a truncated image
			// behind.
			file.delete();
			return false;
		} finally {
			// Streams are closed on every path, including the early non-200 return.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
