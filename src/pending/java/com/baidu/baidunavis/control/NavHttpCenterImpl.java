package com.baidu.baidunavis.control;

import androidx.annotation.Keep;

import com.baidu.mapframework.commonlib.asynchttp.NirvanaResponseHandlerInterface;

import java.io.File;
import java.util.HashMap;

import org.apache.http.client.CookieStore;

@Keep
public interface NavHttpCenterImpl {
    void get(boolean useAlternativeHost, String url, HashMap<String, String> params, CookieStore cookieStore, NirvanaResponseHandlerInterface responseHandlerInterface);
    void uploadFile(boolean useAlternativeHost, String url, HashMap<String, String> params, HashMap<String, File> files, CookieStore cookieStore, NirvanaResponseHandlerInterface responseHandlerInterface);
    void downloadVideoFile(String url, NirvanaResponseHandlerInterface responseHandlerInterface);
}
