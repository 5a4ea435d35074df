/*
 * Shared string constants for HTTP header names, request methods, the UTF-8 charset name and a
 * date pattern.
 */
package com.baidu.imc.impl.im.protocol.http;

public class HttpConstants {
	public static final String DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss z";
	public static final String UTF_8 = "utf-8";
			

	public static final String HEADER_AUTHORIZATION = "Authorization";
	public static final String HEADER_HOST = "Host";
	public static final String HEADER_DATE = "Date";
	public static final String HEADER_BCE_DATE = "x-bce-date";
	public static final String HEADER_BCE_CONTENT_SHA256 = "x-bce-content-sha256";
	
	/**
	 * BossHttpClient compares request methods against these with equals, so case must match
	 * exactly.
	 */
	public static final String GET = "GET";
	public static final String PUT = "PUT";
	public static final String POST = "POST";
}
