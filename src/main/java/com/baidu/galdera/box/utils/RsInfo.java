/*
 * Plain mutable record of eight rs-prefixed fields plus a separate type value, each read and
 * written through its own getter and setter, with no validation or derived state.
 */
package com.baidu.galdera.box.utils;

public class RsInfo {

	private int rsId;
	private int rsCode;
	private String rsName;
	private int rsType;
	private int rsStatus;
	private int rsLevel;
	private String rsDesc;
	private String rsUrl;
	private String rsExtra;
	/**
	 * Separate from rsType, and the eight-argument constructor sets neither this nor rsExtra, so
	 * both stay 0 and null until their setters are called.
	 */
	private int type;

	/**
	 * Leaves every int at 0 and every string null, for filling in through the setters.
	 */
	public RsInfo() {

	}

	public RsInfo(int rsId, int rsCode, String rsName, int rsType, int rsStatus, int rsLevel, String rsDesc,
			String rsUrl) {
		this.rsId = rsId;
		this.rsCode = rsCode;
		this.rsName = rsName;
		this.rsType = rsType;
		this.rsStatus = rsStatus;
		this.rsLevel = rsLevel;
		this.rsDesc = rsDesc;
		this.rsUrl = rsUrl;
	}

	public int getRsId() {
		return rsId;
	}

	public void setRsId(int rsId) {
		this.rsId = rsId;
	}

	public int getRsCode() {
		return rsCode;
	}

	public void setRsCode(int rsCode) {
		this.rsCode = rsCode;
	}

	public String getRsName() {
		return rsName;
	}

	public void setRsName(String rsName) {
		this.rsName = rsName;
	}

	public int getRsType() {
		return rsType;
	}

	public void setRsType(int rsType) {
		this.rsType = rsType;
	}

	public int getRsStatus() {
		return rsStatus;
	}

	public void setRsStatus(int rsStatus) {
		this.rsStatus = rsStatus;
	}

	public int getRsLevel() {
		return rsLevel;
	}

	public void setRsLevel(int rsLevel) {
		this.rsLevel = rsLevel;
	}

	public String getRsDesc() {
		return rsDesc;
	}

	public void setRsDesc(String rsDesc) {
		this.rsDesc = rsDesc;
	}

	public String getRsUrl() {
		return rsUrl;
	}

	public void setRsUrl(String rsUrl) {
		this.rsUrl = rsUrl;
	}

	public String getRsExtra() {
		return rsExtra;
	}

	public void setRsExtra(String rsExtra) {
		this.rsExtra = rsExtra;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
