/*
 * Holds the result of one network call: an error code, a message, the response headers and the
 * URL, each set separately and read back unchanged. getErrorCode boxes the int field, so it
 * returns 0 rather than null when the code was never set.
 */
package com.baidu.carlife.wechat.network;

import java.util.Map;

public class WechatResponse {

	private int errorCode;
	private String message;
	private Map<String, String> headers;
	private String url;

	public void setErrorCode(int code) {
		errorCode = code;
	}

	public void setMessage(String msg) {
		message = msg;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public Integer getErrorCode() {
		return errorCode;
	}
	
	public String getMessage() {
		return message;
	}
	
	public Map<String, String> getHeaders() {
		return headers;
	}

	public String getUrl() {
		return url;
	}
}
