/*
 * Holds all spot entries, and can split them into hot and non-hot lists or return a copy ordered
 * with SortDataByDistance. The hot and non-hot lists are null until sortDatatByHot fills them.
 * sortByDistance also writes each entry's distance field as a side effect.
 */
package com.braritor.bean;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.braritor.util.SortDataByDistance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//数据列表集合
public class DataListByZipMap{
	private List<DataByZipMap> dataByZipMaps;
	private List<DataByZipMap> hotDataList;
	private List<DataByZipMap> noHotDataList;
	public List<DataByZipMap> getHotDataList() {
		return hotDataList;
	}

	public void setHotDataList(List<DataByZipMap> hotDataList) {
		this.hotDataList = hotDataList;
	}

	public List<DataByZipMap> getNoHotDataList() {
		return noHotDataList;
	}

	public void setNoHotDataList(List<DataByZipMap> noHotDataList) {
		this.noHotDataList = noHotDataList;
	}

	public List<DataByZipMap> getDataByZipMaps() {
		if(dataByZipMaps==null){
			dataByZipMaps=new ArrayList<DataByZipMap>();
		}
		return dataByZipMaps;
	}

	public void setDataByZipMaps(List<DataByZipMap> dataByZipMaps) {
		this.dataByZipMaps = dataByZipMaps;
	}
	/**
	 * Replaces both split lists on every call and keeps the source order within each. If the
	 * source is null, both come out empty. For example, isHot values "true", null and "TRUE" give
	 * two hot entries and one non-hot entry.
	 */
	public void sortDatatByHot(){
		hotDataList=new ArrayList<DataByZipMap>();
		noHotDataList=new ArrayList<DataByZipMap>();
		if(dataByZipMaps!=null){
			for(int i=0;i<dataByZipMaps.size();i++){
				DataByZipMap dataByZipMap=dataByZipMaps.get(i);
				if(Boolean.parseBoolean(dataByZipMap.getIsHot())){
					hotDataList.add(dataByZipMap);
				}else{
					noHotDataList.add(dataByZipMap);
				}
			}
		}
	}
	/**
	 * Reads the field directly rather than through the getter, so the list must already exist.
	 * Every entry needs numeric lat and lng, or parseDouble throws partway through.
	 */
	public List<DataByZipMap> sortByDistance(LatLng geoPoint){
		DataByZipMap dataByZipMap;
		List <DataByZipMap> sortByDisData=new ArrayList<DataByZipMap>();
		for (int i=0;i<dataByZipMaps.size();i++) {
			 dataByZipMap=dataByZipMaps.get(i);
            double dis= AMapUtils.calculateLineDistance(geoPoint, 
	                                 new LatLng(Double.parseDouble(dataByZipMap.getLat()), 
		                            		 Double.parseDouble(dataByZipMap.getLng())));
            // The entry objects are shared, not copied, so this distance also shows up through
            // dataByZipMaps and the hot and non-hot lists.
            dataByZipMap.setDistance(dis);
            sortByDisData.add(dataByZipMap);
		}
		// Only the new list is reordered; dataByZipMaps keeps its original order.
		Collections.sort(sortByDisData, new SortDataByDistance());
		return  sortByDisData;
	}
}
