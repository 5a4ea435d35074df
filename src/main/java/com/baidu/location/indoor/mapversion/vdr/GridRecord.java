/*
 * Pairs a record string with its StringCodec encoding and a cloud flag, and joins the three into
 * one comma-separated line.
 */
package com.baidu.location.indoor.mapversion.vdr;

public class GridRecord {
	
	// instance fields
	private String record;
	private boolean recordCloud;
	private String mBuf;
	
	/**
	 * 构造方法
	 */
	public GridRecord(String record, boolean recordCloud) {
		this.record = record;
		this.recordCloud = recordCloud;
		// 对 record 编码
		mBuf = StringCodec.encode(record);
	}
	
	public String toRecordString() {
		/** 格式：编码后的 record,record,recordCloud(1 或 0) */
		int recordCloudNum = recordCloud == true ? 1 : 0;
		String strBuf = new StringBuffer()
				.append(mBuf).append(",").append(record).append(",").append(recordCloudNum).toString();
		return strBuf;
	}
	
}
