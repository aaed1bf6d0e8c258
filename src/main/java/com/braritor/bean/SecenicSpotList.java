/*
 * Bean with a list of scenic spots, each with an id, name, picture and foreword text.
 */
package com.braritor.bean;

import java.util.ArrayList;

public class SecenicSpotList extends GBaseBean {
	public ArrayList<SecenicSpot> Data;

	public class SecenicSpot{
		public int Id;
		public String Name;
		public String Pic;
		public String Foreword;
	}
}
