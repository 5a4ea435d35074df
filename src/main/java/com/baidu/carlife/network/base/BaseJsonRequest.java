package com.baidu.carlife.network.base;

import android.content.Context;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.common.net.RequestCallback;
import com.baidu.iov.aiapps.common.network.request.RequestParamSigner;

import org.json.JSONException;

import java.util.Map;

/**
 * A request to the app's servers whose answer is JSON text. A subclass names the url and its parameters (query of a
 * GET, form of a POST) and reads the answer in responseSuccessCallBack, whose result the registered listener gets;
 * failures go to responseErrorCallBack and then to the listener with the codes of {@link
 * com.baidu.carlife.network.base.listener.NetWorkResponseListener}. Sent through HttpClient2 (its host setting
 * applies); the listener is called on the main thread, and not at all after cancel().
 */
public abstract class BaseJsonRequest {
    private static final String TAG = "BaseJsonRequest";

    public static final int RESULT_OK = 0;
    public static final int ERROR_REQUEST = -1;
    public static final int ERROR_NO_NETWORK = -2;
    public static final int ERROR_DATA = -3;

    /** The listener type the request classes' callers name. */
    public interface NetWorkResponseListener extends com.baidu.carlife.network.base.listener.NetWorkResponseListener {
    }

    private com.baidu.carlife.network.base.listener.NetWorkResponseListener listener;
    private volatile boolean canceled;
    /** The log tag of this request's errors; a subclass names its own. */
    protected String tag = TAG;
    private final String signKey;

    public BaseJsonRequest() {
        signKey = null;
    }

    /**
     * A signed request: its query (GET) or form (POST) also carries, under signKey, the MD5 of its parameters
     * (sorted, between the salt placeholders, as the app's other signed requests do).
     */
    protected BaseJsonRequest(Context context, String signKey) {
        this.signKey = signKey;
    }

    protected abstract String getUrl();

    /** The query of a GET; none by default. */
    protected RequestParams getUrlParams() {
        return null;
    }

    /** The form of a POST; none by default. */
    protected RequestParams getPostRequestParams() {
        return null;
    }

    /** Reads the answer; what it returns goes to the listener (0 = understood). */
    protected abstract int responseSuccessCallBack(String response) throws JSONException;

    protected void responseErrorCallBack(int errorCode) {
    }

    public void registerResponseListener(com.baidu.carlife.network.base.listener.NetWorkResponseListener listener) {
        this.listener = listener;
    }

    public void toGetRequest() {
        if (start()) {
            HttpClient2.get(getUrl(), sign(getUrlParams()), callback);
        }
    }

    public void toPostRequest() {
        if (start()) {
            RequestParams form = getPostRequestParams();
            HttpClient2.request(getUrl(), sign(form != null ? form : new RequestParams()), callback);
        }
    }

    private RequestParams sign(RequestParams params) {
        if (signKey != null && params != null) {
            params.put(signKey, RequestParamSigner.signToMd5(params, "<SIGN_SALT_PREFIX>", "<SIGN_SALT_SUFFIX>"));
        }
        return params;
    }

    /** The answer of a request already sent is dropped: neither the subclass nor the listener hears of it. */
    public void cancel() {
        canceled = true;
    }

    private boolean start() {
        canceled = false;
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            fail(ERROR_NO_NETWORK);
            return false;
        }
        return true;
    }

    private void fail(int code) {
        responseErrorCallBack(code);
        notifyListener(code);
    }

    private void notifyListener(int result) {
        if (listener != null) {
            listener.onNetWorkResponse(result);
        }
    }

    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onSuccess(int code, String content) {
            if (canceled) {
                return;
            }
            int result;
            try {
                result = responseSuccessCallBack(content);
            } catch (JSONException e) {
                LogUtil2.error(tag, getUrl() + ": unreadable answer: " + e);
                fail(ERROR_DATA);
                return;
            }
            notifyListener(result);
        }

        @Override
        public void onError(String errorCode, String message) {
            if (!canceled) {
                LogUtil2.error(tag, getUrl() + ": " + errorCode + " " + message);
                fail(ERROR_REQUEST);
            }
        }

        @Override
        public void onCookies(Map<String, String> cookies) {
        }
    };
}
