/*
 * Orders DataByZipMap objects by ascending getDistance(), returning 1, -1 or 0; any other argument
 * type throws ClassCastException.
 */
package com.braritor.util;

import com.braritor.bean.DataByZipMap;

import java.util.Comparator;

public class SortDataByDistance implements Comparator {
   @Override
   public int compare(Object o1, Object o2) {
    DataByZipMap s1 = (DataByZipMap) o1;
    DataByZipMap s2 = (DataByZipMap) o2;
	   return s1.getDistance()>s2.getDistance()? 1:s1.getDistance()<s2.getDistance()? -1:0;
   }
}
