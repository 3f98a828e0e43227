/*
 * Plain holder for one ringtone: an int id, path, name and author with getters and setters, plus
 * three flag strings whose meaning is not set here.
 */
package com.dalrono.common.ring.domain;

/**
 * 铃声：ring表的一行，或在线列表的一项
 */
public class RingDomain {

	private int id;//铃声id
	private String path;//铃声地址
	private String name;//铃声名称
	private String author;//铃声作者
	/**
	 * The flags are carried as unchecked strings; nothing in this class reads or validates them.
	 */
	private String flag1;
	private String flag2;
	private String flag3;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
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
