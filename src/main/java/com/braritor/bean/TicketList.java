/*
 * Bean with a total count and a list of tickets, each with text fields for id, name, address,
 * distance, price, photo and url.
 */
package com.braritor.bean;

import java.util.ArrayList;

public class TicketList extends GBaseBean {
	public int Total;
	
	public ArrayList<Ticket> List;
	
	public class Ticket {
		public String Id;
		
		public String Name;
		public String Address;
		public String Distance;
		public String Price;
		public String Photo;
		
		public String Url;
	}
}
