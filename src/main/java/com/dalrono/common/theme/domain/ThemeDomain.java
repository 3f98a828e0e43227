/*
 * Plain holder for one theme row, with getters and setters and no logic. The id and picture count
 * are ints, while the theme number and selected marker are strings, so callers compare the marker
 * as text.
 */
package com.dalrono.common.theme.domain;

/**
 * <p>Title:主题表 theme 对应的业务类</p>
 * <p>Description:id 保存的是 THEME_ID</p>
 */
public class ThemeDomain {
	private int id;
	private String theme_path;
	private String theme_name;
	private String theme_number;
	/**
	 * The only numeric field besides id; it reads 0 until set, since int fields default to zero.
	 */
	private int theme_pic_number;
	private String theme_isSelect;
	private String flag1;
	private String flag2;
	private String flag3;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTheme_path() {
		return theme_path;
	}

	public void setTheme_path(String theme_path) {
		this.theme_path = theme_path;
	}

	public String getTheme_name() {
		return theme_name;
	}

	public void setTheme_name(String theme_name) {
		this.theme_name = theme_name;
	}

	public String getTheme_number() {
		return theme_number;
	}

	public void setTheme_number(String theme_number) {
		this.theme_number = theme_number;
	}

	public int getTheme_pic_number() {
		return theme_pic_number;
	}

	public void setTheme_pic_number(int theme_pic_number) {
		this.theme_pic_number = theme_pic_number;
	}

	public String getTheme_isSelect() {
		return theme_isSelect;
	}

	public void setTheme_isSelect(String theme_isSelect) {
		this.theme_isSelect = theme_isSelect;
	}

	public String getFlag1() {
		return flag1;
	}

	public void setFlag1(String flag1) {
		this.flag1 = flag1;
	}

	public String getFlag2() {
		return flag2;
	}

	public void setFlag2(String flag2) {
		this.flag2 = flag2;
	}

	public String getFlag3() {
		return flag3;
	}

	public void setFlag3(String flag3) {
		this.flag3 = flag3;
	}
}
