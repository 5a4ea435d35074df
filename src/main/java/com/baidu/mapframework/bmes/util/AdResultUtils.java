/*
 * Decides whether a search result carries ad data. hasAds picks the list or single protobuf form,
 * extractCkResponse finds the CkResponse, and hasAds then requires error 0, present content and
 * data, and a non-empty ads list. getSuperTypeArgument separately reads a generic type argument of
 * a class's direct superclass by reflection.
 */
package com.baidu.mapframework.bmes.util;

import com.baidu.entity.pb.CkResponse;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufListResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.google.protobuf.micro.MessageMicro;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class AdResultUtils {
    public static boolean hasAds(final AbstractSearchResult result) {
        CkResponse ckResponse = null;

        if (result instanceof ProtobufListResult) {
            ckResponse = extractCkResponse(((ProtobufListResult) result));
        }
        else if (result instanceof ProtobufResult) {
            ckResponse = extractCkResponse(((ProtobufResult) result));
        }

        // Results of other types, and list results with fewer than two elements, end here as
        // false.
        if (ckResponse == null) {
            return false;
        }

        final CkResponse.CKResult da_result = ckResponse.getDataResult();
        if (da_result != null && da_result.getError() == 0) {
            // error为0才能继续
            final CkResponse.CKContent da_content = ckResponse.getDataContent();
            if (da_content == null) {
                return false;
            }

            final CkResponse.CKContentData adData = da_content.getData();
            if (adData == null) {
                return false;
            }

            if (adData.getAdsList() != null && adData.getAdsList().size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * List类型的返回值，取下标1处的广告请求结果
     */
    public static CkResponse extractCkResponse(final ProtobufListResult listResult) {

        // The ad response sits at index 1, so that element is rewrapped with the list's request id
        // and type and passed to the single-result overload.
        if (listResult.getResult().size() > 1) {
            return extractCkResponse(new ProtobufResult(listResult.getRequestId(), listResult.resultCcType,
                listResult.getResult().get(1)));
        }
        return null;
    }

    public static CkResponse extractCkResponse(final ProtobufResult result) {
        final String type = result.resultCcType;
        result.getRequestId();
        final MessageMicro data = result.getResult();

        // Only type "nlp" with a CkResponse payload returns it; otherwise the case falls through
        // to default and null is returned.
        switch (type) {
            case "nlp": {
                if (data != null && data instanceof CkResponse) {
                    return (CkResponse) data;
                }
            }
            default:
                break;
        }
        return null;
    }

    /**
     * Returns Object.class when the superclass is not generic, the index is out of range, or the
     * argument is not a plain Class. For example, for Foo extends Bar<String, List<Integer>>,
     * index 0 gives String.class and index 1 gives Object.class.
     */
    public static Class<?> getSuperTypeArgument(final Class<?> pojoClass, final int index) {

        Type superclass = pojoClass.getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return Object.class;
        }

        Type[] actualTypeArguments = ((ParameterizedType) superclass).getActualTypeArguments();
        if (index >= actualTypeArguments.length || index < 0) {
            return Object.class;
        }
        if (!(actualTypeArguments[index] instanceof Class)) {
            return Object.class;
        }

        return (Class<?>) actualTypeArguments[index];
    }
}
