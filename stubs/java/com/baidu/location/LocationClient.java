/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which cannot be had here.
 * It holds only the members AutoLocationManager calls. It never finds a position and never calls
 * its listener back, so no city name is ever delivered.
 */
package com.baidu.location;

import android.content.Context;

public class LocationClient {

	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
	}

	public int requestLocation() {
		return started ? 0 : 1;
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		started = false;
	}
}
