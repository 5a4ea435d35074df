/*
 * Holds one record of fourteen String fields, each with a plain getter and setter and no
 * validation or conversion.
 */
package com.baidu.galdera.wrong;

/**
 * Mutable and unsynchronized; any holder can change any field through its setter after the item is
 * shared.
 */
public class WrongItem {

	/**
	 * Every field starts as null and stays null until its setter runs, so reading an unset item
	 * yields null rather than an empty string.
	 */
	private String id;
	private String brand;
	private String problem;
	private String cn;
	private String contact;
	private String connectMode;
	private String cause;
	private String reason;
	private String model;
	private String solution;
	private String status;
	/**
	 * Stored as text; nothing here parses it or checks it against a fixed set of values.
	 */
	private String level;
	/**
	 * Kept as the raw string given to the setter, with no date parsing or format check.
	 */
	private String updateTime;
	private String remark;

	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getBrand() {
		return brand;
	}
	
	public void setBrand(String brand) {
		this.brand = brand;
	}
	
	public String getProblem() {
		return problem;
	}
	
	public void setProblem(String problem) {
		this.problem = problem;
	}
	
	public String getCn() {
		return cn;
	}
	
	public void setCn(String cn) {
		this.cn = cn;
	}
	
	public String getContact() {
		return contact;
	}
	
	public void setContact(String contact) {
		this.contact = contact;
	}
	
	public String getConnectMode() {
		return connectMode;
	}
	
	public void setConnectMode(String connectMode) {
		this.connectMode = connectMode;
	}
	
	public String getCause() {
		return cause;
	}
	
	public void setCause(String cause) {
		this.cause = cause;
	}
	
	public String getReason() {
		return reason;
	}
	
	public void setReason(String reason) {
		this.reason = reason;
	}
	
	public String getModel() {
		return model;
	}
	
	public void setModel(String model) {
		this.model = model;
	}
	
	public String getSolution() {
		return solution;
	}
	
	public void setSolution(String solution) {
		this.solution = solution;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getLevel() {
		return level;
	}
	
	public void setLevel(String level) {
		this.level = level;
	}
	
	public String getUpdateTime() {
		return updateTime;
	}
	
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
