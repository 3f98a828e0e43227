/*
 * Holds one search hit: the combined area text, plus the city name and code kept beside it, so
 * they can be read without splitting areainfo.
 */
package com.dalrono.common.weather.domain;

/**
 * 搜索到的地区：areainfo 为 "省名-市名"
 */
public class SeachAreaDomain {

	private String id;
	private String areainfo;
	private String cityname;
	private String citycode;

	public void setId(String id) {
		this.id = id;
	}

	public String getAreainfo() {
		return areainfo;
	}

	public void setAreainfo(String areainfo) {
		this.areainfo = areainfo;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}
}
