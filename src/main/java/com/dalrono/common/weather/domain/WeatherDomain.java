/*
 * Holds one day of weather for one city as plain strings plus an int id, with a getter and setter
 * per field and no logic of its own. WeatherThread fills it in two ways. The current-day request
 * sets city code and name, high, low and combined temperature, description and two images. The
 * six-day request sets id, date, weekday, temperature, description and two image-title pairs
 * before the row is stored.
 */
package com.dalrono.common.weather.domain;

public class WeatherDomain {

	/**
	 * The six-day request sets this to the day index, 1 for the feed's own date through 6 for the
	 * last day.
	 */
	private int id;
	private String citycode;
	private String cityName;
	private String wdate;
	private String weekday;
	/**
	 * The current-day request stores "temp1~temp2" here, e.g. "30" and "20" give "30~20"; the
	 * six-day request stores that day's temp string unchanged.
	 */
	private String temperature;
	private String temperatureH;// 最高温度
	private String temperatureL;// 最低温度
	private String weatherDesc;
	private String weatherImage1;
	private String weatherImage2;
	private String weatherImageTitle1;
	private String weatherImageTitle2;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getWdate() {
		return wdate;
	}

	public void setWdate(String wdate) {
		this.wdate = wdate;
	}

	public String getWeekday() {
		return weekday;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getTemperatureH() {
		return temperatureH;
	}

	public void setTemperatureH(String temperatureH) {
		this.temperatureH = temperatureH;
	}

	public String getTemperatureL() {
		return temperatureL;
	}

	public void setTemperatureL(String temperatureL) {
		this.temperatureL = temperatureL;
	}

	public String getWeatherDesc() {
		return weatherDesc;
	}

	public void setWeatherDesc(String weatherDesc) {
		this.weatherDesc = weatherDesc;
	}

	public String getWeatherImageTitle1() {
		return weatherImageTitle1;
	}

	public void setWeatherImageTitle1(String weatherImageTitle1) {
		this.weatherImageTitle1 = weatherImageTitle1;
	}

	public String getWeatherImage1() {
		return weatherImage1;
	}

	public void setWeatherImage1(String weatherImage1) {
		this.weatherImage1 = weatherImage1;
	}

	public String getWeatherImageTitle2() {
		return weatherImageTitle2;
	}

	public void setWeatherImageTitle2(String weatherImageTitle2) {
		this.weatherImageTitle2 = weatherImageTitle2;
	}

	public String getWeatherImage2() {
		return weatherImage2;
	}

	public void setWeatherImage2(String weatherImage2) {
		this.weatherImage2 = weatherImage2;
	}
}
