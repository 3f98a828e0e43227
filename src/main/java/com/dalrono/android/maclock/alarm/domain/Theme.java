/*
 * Mutable holder for one theme entry, shared by the local and online theme lists. Getters and
 * setters read and write the fields directly with no checks, so each field stays 0, false or null
 * until it is set. Which fields mean anything depends on the list that fills the object; for
 * example, only the built-in theme uses imgResId.
 */
package com.dalrono.android.maclock.alarm.domain;

/**
 * 主题列表项：本地主题与在线主题共用
 */
public class Theme {
	private int id;
	private String theme_name;
	private String theme_path; //在线主题为第一张图片地址，详情页为图片文件名
	private int number; //图片数量
	private int downNumber; //下载次数
	private boolean select; //是否已下载
	private int imgResId; //默认主题的图片资源

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTheme_name() {
		return theme_name;
	}

	public void setTheme_name(String theme_name) {
		this.theme_name = theme_name;
	}

	public String getTheme_path() {
		return theme_path;
	}

	public void setTheme_path(String theme_path) {
		this.theme_path = theme_path;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getDownNumber() {
		return downNumber;
	}

	public void setDownNumber(int downNumber) {
		this.downNumber = downNumber;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public int getImgResId() {
		return imgResId;
	}

	public void setImgResId(int imgResId) {
		this.imgResId = imgResId;
	}
}
