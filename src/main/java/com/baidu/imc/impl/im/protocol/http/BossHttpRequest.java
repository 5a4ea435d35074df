/*
 * Holds the settings of one HTTP call that BossHttpClient reads when it builds and sends the
 * request: URL, method, headers, form fields, a body stream with its length, and an attempt count.
 * It also carries cookie, redirect, timeout, proxy and handler settings with their defaults.
 */
package com.baidu.imc.impl.im.protocol.http;

import com.baidu.imc.impl.im.core.http.HttpRequestHandler;

import java.io.InputStream;
import java.util.Map;

import org.apache.http.cookie.Cookie;

public class BossHttpRequest {
	public static final String HEADER_HOST = "Host";
	public static final String HEADER_CONTENT_TYPE = "Content-Type";
	public final static String HEADER_USER_AGENT = "User-Agent";
    /** The HTTP Accept header field name. */
    public final static String HEADER_ACCEPT = "Accept";
    /** The HTTP Connection header field name. */
    public final static String HEADER_CONNECTION = "Connection";
    /** The HTTP Accept-Language header field name. */
    public final static String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    public final static String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    public static final String HEADER_COOKIE = "Cookie";
    private Cookie[] cookies;
	private String url;
	/**
	 * Null means no extra headers: the client skips its header loop and getHeader returns null.
	 */
	private Map<String, String> headers = null;
	/**
	 * Defaults to GET; the client matches the method only against the exact GET, POST and PUT
	 * strings.
	 */
	private String method = HttpConstants.GET;
	/**
	 * When non-null, these fields become a UTF-8 form body that takes precedence over inputStream
	 * for POST and PUT.
	 */
	private Map<String, String> formParams = null;
	private InputStream inputStream;
	/**
	 * Must be above zero for inputStream to be sent as the body.
	 */
	private int contentLength = 0;
	private boolean followRedirects = true;
	/**
	 * Counts total attempts, not extra retries: 1 means a single try.
	 */
	private int retryTimes = 1;
	private int timeout = 20000;
	private String proxyIp = null;
	private int proxyPort = 3128;
	private HttpRequestHandler handler = null;
	
	
	public BossHttpRequest(String url) {
		this.url = url;
	}
	/**
	 * The map is stored by reference, not copied, so later changes by the caller show up in the
	 * request.
	 */
	public BossHttpRequest(String url, Map<String, String> headers) {
		this.url = url;
		this.headers = headers;
	}
	
	/**
	 * The method string is stored as given, and the client compares it case-sensitively.
	 */
	public BossHttpRequest(String url, Map<String, String> headers, String method, Map<String, String> formParams) {
		this.url = url;
		this.headers = headers;
		this.method = method;
		this.formParams = formParams;
	}
	
	
	public Cookie[] getCookies() {
		return this.cookies;
	}
	
	
	public void setCookies(Cookie[] cookies) {
		this.cookies = cookies;
	}
	
	/**
	 * Returns null both when no header map is set and when the key is absent.
	 */
	public String getHeader(String key) {
		if(headers == null) {
			return null;
		}
		return headers.get(key);
	}
	
	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public Map<String, String> getFormParams() {
		return formParams;
	}

	public void setFormParams(Map<String, String> form) {
		this.formParams = form;
	}

	public boolean isFollowRedirects() {
		return followRedirects;
	}

	public void setFollowRedirects(boolean followRedirects) {
		this.followRedirects = followRedirects;
	}

	public String getProxyIp() {
		return proxyIp;
	}

	public void setProxyIp(String proxyIp) {
		this.proxyIp = proxyIp;
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}
	public int getRetryTimes() {
		return retryTimes;
	}
	public void setRetryTimes(int retryTimes) {
		this.retryTimes = retryTimes;
	}
	public int getTimeout() {
		return timeout;
	}
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
	}
	public InputStream getInputStream() {
		return inputStream;
	}
	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}
	public int getContentLength() {
		return contentLength;
	}
	public void setContentLength(int contentLength) {
		this.contentLength = contentLength;
	}
	
	public HttpRequestHandler getHandler() {
		return handler;
	}
	public void setHandler(HttpRequestHandler handler) {
		this.handler = handler;
	}
}
