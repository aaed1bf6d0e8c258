/*
 * Mutable pair of a dating ID string and an int count; the count is zero until it is set.
 */
package com.braritor.event;

public class DatingInfo {
	private String datingId;
	private int count;
	
	public String getDatingId() {
		return datingId;
	}
	public void setDatingId(String datingId) {
		this.datingId = datingId;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	
	
}
