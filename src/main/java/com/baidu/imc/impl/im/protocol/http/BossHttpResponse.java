/*
 * Carries the status code and body entity that BossHttpClient sets after a call. The client also
 * sets 400 itself when every attempt failed, so that code alone does not tell the two cases apart.
 */
package com.baidu.imc.impl.im.protocol.http;

import org.apache.http.HttpEntity;

public class BossHttpResponse {
	public static final String HEADER_HOST = "Host";
	public static final String HEADER_CONTENT_TYPE = "Content-Type";
	public final static String HEADER_USER_AGENT = "User-Agent";
    public final static String HEADER_ACCEPT = "Accept";
    public final static String HEADER_CONNECTION = "Connection";
    public final static String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    public final static String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    public static final String HEADER_COOKIE = "Cookie";
    public static final String HEADER_SET_COOKIE = "Set-Cookie";
	private HttpEntity entity;
	/**
	 * Stays 0 until set; the entity stays null when no response was received.
	 */
	private int statusCode;
	
	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public HttpEntity getEntity() {
		return entity;
	}

	public void setEntity(HttpEntity entity) {
		this.entity = entity;
	}
}
