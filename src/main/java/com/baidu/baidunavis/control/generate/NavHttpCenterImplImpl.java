/*
 * Sends HTTP requests through one BMRetrofit instance owned by a lazily created singleton. get
 * appends the parameter map to the URL as a Java-URL-encoded query string and issues a GET, while
 * uploadFile posts form parameters and files. Both first hand the caller's cookie store to the
 * built client. downloadVideoFile issues a GET with logging off and sets no cookie store.
 */
package com.baidu.baidunavis.control.generate;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.baidunavis.control.NavHttpCenterImpl;
import com.baidu.mapframework.commonlib.network.handler.ResponseHandlerInterface;
import com.baidu.mapframework.nirvana.annotation.UrlEncode;
import com.baidu.mapframework.commonlib.network.BMRetrofit;
import com.baidu.mapframework.nirvana.runtime.http.URLEncodeUtils;

import java.io.File;
import java.util.HashMap;

import org.apache.http.client.CookieStore;

@Keep
public final class NavHttpCenterImplImpl implements NavHttpCenterImpl {

    private BMRetrofit mRetrofit;

    /**
     * The holder is initialized only on the first getInstance call, and JVM class-initialization
     * rules create the instance exactly once.
     */
    private static final class InstanceHolder {
        static final NavHttpCenterImpl instance = new NavHttpCenterImplImpl();
    }

    private NavHttpCenterImplImpl() {
        mRetrofit = new BMRetrofit();
    }

    public static NavHttpCenterImpl getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void get(boolean logHttp, String repositoryUrl, HashMap<String,String> params, org.apache.http.client.CookieStore cookieStore, ResponseHandlerInterface responseHandlerInterface) {
        // Copies params into a fresh map, so a null map becomes an empty one and the caller's map
        // is left untouched.
        HashMap<String,String> newParams = new HashMap<>();
        if (params != null) {
            newParams.putAll(params);
        }
        mRetrofit.build().setCookieStore(cookieStore);
        // repositoryUrl must be non-null, because the StringBuilder constructor throws
        // NullPointerException otherwise.
        StringBuilder spliceUrl = new StringBuilder(repositoryUrl);
        if (!repositoryUrl.contains("?")) {
            spliceUrl.append("?");
        } else {
            Uri mUrl = Uri.parse(repositoryUrl);
            String query = mUrl.getQuery();
            if (!TextUtils.isEmpty(query)) {
                spliceUrl.append("&");
            }
        }
        // Parameter order follows HashMap iteration, so it is not fixed.
        spliceUrl.append(
                URLEncodeUtils.getUrlQueryString(newParams, UrlEncode.UrlEncodeType.JAVA));

        mRetrofit.build().getRequest(logHttp, spliceUrl.toString(), null, null, responseHandlerInterface);

    }

    @Override
    public void uploadFile(boolean logHttp, String repositoryUrl, HashMap<String,String> params, HashMap<String, File> fileHashMap, org.apache.http.client.CookieStore cookieStore, ResponseHandlerInterface responseHandlerInterface) {
        HashMap<String,String> newParams = new HashMap<>();
        if (params != null) {
            newParams.putAll(params);
        }
        // File entries are copied the same way, so a null file map posts no files.
        HashMap<String,File> newFileParams = new HashMap<>();
        if (fileHashMap != null) {
            newFileParams.putAll(fileHashMap);
        }
        mRetrofit.build().setCookieStore(cookieStore);
        mRetrofit.build().post(logHttp,repositoryUrl,null,newParams,newFileParams,null,responseHandlerInterface);
    }

    @Override
    public void downloadVideoFile(String videoUrl, ResponseHandlerInterface responseHandlerInterface) {
        mRetrofit.build().getRequest(false,videoUrl,null,null,responseHandlerInterface);
    }
}
