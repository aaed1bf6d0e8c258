/*
 * Read-only wrapper for one pic string, returned by the getmPic getter.
 */
package com.braritor.event;

public class PicHolder {
	
	private String pic;

	
	public PicHolder(String pic) {
		this.pic = pic;
	}


	public String getmPic() {
		return pic;
	}
	
	
}
