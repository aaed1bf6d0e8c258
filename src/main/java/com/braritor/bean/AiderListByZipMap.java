/*
 * Holds a list of AiderByZipMap entries; the getter creates an empty list on first use, so it
 * never returns null.
 */
package com.braritor.bean;

import java.util.ArrayList;
import java.util.List;

//景区条目集合
public class AiderListByZipMap{
	private List<AiderByZipMap> aiderByZipMaps;

	public List<AiderByZipMap> getAiderByZipMaps() {
		if(aiderByZipMaps==null){
			aiderByZipMaps=new ArrayList<AiderByZipMap>();
		}
		return aiderByZipMaps;
	}

	public void setAiderByZipMaps(List<AiderByZipMap> aiderByZipMaps) {
		this.aiderByZipMaps = aiderByZipMaps;
	}
	
}
