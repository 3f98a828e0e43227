/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which cannot be had here.
 * It holds only the members AutoLocationManager calls. It never finds a position and never calls
 * its listener back, so no city name is ever delivered.
 */
package com.baidu.location;

public class LocationClientOption {

	public void setOpenGps(boolean open) {
	}

	public void setAddrType(String type) {
	}

	public void setCoorType(String type) {
	}

	public void setScanSpan(int millis) {
	}

	public void disableCache(boolean disable) {
	}

	public void setPriority(int priority) {
	}
}
