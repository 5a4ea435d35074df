/*
 * Fetches the radio feed and stores it in RadioCacheManager, and skips the fetch while the cache
 * is still valid. Callers use fetch, which stores the callback before calling execute. When errno
 * is 0, the response is stamped with DATA_VERSION, saved whole, and then the callback runs.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.radio.guide.RadioCacheManager;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.carlife.scenemvp.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedRequest extends BaseRequest {
	/**
	 * Written into the cached JSON as "data_version" on each successful save.
	 */
	public static final String DATA_VERSION = "4";

	private SuccessCallback successCallback;

	@Override
	public String getUrl() {
		return ApiUrls.getCategoryListUrl();
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put("feed_version", "2.0.0");
		return params;
	}

	/**
	 * The callback runs only after a network success. When the cache is valid, execute sends
	 * nothing and the callback is never called, so the caller gets no notification in that case.
	 */
	public void fetch(SuccessCallback callback) {
		this.successCallback = callback;
		execute();
	}

	// skips the network request while the cached feed is still valid
	@Override
	public void execute() {
		boolean isCacheValid = RadioCacheManager.getInstance().isCacheValid();
		LogUtil2.info("radio_request", "isCacheValid = " + isCacheValid);
		if (!isCacheValid) {
			super.execute();
		}
	}

	@Override
	public void onSuccess(int statusCode, String responseString) {
		LogUtil2.info("radio_request", "statusCode=" + statusCode);
		try {
			JSONObject response = new JSONObject(responseString);
			int errno = response.getInt(RadioConstants.KEY_ERRNO);
			if (errno == 0) {
				response.put("data_version", DATA_VERSION);
				RadioCacheManager.getInstance().saveCache(response.toString());
				if (successCallback != null) {
					successCallback.onSuccess();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String errorString, String error) {
		LogUtil2.error("radio_request", "error=" + error);
	}

	@Override
	public void onCookies(Map<String, String> cookies) {

	}

	public interface SuccessCallback {
		public void onSuccess();
	}
}
