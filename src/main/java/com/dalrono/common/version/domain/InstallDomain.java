/*
 * Holder for one install row: an id, the device uuid, location, msisdn, and the installed
 * version's name and code. Each is a String stored and returned unchanged.
 */
package com.dalrono.common.version.domain;

/**
 * 安装表 install 的一行
 */
public class InstallDomain {
	private String id;
	private String uuid;
	private String location;
	private String msisdn;
	private String installversionname;
	/**
	 * The version code is a String, so comparing it with another code needs parsing first.
	 * Compared as text, "10" sorts before "9".
	 */
	private String installversioncode;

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

	public String getInstallversionname() {
		return installversionname;
	}

	public void setInstallversionname(String installversionname) {
		this.installversionname = installversionname;
	}

	public String getInstallversioncode() {
		return installversioncode;
	}

	public void setInstallversioncode(String installversioncode) {
		this.installversioncode = installversioncode;
	}
}
