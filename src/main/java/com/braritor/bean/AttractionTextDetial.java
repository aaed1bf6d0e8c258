/*
 * Bean with an attraction's detail text, such as address, opening time, season, prices and counts,
 * all kept as strings except the id. It also holds lists of child attractions and user comments.
 * The Data field holds another instance of this same class.
 */
package com.braritor.bean;

import java.util.ArrayList;

public class AttractionTextDetial extends GBaseBean {
	public int id;
	
	public String pic;
	public String types;
	public String detail;
	public String name;
	public String address;
	public String openTime;
	public String hotSeason;
	public String priceRemark;
	public String ticketsPrice;
	public String commentNumber;
	public String childNumber;
	public String aac;
	public String map3;
	public AttractionTextDetial Data;
	
	public ArrayList<Child> childs;
	public ArrayList<Comment> comments;
	
	/**
	 * Both inner classes are non-static, so creating one needs an enclosing AttractionTextDetial
	 * instance.
	 */
	public class Child {
		public int id;
		
		public String name;
		public String cover;
		public String commentNumber;
	}
	
	public class Comment {
		public String id;
		
		public String title;
		public String content;
		public String photo;
		public String support;
		public String publisher;
		public String releaseDate;
		public int score;
	}
}
