/*
 * Carries one wall post through WallMessageParser and WallDao. The like, bishi and comment counts
 * are strings, read from JSON and written to the table without conversion, and wall_id is the only
 * int.
 */
package com.dalrono.android.maclock.alarm.domain;

import java.io.Serializable;

/**
 * 墙实体类
 *
 */
public class WallDomain implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized posts readable across compatible class changes.
	 */
	private static final long serialVersionUID = -7060210544600464481L;
	/** 墙ID **/
	private int wall_id;
	/** 用户UUID **/
	private String uuid;
	/** 用户昵称 **/
	private String name;
	/** 该条墙发布时间 **/
	private String time;
	/** 墙消息 **/
	private String message;
	/** 用户的心情 **/
	private String feeling;
	/** 赞数量**/
	private String zannum;
	/** 必死数量**/
	private String bishinum;
	/** 评论数量**/
	private String comentnum;

	public int getWall_id() {
		return wall_id;
	}

	public void setWall_id(int wall_id) {
		this.wall_id = wall_id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Reads the same name field as getName, so setNicheng and setName overwrite each other.
	 */
	public String getNicheng() {
		return name;
	}

	public void setNicheng(String nicheng) {
		this.name = nicheng;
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

	public String getFeeling() {
		return feeling;
	}

	public void setFeeling(String feeling) {
		this.feeling = feeling;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Stored as a string, so callers must parse it before doing any arithmetic.
	 */
	public String getZannum() {
		return zannum;
	}

	public void setZannum(String zannum) {
		this.zannum = zannum;
	}

	public String getComentnum() {
		return comentnum;
	}

	public void setComentnum(String comentnum) {
		this.comentnum = comentnum;
	}

	public String getBishinum() {
		return bishinum;
	}

	public void setBishinum(String bishinum) {
		this.bishinum = bishinum;
	}

}
