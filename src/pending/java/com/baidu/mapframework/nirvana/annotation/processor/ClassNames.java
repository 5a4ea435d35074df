/*
 * Gathers the names and annotation classes the generator checks against. Runtime-side types are
 * held as fully qualified strings, while the request annotations are referenced as class literals
 * grouped by role: parameter annotations, HTTP method annotations, and a subset that marks
 * parameters not sent as request values.
 */
package com.baidu.mapframework.nirvana.annotation.processor;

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
import com.baidu.mapframework.nirvana.annotation.Sync;
import com.baidu.mapframework.nirvana.annotation.Url;

import java.util.Arrays;
import java.util.List;

/**
 * 类名
 */

class ClassNames {

    /**
     * These names are plain strings, so the processor needs none of these classes on its own
     * classpath; a typo surfaces only when the generated code compiles.
     */
    public static final String CALL_CLASS = "okhttp3.Call";

    public static final String BMRETROFIT_CLASS = "com.baidu.mapframework.commonlib.network.BMRetrofit";
    public static final String SYS_OS_UTIL_CLASS = "com.baidu.platform.comapi.util.SysOSAPIv2";
    public static final String KEEP_ANNOTATION = "android.support.annotation.Keep";
    public static final String URL_ENCODE_UTILS_CLASS = "com.baidu.mapframework.nirvana.runtime.http.URLEncodeUtils";
    /**
     * Nested enum names use dot form, so they match canonical names, not binary names with a
     * dollar sign.
     */
    public static final String URL_ENCODE_TYPE_ENUM = "com.baidu.mapframework.nirvana.annotation.UrlEncode.UrlEncodeType";
    public static final String SIGN_TOKEN_TYPE_ENUM = "com.baidu.mapframework.nirvana.annotation.SignToken.SignTokenType";

    /**
     * Arrays.asList gives a fixed-size list, so adding or removing entries throws.
     */
    public static final List<String> RESPONSE_HANDLER_CLASSES = Arrays.asList(
            "com.baidu.mapframework.commonlib.network.handler.ResponseHandlerInterface",
            "com.baidu.mapframework.commonlib.network.handler.BaseHttpResponseHandler"
    );

    /**
     * Contains all four NON_PARAM_ANNOTATIONS entries too, so a check against this array alone
     * cannot tell value parameters from the others.
     */
    static final Class[] PARAM_ANNOTATIONS = new Class[] {
            GetParam.class,
            PostParam.class,
            GetMap.class,
            PostMap.class,
            Sync.class,
            Url.class,
            Header.class,
            HeaderMap.class
    };

    /**
     * Four verbs; each is a separate annotation type.
     */
    static final Class[] HTTP_METHOD_ANNOTATIONS = new Class[]{
            GET.class,
            POST.class,
            PUT.class,
            DELETE.class
    };

    /**
     * A strict subset of PARAM_ANNOTATIONS, so membership here implies membership there.
     */
    static final Class[] NON_PARAM_ANNOTATIONS = new Class[]{
            Sync.class,
            Url.class,
            Header.class,
            HeaderMap.class
    };

}
