/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which cannot be had here.
 * It holds only the members AutoLocationManager calls. It never finds a position and never calls
 * its listener back, so no city name is ever delivered.
 */
package com.baidu.location;

public class BDLocation {

	public String getCity() {
		return null;
	}

	public String getProvince() {
		return null;
	}
}
