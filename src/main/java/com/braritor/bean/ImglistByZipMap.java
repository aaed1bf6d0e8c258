/*
 * Holds a list of ImgByZipMap entries; the getter creates an empty list on first use instead of
 * returning null.
 */
package com.braritor.bean;

import java.util.ArrayList;
import java.util.List;

public class ImglistByZipMap{
	private List<ImgByZipMap> imgByZipMaps;

	public List<ImgByZipMap> getImgByZipMaps() {
		if(imgByZipMaps==null){
			imgByZipMaps=new ArrayList<ImgByZipMap>();
		}
		return imgByZipMaps;
	}

	public void setImgByZipMaps(List<ImgByZipMap> imgByZipMaps) {
		this.imgByZipMaps = imgByZipMaps;
	}
	
}
