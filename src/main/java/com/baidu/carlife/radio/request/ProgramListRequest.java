/*
 * Sends to the URL from ApiUrls.getDataEngineUrl and only logs the status code and raw response,
 * or the error; cookies are ignored.
 */
package com.baidu.carlife.radio.request;

import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.common.net.RequestCallback;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.carlife.scenemvp.network.BaseRequest;

import java.util.Map;

public class ProgramListRequest extends BaseRequest {

	@Override
	public String getUrl() {
		return ApiUrls.getDataEngineUrl();
	}

	@Override
	protected void sendRequest(String url, Map<String, String> params, RequestCallback callback) {
		HttpClient2.requestWithParams(url, params, callback);
	}

	@Override
	public void onSuccess(int statusCode, String responseString) {
		LogUtil2.info("radio_request", "statusCode = " + statusCode + "; response=" + responseString);
	}

	@Override
	public void onError(String errorString, String error) {
		LogUtil2.error("radio_request", "error = " + error);
	}

	@Override
	public void onCookies(Map<String, String> cookies) {

	}
}
