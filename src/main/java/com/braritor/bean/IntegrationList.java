/*
 * Bean with a status code, error message, response time, and a list of Data entries. Each entry
 * gives a type id, a name, and current and maximum counts. All fields are private and are read and
 * written through getters and setters.
 */
package com.braritor.bean;

import java.util.List;

public class IntegrationList {

	private int Status;
	private String ErrorMessage;
	private String ResponseTime;
	private List<Data> data;
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getErrorMessage() {
		return ErrorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}
	public String getResponseTime() {
		return ResponseTime;
	}
	public void setResponseTime(String responseTime) {
		ResponseTime = responseTime;
	}
	public List<Data> getData() {
		return data;
	}
	public void setData(List<Data> data) {
		this.data = data;
	}
	/**
	 * Non-static inner class, so a new instance needs an enclosing IntegrationList, as in list.new
	 * Data().
	 */
	public class Data{
		private int CurrentCount;
		private int MaxCount;
		private int TypeId;
		private String Name;
		public int getCurrentCount() {
			return CurrentCount;
		}
		public void setCurrentCount(int currentCount) {
			CurrentCount = currentCount;
		}
		public int getMaxCount() {
			return MaxCount;
		}
		public void setMaxCount(int maxCount) {
			MaxCount = maxCount;
		}
		public int getTypeId() {
			return TypeId;
		}
		public void setTypeId(int typeId) {
			TypeId = typeId;
		}
		public String getName() {
			return Name;
		}
		public void setName(String name) {
			Name = name;
		}
		
	}
}
