/*
 * Holds a province's name and code as plain strings. CityDomain points back to a province by its
 * id through pid.
 */
package com.dalrono.common.weather.domain;

/**
 * 省份信息
 */
public class ProvinceDomain {

	private String id;
	private String pname;
	private String pcode;
	private String pinying;

	public void setId(String id) {
		this.id = id;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public String getPinying() {
		return pinying;
	}
}
