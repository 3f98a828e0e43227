/*
 * Holder for one feedback row. It has five String fields whose getters and setters store and
 * return values unchanged.
 */
package com.dalrono.common.version.domain;

/**
 * 意见反馈表 feedback 的一行
 */
public class FeedbackDomain {
	private String id;
	private String uuid;
	private String location;
	private String msisdn;
	/**
	 * The feedback text itself. Nothing here checks its length or emptiness, so an empty or null
	 * message is kept as given.
	 */
	private String feedback;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}
}
