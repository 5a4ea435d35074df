/*
 * Pairs the original request with its response payload for delivery to the requester.
 */
package com.baidu.navisdk.logic;

public class RspData {
	public ReqData mReq; // 原始请求
	public Object mData;

	public RspData(ReqData req, Object rspData) {
		mReq = req;
		mData = rspData;
	}
	
	public RspData() {

	}
}
