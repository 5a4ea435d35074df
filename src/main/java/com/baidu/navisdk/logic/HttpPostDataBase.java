/*
 * Base for commands that upload one file with form parameters by HTTP POST and read the text reply
 * as JSON. Subclasses supply the URL, parameters, file key and file. exec checks the network,
 * posts the request, and lets the callbacks record the outcome in mRet. It then calls the
 * parseJson hook, then handleSuccess or handleError. handleSuccess hands the parsed JSON back to
 * the requester's Handler as a RspData message.
 */
package com.baidu.navisdk.logic;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.http.center.BNHttpCenter;
import com.baidu.navisdk.util.http.center.BNHttpCenterHelper;
import com.baidu.navisdk.util.http.center.BNHttpParams;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;
import com.baidu.navisdk.util.http.center.NameValuePair;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpPostDataBase extends CommandBase {

	private static final String TAG = "HttpPostFileBase";

	private static final int K_TIMEOUT_CONNECTION = 3000;
	private static final int K_TIMEOUT_SOCKET = 5000;

	protected JSONObject mJson;

	protected abstract String getUrl();

	protected abstract List<NameValuePair> generateParams();

	protected abstract String getFileKey();

	protected abstract File getFile();

	@Override
	protected CommandResult exec() {

		if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
			// With no network, no request is made and exec returns at once with SDK error code 1.
			mRet.set(NaviErrCode.getSDKError(1));
			return mRet;
		}

		LogUtil.e(TAG, "exec() url=" + getUrl());

		BNHttpParams params = new BNHttpParams();
		
		// 1.设置同步请求
		params.isAsync = false;
		
		// 设置上传文件的key
		params.fileKey = getFileKey();
		
		// 2.设置需要上传的文件
		params.file = getFile();

		BNHttpCenter.getInstance().post(getUrl(), BNHttpCenterHelper.formatParams(generateParams()), new BNHttpTextResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String responseText) {
				LogUtil.e(TAG, "exec.ok statusCode=" + statusCode + ", s=" + responseText);
				// An empty body gives app error 4, a body that is not a JSON object gives 3, and a
				// transport failure gives 5.
				if (TextUtils.isEmpty(responseText)) {
					mRet.set(NaviErrCode.getAppError(4));
				} else {
					try {
						JSONObject obj = new JSONObject(responseText);
						// mJson is stored before success is marked, so handleSuccess can send it.
						mJson = obj;
						mRet.setSuccess();
					} catch (JSONException e) {
						mRet.set(NaviErrCode.getAppError(3));
					}
				}
			}

			@Override
			public void onFailure(int statusCode, String responseText, Throwable e) {
				LogUtil.e(TAG, "exec.err statusCode=" + statusCode + ", s=" + responseText);
				mRet.set(NaviErrCode.getAppError(5));
			}
		}, params);

		if (!mRet.isSuccess()) {
			return mRet;
		}

		// This default hook does nothing; a subclass can inspect mJson and clear success so that
		// handleError runs.
		parseJson();

		if (mRet.isSuccess()) {
			handleSuccess();
		} else {
			handleError();
		}

		return mRet;
	}

	protected void parseJson() {

	}

	@Override
	protected void handleSuccess() {
		// A message goes out only when none has been sent yet and mRetryTimes is 1; setting
		// mHasMsgSent afterwards stops a second send.
		if (!mReqData.mHasMsgSent && mReqData.mRetryTimes == 1) {
			Message msg = mReqData.mHandler.obtainMessage(mReqData.mHandlerMsgWhat);
			msg.arg1 = 0;
			msg.obj = new RspData(mReqData, mJson);
			msg.sendToTarget();
			mReqData.mHasMsgSent = true;
		}
	}
}
