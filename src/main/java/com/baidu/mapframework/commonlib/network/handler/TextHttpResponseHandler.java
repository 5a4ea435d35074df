/*
 * Decodes response bytes with the handler's charset and passes the text to string versions of
 * onSuccess and onFailure, which subclasses implement. The byte-array versions are overridden here
 * to do this conversion, so the base class delivers responses exactly as before and only the final
 * step changes.
 */
package com.baidu.mapframework.commonlib.network.handler;

import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.io.UnsupportedEncodingException;

import okhttp3.Headers;

public abstract class TextHttpResponseHandler extends BaseHttpResponseHandler {

	public TextHttpResponseHandler(Module module, ScheduleConfig scheduleConfig) {
		this(module, scheduleConfig, DEFAULT_CHARSET);
	}

	public TextHttpResponseHandler(Module module, ScheduleConfig scheduleConfig, String responseCharset) {
		super(module, scheduleConfig);
		setCharset(responseCharset);
	}
	
	public abstract void onSuccess(int statusCode, Headers headers, String responseString);

	public abstract void onFailure(int statusCode, Headers headers, String responseString, Throwable error);
	
	@Override
	public void onFailure(int statusCode, Headers headers, byte[] responseBody, Throwable error) {
		onFailure(statusCode, headers, getResponseString(responseBody, this.getCharset()), error);
	}
	
	@Override
	public void onSuccess(int statusCode, Headers headers, byte[] responseBody) {
		onSuccess(statusCode, headers, getResponseString(responseBody, this.getCharset()));
	}
	
	/**
	 * Returns null for null bytes or for a charset the platform does not support. Only one leading
	 * byte order mark is removed, so UTF-8 bytes EF BB BF 41 decode to "A".
	 */
	public static String getResponseString(byte[] stringBytes, String charset) {
		try {
			String toReturn = (stringBytes == null) ? null : new String(stringBytes, charset);
			if (toReturn != null && toReturn.startsWith(UTF8_BOM)) {
				return toReturn.substring(1);
			}
			return toReturn;
		} catch (UnsupportedEncodingException e) {
			// unsupported charset yields null
		}
		return null;
	}
}
