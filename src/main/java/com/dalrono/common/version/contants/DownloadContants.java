package com.dalrono.common.version.contants;

/**
 * 版本下载用到的常量
 */
public class DownloadContants {
	/** 新版本安装包地址在共享参数中的键 */
	public static final String DOWNLOAD_URL_KEY = "download_version_url";
	/** 下载后的安装包文件名 */
	public static final String APK_NAME = "maclock_update.apk";
}
