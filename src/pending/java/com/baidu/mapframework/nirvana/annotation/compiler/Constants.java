/*
 * Fixed type names and annotation sets for the annotation compiler. Outside classes are named by
 * fully qualified strings, while the annotation types it compiles against are grouped as Class
 * arrays.
 */
package com.baidu.mapframework.nirvana.annotation.compiler;

import com.baidu.mapframework.nirvana.annotation.DELETE;
import com.baidu.mapframework.nirvana.annotation.GET;
import com.baidu.mapframework.nirvana.annotation.GetMap;
import com.baidu.mapframework.nirvana.annotation.GetParam;
import com.baidu.mapframework.nirvana.annotation.Header;
import com.baidu.mapframework.nirvana.annotation.HeaderMap;
import com.baidu.mapframework.nirvana.annotation.POST;
import com.baidu.mapframework.nirvana.annotation.PUT;
import com.baidu.mapframework.nirvana.annotation.PostMap;
import com.baidu.mapframework.nirvana.annotation.PostParam;
import com.baidu.mapframework.nirvana.annotation.Url;

import java.util.Arrays;
import java.util.List;

class Constants {
    /**
     * The two handler type names, in a fixed-size Arrays.asList view, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> HTTP_HANDLER_SUPPORT_CLASS = Arrays.asList(
            "com.baidu.mapframework.commonlib.network.handler.ResponseHandlerInterface",
            "com.baidu.mapframework.commonlib.network.handler.BaseHttpResponseHandler");
    /**
     * Nested types such as this one use the dot-separated canonical name, the form
     * javax.lang.model returns from getQualifiedName, not the $-separated binary name.
     */
    public static final String SIGNTYPE_CLASS =
            "com.baidu.mapframework.nirvana.annotation.SignToken.SignTokenType";
    public static final String SYSOSAPIV2_CLASS_NAME = "com.baidu.platform.comapi.util.SysOSAPIv2";
    public static final String BMRETROFIT_CLASS_NAME =
            "com.baidu.mapframework.commonlib.network.BMRetrofit";
    public static final String URLENCODE_TYPE_CLASS =
            "com.baidu.mapframework.nirvana.annotation.UrlEncode.UrlEncodeType";
    public static final String URLENCODE_UTILS_CLASS =
            "com.baidu.mapframework.nirvana.runtime.http.URLEncodeUtils";
    /**
     * Type name of the request handle, a call object from the OkHttp library.
     */
    public static final String REQUEST_HANDLE_CLASS = "okhttp3.Call";
    public static final String SUPPORT_ANNTATION_KEEP = "androidx.annotation.Keep";

    // 支持的参数注解
    static final Class[] SUPPORT_PARAMS_ANNOTATION = new Class[]{
            GetParam.class,
            PostParam.class,
            GetMap.class,
            PostMap.class,
            com.baidu.mapframework.nirvana.annotation.Sync.class,
            Url.class,
            Header.class,
            HeaderMap.class
    };

    /**
     * The four HTTP method annotations, one per verb.
     */
    static final Class[] SUPPORT_HTTP_METHOD_ANNOTATION = new Class[]{
            GET.class,
            POST.class,
            PUT.class,
            DELETE.class
    };

    /**
     * Holds four of the eight entries in SUPPORT_PARAMS_ANNOTATION, leaving out GetParam,
     * PostParam, GetMap and PostMap.
     */
    static final Class[] DELETE_SUPPORT_PARAMS = new Class[]{
            com.baidu.mapframework.nirvana.annotation.Sync.class,
            Url.class,
            Header.class,
            HeaderMap.class
    };
}
