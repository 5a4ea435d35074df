/*
 * Lazily creates one shared AsyncHttpClient with zero retries and returns that same instance to
 * every caller after that.
 */
package com.baidu.carlife.custom.ota;

import com.loopj.android.http.AsyncHttpClient;

public class HttpClientHolder {

	public static final String HOST = "http://server.example";


	static AsyncHttpClient httpClient;

	public static AsyncHttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = new AsyncHttpClient();
			httpClient.setMaxRetriesAndTimeout(0, 10000);
		}

		return httpClient;
	}

}
