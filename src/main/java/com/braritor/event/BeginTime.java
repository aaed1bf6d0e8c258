/*
 * Mutable holder for one long begin value, which is zero until it is set.
 */
package com.braritor.event;

public class BeginTime {
	private long begin;

	public long getBegin() {
		return begin;
	}

	public void setBegin(long begin) {
		this.begin = begin;
	}
	
	
}
