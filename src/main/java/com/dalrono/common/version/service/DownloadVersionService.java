/*
 * Downloads a new package on a worker thread and reports through a single notification.
 * onStartCommand reads the address from shared preferences, posts a 0% progress notification and
 * starts the thread. download streams the response into the file from getApkFile, refreshing
 * progress in steps of at least five points, then posts success or failure under the same id and
 * stops the service. On success, tapping the notification sends an ACTION_VIEW intent for a
 * content URI that the nested ApkProvider answers by opening that same file read-only.
 */
package com.dalrono.common.version.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.RemoteViews;

import com.dalrono.android.maclock.R;
import com.dalrono.common.util.share.ShareManager;
import com.dalrono.common.version.contants.DownloadContants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本：地址取自共享参数 DOWNLOAD_URL_KEY，通知栏显示进度，下载完成后点通知安装
 */
public class DownloadVersionService extends Service {

	/**
	 * Shared by the progress and result notifications, so each post replaces the previous one
	 * instead of adding another.
	 */
	private static final int NOTIFY_ID = 0x7d1;
	private static final String CHANNEL_ID = "version_download";
	public static final String APK_TYPE = "application/vnd.android.package-archive";
	/** 安装包通过本应用的 ApkProvider 交给安装程序 */
	public static final String APK_AUTHORITY = "com.dalrono.android.maclock.apk";

	/**
	 * Null until onStartCommand sets it; showProgress and showResult both depend on it being set
	 * before they run.
	 */
	private NotificationManager nm;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification channels exist from API 26 on. builder() passes CHANNEL_ID on those
		// versions, so the channel must be created before the first notify.
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.softwareUpgrading), NotificationManager.IMPORTANCE_LOW));
		}
		// With the empty default, new URL throws, so the catch block posts the failure
		// notification.
		final String url = ShareManager.getInstance(this).getStringValue(
				DownloadContants.DOWNLOAD_URL_KEY, "");
		showProgress(0);
		new Thread() {
			public void run() {
				download(url);
			}
		}.start();
		return START_NOT_STICKY;
	}

	public static File getApkFile(Context context) {
		File dir = context.getExternalFilesDir(null);
		// Falls back to internal storage when external storage is unavailable. ApkProvider calls
		// this too, so the writer and the provider resolve the same path.
		return new File(dir == null ? context.getFilesDir() : dir, DownloadContants.APK_NAME);
	}

	private void download(String url) {
		File file = getApkFile(this);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			// A non-200 status takes the failure path instead of writing an error body into the
			// package file.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new java.io.IOException("HTTP " + conn.getResponseCode());
			}
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int len, done = 0, shown = 0;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
				done += len;
				// getContentLength returns -1 when the length is unknown, which keeps percent at 0
				// after the first notification. For example, with total 2,000,000 and done
				// 120,000, percent is 6, which reaches shown + 5 = 5, so 6% is shown and the next
				// update waits for 11%.
				int percent = total > 0 ? done * 100 / total : 0;
				if (percent >= shown + 5) {
					shown = percent;
					showProgress(percent);
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			showResult(true);
		} catch (Exception e) {
			Log.e("公共模块", "新版本下载失败:" + e.getMessage());
			// Removes a partial file so a truncated package is not left behind for the provider to
			// serve.
			file.delete();
			showResult(false);
		}
		stopSelf();
	}

	private Notification.Builder builder() {
		Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this, CHANNEL_ID)
				: new Notification.Builder(this);
		return b.setSmallIcon(R.drawable.ic_launcher);
	}

	private void showProgress(int percent) {
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_item);
		views.setTextViewText(R.id.notificationTitle,
				getString(percent == 0 ? R.string.startDownloading : R.string.downloading));
		views.setTextViewText(R.id.notificationPercent, percent + "%");
		views.setProgressBar(R.id.notificationProgress, 100, percent, false);
		nm.notify(NOTIFY_ID, builder().setContent(views).setOngoing(true).build());
	}

	private void showResult(boolean ok) {
		Notification.Builder b = builder().setAutoCancel(true)
				.setContentTitle(getString(R.string.softwareUpgrading))
				.setContentText(getString(ok ? R.string.download_ok_install : R.string.download_fail));
		if (ok) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.parse("content://" + APK_AUTHORITY + "/"
					+ DownloadContants.APK_NAME), APK_TYPE);
			// The read grant lets the installer open the content URI that ApkProvider serves. The
			// new-task flag is needed because the activity is started from outside any activity.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			b.setContentIntent(PendingIntent.getActivity(this, 0, install,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		nm.notify(NOTIFY_ID, b.build());
	}

	/**
	 * 只读地提供下载好的安装包（API 24 以上不能把 file:// 地址交给别的应用）
	 */
	public static class ApkProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Ignores the URI and the mode and opens the downloaded file read-only. If the file is
			// missing, it throws FileNotFoundException.
			return ParcelFileDescriptor.open(getApkFile(getContext()), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			return APK_TYPE;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
				String sortOrder) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
