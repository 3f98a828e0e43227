/*
 * Holds a hot city's name and code as plain strings. Unlike CityDomain, it has no link to a
 * province.
 */
package com.dalrono.common.weather.domain;

/**
 * 热门城市
 */
public class HotcityDomain {

	private String id;
	private String cname;
	private String ccode;
	private String pinying;

	public void setId(String id) {
		this.id = id;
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
