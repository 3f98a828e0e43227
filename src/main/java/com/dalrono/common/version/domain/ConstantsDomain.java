/*
 * Holds an id and a version code to compare against, both as Strings. The class itself does no
 * parsing or comparing.
 */
package com.dalrono.common.version.domain;

/**
 * 公共参数表 commoncontants 的一行
 */
public class ConstantsDomain {
	private String id;
	private String compareVersionCode;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCompareVersionCode() {
		return compareVersionCode;
	}

	public void setCompareVersionCode(String compareVersionCode) {
		this.compareVersionCode = compareVersionCode;
	}
}
