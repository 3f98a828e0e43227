/*
 * Holder for one upgrade row with six String fields. UpgradeDao.queryAll fills it through the
 * setters, and the getters return the values unchanged.
 */
package com.dalrono.common.version.domain;

/**
 * 升级表 upgrade 的一行（版本号读自 upgradebackversioncode 列）
 */
public class UpgradeDomain {
	private String id;
	private String uuid;
	private String location;
	private String msisdn;
	private String upgradeversionname;
	/**
	 * Set from the sixth selected column by UpgradeDao.queryAll. Because it is stored as text,
	 * numeric comparisons need parsing; as strings, "10" would sort before "9".
	 */
	private String upgradeversioncode;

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

	public String getUpgradeversionname() {
		return upgradeversionname;
	}

	public void setUpgradeversionname(String upgradeversionname) {
		this.upgradeversionname = upgradeversionname;
	}

	public String getUpgradeversioncode() {
		return upgradeversioncode;
	}

	public void setUpgradeversioncode(String upgradeversioncode) {
		this.upgradeversioncode = upgradeversioncode;
	}
}
