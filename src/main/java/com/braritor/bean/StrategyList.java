/*
 * Holds a list of strategy entries, each with a title and subtitle.
 */
package com.braritor.bean;

import java.util.ArrayList;

public class StrategyList {
	public ArrayList<Strategy> Data;

	public class Strategy{
		//子标题
		public String ChildTitle;
		//主标题
		public String Title;
	}
}
