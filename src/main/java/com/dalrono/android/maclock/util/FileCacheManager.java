package com.dalrono.android.maclock.util;

import android.os.Environment;

import java.io.File;

/**
 * 图片文件缓存管理：每个图片URL对应缓存目录下的一个固定文件
 */
public class FileCacheManager {
	public static String FILE_CACHE_DIR = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/tiexin_cache/";
	//缓存目录中最多保留的文件数
	private static final int MAX_FILE_COUNT = 200;

	/**
	 * 根据图片URL得到缓存文件路径
	 */
	public static String getImagePath(String url) {
		String name = url.replaceAll("[^A-Za-z0-9.]", "_");
		return FILE_CACHE_DIR + name;
	}

	/**
	 * 确保目录存在，文件过多时删除最早的一半
	 */
	public static boolean cleanDir(String dir) {
		File folder = new File(dir);
		if (!folder.exists()) {
			return folder.mkdirs();
		}
		File[] files = folder.listFiles();
		if (files != null && files.length > MAX_FILE_COUNT) {
			java.util.Arrays.sort(files, new java.util.Comparator<File>() {
				@Override
				public int compare(File a, File b) {
					return Long.valueOf(a.lastModified()).compareTo(b.lastModified());
				}
			});
			for (int i = 0; i < files.length / 2; i++) {
				files[i].delete();
			}
		}
		return true;
	}

	/**
	 * 删除目录下的所有文件
	 */
	public static void delAllFile(String dir) {
		File folder = new File(dir);
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				delAllFile(file.getAbsolutePath());
			}
			file.delete();
		}
	}
}
