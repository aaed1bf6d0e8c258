/*
 * Read-only wrapper for one time string given to the constructor.
 */
package com.braritor.event;

public class TimeHolder {

	private String time;

	
	public TimeHolder(String time) {
		this.time = time;
	}


	public String getTime() {
		return time;
	}


	
	
}
