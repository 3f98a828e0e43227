/*
 * Plain holder for one city's name, code and parent link, storing whatever strings callers pass,
 * with no checks.
 */
package com.dalrono.common.weather.domain;

/**
 * 城市信息（pid 为所属省份的 id）
 */
public class CityDomain {

	private String id;
	private String pid;
	private String cname;
	/**
	 * The city code is kept as text, so leading zeros in a code survive.
	 */
	private String ccode;
	private String pinying;

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getCcode() {
		return ccode;
	}

	public void setCcode(String ccode) {
		this.ccode = ccode;
	}

	public String getPinying() {
		return pinying;
	}
}
