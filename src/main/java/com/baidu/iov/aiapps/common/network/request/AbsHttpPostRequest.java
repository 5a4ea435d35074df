/*
 * Base for form POST requests. A subclass supplies the URL, the parameters and optional headers,
 * and execute sends them through a FormService obtained from HttpManager. Results come back
 * through overridable hooks. Each network callback is reposted to a main-looper Handler, so
 * onSuccess, onError, onCookies and onCancel run on the main thread. The body is read into a
 * string before onSuccess, and a failure while reading becomes onError.
 */
package com.baidu.iov.aiapps.common.network.request;

import android.os.Handler;
import android.os.Looper;

import com.baidu.iov.aiapps.common.network.FormService;
import com.baidu.iov.aiapps.common.network.HttpManager;
import com.baidu.iov.aiapps.common.network.callback.ResponseCallback2;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.aiapps.common.util.INoProguard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Abs http post request deprecated.
 */
@Deprecated
public abstract class AbsHttpPostRequest implements INoProguard {
    /**
     * The constant TAG.
     */
    protected static final String TAG = "network";
    /**
     * The M auth enabled.
     */
    protected boolean mAuthEnabled;
    /**
     * Replaced with the auth API in execute when auth is on at that moment.
     */
    private FormService commonApi = null;
    /**
     * Holds only the request from the latest execute, so cancel reaches only that one.
     */
    private HttpRequest2<ResponseBody> iHttpRequest = null;
    /**
     * Static and shared by every instance; posting here moves callbacks onto the main thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Instantiates a new Abs http post request.
     */
    public AbsHttpPostRequest() {
        if (mAuthEnabled && HttpManager.isAuthEnabled()) {
            commonApi = HttpManager.createAuthApi(FormService.class);
        } else {
            commonApi = HttpManager.createApi(FormService.class);
        }
    }

    /**
     * Cancel.
     */
    public void cancel() {
        if (iHttpRequest != null && !iHttpRequest.isCanceled()) {
            iHttpRequest.cancel();
        }
    }

    /**
     * Execute.
     */
    public void execute() {
        // A null from addHeader becomes an empty map, so postForm always gets a header map.
        Map<String, String> headers = addHeader();
        if (headers == null) {
            headers = new HashMap<>();
        }

        // getParams must not return null, or the loop below throws.
        Map<String, String> getParams = getParams();
        Map<String, String> newGetParams = new HashMap<>();

        for (Map.Entry<String, String> entry : getParams.entrySet()) {
            DuerLog.info(TAG, "POST PARAM: " + entry.getKey() + "=" + entry.getValue());

            // Null keys or values are logged but left out of the form; for example {a=1, b=null}
            // sends only a=1.
            if (entry.getKey() != null && entry.getValue() != null) {
                newGetParams.put(entry.getKey(), entry.getValue());
            }
        }

        // Java runs this class's constructor before any subclass initialiser, so an mAuthEnabled
        // value set by a subclass takes effect only through this re-check.
        if (mAuthEnabled && HttpManager.isAuthEnabled()) {
            commonApi = HttpManager.createAuthApi(FormService.class);
        }
        iHttpRequest = commonApi.postForm(getUrl(), newGetParams, headers);

        // Callbacks may arrive on another thread; each one reposts its work to mHandler rather
        // than calling the hooks directly.
        iHttpRequest.enqueue(new ResponseCallback2<ResponseBody>() {
            @Override
            public void onSuccess(final String url, final int statusCode,
                                  final ResponseBody body) {
                handleSuccess(url, statusCode, body);
            }

            public void handleSuccess(final String url, final int statusCode,
                                      final ResponseBody body) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // string() reads the whole body; if reading fails, the subclass gets
                            // onError instead of onSuccess.
                            AbsHttpPostRequest.this.onSuccess(url, statusCode, body.string());
                        } catch (Exception e) {
                            e.printStackTrace();
                            AbsHttpPostRequest.this.onError(url, e.toString());
                        }
                    }
                });
            }

            @Override
            public void onCookies(final String url, final List cookies) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AbsHttpPostRequest.this.onCookies(url, cookies);
                    }
                });
            }

            @Override
            public void onError(final String url, final String err) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AbsHttpPostRequest.this.onError(url, err);
                    }
                });
            }

            @Override
            public void onCancel(final String url) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AbsHttpPostRequest.this.onCancel(url);
                    }
                });
            }
        });
    }

    /**
     * No-op by default; override it to receive Set-Cookie values on the main thread.
     */
    public void onCookies(String url, List<String> cookies) {

    }


    /**
     * On success.
     *
     * @param url      the url
     * @param httpCode the http code
     * @param response the response
     */
    protected abstract void onSuccess(String url, int httpCode, String response);

    /**
     * On error.
     *
     * @param url the url
     * @param err the err
     */
    protected abstract void onError(String url, String err);

    /**
     * On cancel.
     *
     * @param url the url
     */
    public void onCancel(String url) {
        // By default a cancel reaches the subclass as onError with the text "cancel"; override
        // this to tell the two cases apart.
        onError(url, "cancel");
    }

    /**
     * Gets url.
     *
     * @return the url
     */
    protected abstract String getUrl();

    /**
     * Gets cookies.
     *
     * @return the cookies
     */
    protected Map<String, String> getCookies() {
        DuerLog.error(TAG, "not work");
        return null;
    }

    /**
     * Add header map.
     *
     * @return the map
     */
    protected Map<String, String> addHeader() {
        // No extra headers by default; execute turns this null into an empty map.
        return null;
    }

    /**
     * Gets params.
     *
     * @return the params
     */
    protected abstract Map<String, String> getParams();
}
