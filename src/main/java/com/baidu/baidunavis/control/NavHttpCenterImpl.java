/*
 * Declares the HTTP operations navigation code relies on: GET requests and file uploads with form
 * parameters and a cookie store, plus a video download, each reporting its outcome to a response
 * handler callback.
 */
package com.baidu.baidunavis.control;

import androidx.annotation.Keep;

import com.baidu.mapframework.commonlib.network.handler.ResponseHandlerInterface;

import java.io.File;
import java.util.HashMap;

import org.apache.http.client.CookieStore;

@Keep
public interface NavHttpCenterImpl {
    void get(boolean useAlternativeHost, String url, HashMap<String, String> params, CookieStore cookieStore, ResponseHandlerInterface responseHandlerInterface);
    void uploadFile(boolean useAlternativeHost, String url, HashMap<String, String> params, HashMap<String, File> files, CookieStore cookieStore, ResponseHandlerInterface responseHandlerInterface);
    void downloadVideoFile(String url, ResponseHandlerInterface responseHandlerInterface);
}
