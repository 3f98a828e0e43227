/*
 * Holder for one chat message row, with getters and setters and no logic. Every field, including
 * the database id, is a String. The flag fields carry the codes listed on them, and nothing here
 * checks those values.
 */
package com.dalrono.common.chat.domain;

/**
 * 聊天信息实体类（对应chat表）
 *
 */
public class ChatDomain {

	/** 数据库ID **/
	private String id;
	private String nKind;
	private String nType;
	/** 消息内容 **/
	private String message;
	/** 消息时间 **/
	private String dateTime;
	private String showTime;
	/** 0:待提交, 1:已提交/已接收 **/
	private String flag1;
	/** 0:收到的消息(左边), 其他:自己发的(右边) **/
	private String flag2;
	/** 0:客服回复, 2:公告 **/
	private String flag3;

	/**
	 * Getters return whatever was set, or null for fields never assigned, so callers reading flag
	 * codes must allow for null.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getnKind() {
		return nKind;
	}

	public void setnKind(String nKind) {
		this.nKind = nKind;
	}

	public String getnType() {
		return nType;
	}

	public void setnType(String nType) {
		this.nType = nType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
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
