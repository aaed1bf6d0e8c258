/*
 * Mutable pair of a username string and a tel string, both null until their setters are called.
 */
package com.braritor.event;

public class ContactInfo {
	private String username;
	private String tel;
	
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
}
