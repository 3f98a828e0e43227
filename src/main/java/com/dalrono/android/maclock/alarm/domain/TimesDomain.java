/*
 * Pairs a count with a selection flag, plain state exposed through getters and setters with no
 * further logic.
 */
package com.dalrono.android.maclock.alarm.domain;

public class TimesDomain {
	private int count;
	private boolean iselected;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isIselected() {
		return iselected;
	}

	public void setIselected(boolean iselected) {
		this.iselected = iselected;
	}

	
}
