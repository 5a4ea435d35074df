/*
 * Builds OkHttp GET and POST requests from maps of headers, query or form fields and files, adds
 * cookies from an optional Apache cookie store, and runs each request either on the calling thread
 * or through OkHttp's queue. Every public overload funnels into get or the seven-argument post.
 * Both of those end in sendRequest, which reports start, success, failure or cancel to the given
 * ResponseHandlerInterface. The OkHttp client is fixed in the constructor: either the shared
 * client from OkHttpManager or a copy of it with the requested timeout.
 */
package com.baidu.mapframework.commonlib.network;

import android.net.Uri;

import com.baidu.mapframework.commonlib.network.handler.BaseHttpResponseHandler;
import com.baidu.mapframework.commonlib.network.handler.ResponseHandlerInterface;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestManager {

    /**
     * Set once in the constructor and never replaced, so interceptors added to OkHttpManager
     * afterwards are not seen by this manager.
     */
    private OkHttpClient okHttpClient;
    private int timeOut = 10 * 1000;
    private String cookiePolicy;
    private org.apache.http.client.CookieStore cookieStore;

    public HttpRequestManager(int timeOut, String cookiePolicy) {
        this.timeOut = timeOut;
        this.cookiePolicy = cookiePolicy;
        initClientInstance();
    }

    private void initClientInstance () {
        synchronized (this) {
            if (okHttpClient == null) {
                okHttpClient = OkHttpManager.INSTANCE.getClient();
                int tmpTimeOut = timeOut;
                // With the default 10000 ms, the shared client itself is used. Any other value,
                // say 5000, gets a client derived from the shared one's builder: it keeps that
                // client's DNS, cookie jar and interceptors but has 5000 ms connect, read and
                // write timeouts.
                if (tmpTimeOut != OkHttpManager.DEFAULT_TIME_OUT) {
                    okHttpClient = OkHttpManager.INSTANCE.newBuilder()
                                   .connectTimeout(tmpTimeOut, TimeUnit.MILLISECONDS)
                                   .readTimeout(tmpTimeOut, TimeUnit.MILLISECONDS)
                                   .writeTimeout(tmpTimeOut, TimeUnit.MILLISECONDS).build();
                }
            }
        }
    }

    /** Cookies of this store that match a request's host go with every later request; null: none. */
    public void setCookieStore(org.apache.http.client.CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    public Call getRequest (String url, HashMap<String, String> header, HashMap<String, String> params,
                            ResponseHandlerInterface handler) {
        return getRequestHandle(url, header, params, handler);
    }

    public Call getRequest (boolean isSync, String url, HashMap<String, String> header, HashMap<String, String> params,
                            ResponseHandlerInterface handler) {
        return getRequestHandle(isSync, url, header, params, handler);
    }

    public Call getRequestHandle (String url, HashMap<String, String> header, HashMap<String, String> params,
                                  ResponseHandlerInterface handler) {
        // Overloads without isSync run asynchronously and return the enqueued call at once.
        return getRequestHandle(false, url, header, params, handler);
    }

    public Call getRequestHandle (boolean isSync, String url, HashMap<String, String> header,
                                    HashMap<String, String> params, ResponseHandlerInterface handler) {
        return get(isSync, url, header, params, handler);
    }

    /**
     * Discards the returned Call, so the request can't be canceled through this overload.
     */
    public void postRequest ( boolean isSync, String url, HashMap<String, String> header, HashMap<String, String> params,
                              HashMap<String, File> files, ResponseHandlerInterface handler) {
        postRequestHandle (isSync, url, header, params, files, handler);
    }

    public void postRequest (String url, HashMap<String, String> header, HashMap<String, String> params,
                               ResponseHandlerInterface handler) {
        postRequestHandle(url, header, params, handler);
    }

    /**
     * A ready-made body skips building one from params and files.
     */
    public Call postRequest (boolean isSync, String url, HashMap<String, String> header, RequestBody body,
                                 BaseHttpResponseHandler handler) {
        return postRequestHandle (isSync, url, header, body, handler);
    }

    public void postRequest (String url, HashMap<String, String> header, HashMap<String, String> params,
                               HashMap<String, File> files, ResponseHandlerInterface handler) {
        postRequestHandle (url, header, params, files, handler) ;
    }

    public Call postRequestHandle(boolean isSync, String url, HashMap<String, String> header, HashMap<String, String> params,
                                  HashMap<String, File> files, ResponseHandlerInterface handler) {
        return post(isSync, url, header, params, files, null, handler);
    }

    public Call postRequestHandle (String url, HashMap<String, String> header, HashMap<String, String> params, ResponseHandlerInterface handler) {
        // With no files, post builds a URL-encoded form body from params.
        return postRequestHandle(false, url, header, params, null, handler);
    }

    public Call postRequestHandle (String url, HashMap<String, String> header, HashMap<String, String> params, HashMap<String, File> files, ResponseHandlerInterface handler) {
        return postRequestHandle (false, url, header, params, files, handler);
    }

    public Call postRequestHandle (boolean isSync, String url, HashMap<String, String> header, RequestBody body,
                                     BaseHttpResponseHandler handler) {
        return post(isSync, url, header, body, handler);
    }

    public Call post (boolean isSync, String url, HashMap<String, String> header, RequestBody body, BaseHttpResponseHandler handler) {
        return post(isSync, url, header, null, null, body, handler);
    }

    public Call post (boolean isSync, String url, HashMap<String, String> header, HashMap<String, String> params, HashMap<String, File> files,
                        RequestBody mRequestbody, ResponseHandlerInterface handler){
        RequestBody body = mRequestbody;
        // A non-null mRequestbody is sent as is. Otherwise, non-empty files give a multipart form
        // with params as text parts and each file as an octet-stream part named by its key, using
        // the file's absolute path as the filename. With no files, params become a URL-encoded
        // form. When no body is given, params is iterated without a null check, so it must be
        // non-null.
        if(body == null){
            if (files != null && files.size() != 0) {
                MultipartBody.Builder mBuilder = new MultipartBody.Builder();
                mBuilder.setType(MultipartBody.FORM);
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    mBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    mBuilder.addFormDataPart(entry.getKey(), entry.getValue().getAbsolutePath(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
                }
                body = mBuilder.build();

            } else {
                FormBody.Builder mBuilder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    mBuilder.add(entry.getKey(), entry.getValue());
                }
                body = mBuilder.build();
            }
        }
        Request.Builder factory = new Request.Builder();
        if(header != null){
            // Headers.of sets exactly the given map on the builder; with no map, no custom headers
            // are set.
            factory.post(body).url(url).headers(Headers.of(header));
        }else {
            factory.post(body).url(url);
        }
        return sendRequest(isSync, factory.build(), handler);
    }

    private Call get (boolean isSync, String url, HashMap<String, String> header, HashMap<String, String> params, ResponseHandlerInterface handler) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (null != params) {
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, params.get(key));
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        if(header != null){
            requestBuilder.url(builder.build().toString()).get().headers(Headers.of(header));
        }else {
            requestBuilder.url(builder.build().toString()).get();
        }
        return sendRequest(isSync, requestBuilder.build(), handler);
    }

    /**
     * Cookies are added before the call is created. The handler learns the URI and mode and gets
     * its start message before the call runs, so start always comes before response, failure or
     * cancel.
     */
    private Call sendRequest (boolean isSync, Request request, final ResponseHandlerInterface handler) {
        request = withCookies(request);
        handler.setRequestURI(request.url().uri());
        handler.setUseSynchronousMode(isSync);
        handler.sendStartMessage();
        if (isSync) {
            Call call = okHttpClient.newCall(request);
            try {
                Response response = call.execute();
                // isSuccessful means a status from 200 to 299. Any other status, such as 404, is
                // reported as a failure with its code, headers and the whole body read into bytes,
                // unless the call was canceled.
                if (response.isSuccessful()) {
                    handler.sendResponseMessage(response);
                } else {
                    if (call.isCanceled()) {
                        handler.sendCancelMessage();
                    } else {
                        handler.sendFailureMessage(response.code(), response.headers(), response.body().bytes(), null);
                    }
                }
                return call;
            } catch (Exception e) {
                // A canceled call is reported as a cancel. Any other exception, including one thrown
                // by the handler, is reported as status 0 with no headers or body. Callers then get
                // null instead of the call.
                if (call.isCanceled()) {
                    handler.sendCancelMessage();
                } else {
                    handler.sendFailureMessage(0, null, null, e);
                }
                return null;
            }
        } else {
            // Returns right after enqueueing; the callbacks below run later on an OkHttp worker
            // thread, not the caller's.
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure( Call call, IOException e) {
                    if (call.isCanceled()) {
                        handler.sendCancelMessage();
                    } else {
                        handler.sendFailureMessage(0, null, null, e);
                    }
                }

                @Override
                public void onResponse( Call call,  Response response) {
                    // A non-2xx status is reported as a failure with its code, headers and body.
                    // Any exception while reading the body or inside the handler becomes a
                    // status-0 failure carrying that exception.
                    try {
                        if (response.isSuccessful()) {
                            handler.sendResponseMessage(response);
                        } else {
                            handler.sendFailureMessage(response.code(), response.headers(), response.body().bytes(), null);
                        }

                    } catch (Exception e) {
                        handler.sendFailureMessage(0, null, null, e);
                    }
                }
            });
            return call;
        }
    }

    /**
     * Builds one Cookie header from the store. A cookie with a null domain goes to every host;
     * otherwise a leading dot is dropped and the host must end with the rest. For example, domain
     * .example.com gives example.com, which host api.example.com matches, so that cookie's
     * name=value is joined to the others with "; ". With no store or no match, the request is
     * returned unchanged; otherwise header replaces any Cookie header the request already had.
     */
    private Request withCookies(Request request) {
        // Reads the field once so the null check and the loop use the same store even if
        // setCookieStore runs meanwhile.
        org.apache.http.client.CookieStore store = cookieStore;
        if (store == null) {
            return request;
        }
        StringBuilder cookies = new StringBuilder();
        String host = request.url().host();
        for (org.apache.http.cookie.Cookie cookie : store.getCookies()) {
            String domain = cookie.getDomain();
            if (domain == null || host.endsWith(domain.startsWith(".") ? domain.substring(1) : domain)) {
                cookies.append(cookies.length() == 0 ? "" : "; ").append(cookie.getName()).append('=').append(cookie.getValue());
            }
        }
        return cookies.length() == 0 ? request : request.newBuilder().header("Cookie", cookies.toString()).build();
    }
}
