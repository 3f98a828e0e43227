/*
 * Mutable holder for one comment shown on a wall: id, display name, time text and message. Each
 * field has a plain getter and setter with no checks, so unset fields stay 0 or null.
 */
package com.dalrono.android.maclock.alarm.domain;

/**
 * 墙评论实体类
 *
 */
public class WallCommentDomain {

	/** 评论ID **/
	private int id;
	/** 评论人名字，回复时为"某某回复某某:" **/
	private String name;
	/** 评论时间 **/
	private String time;
	/** 评论内容 **/
	private String message;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
