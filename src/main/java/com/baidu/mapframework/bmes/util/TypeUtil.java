/*
 * Reads generic superclass type arguments by reflection, and extracts a CkResponse from protobuf
 * search results to decide whether the response carries ads. invalidateResult dispatches on the
 * result type: list results go through onProtobufListHandle, which wraps the list's second element
 * as a ProtobufResult, and single results go straight to onProtobufHandle, which accepts only the
 * nlp cc type. The extracted response must then have a zero error code and a non-empty ads list.
 */
package com.baidu.mapframework.bmes.util;

import com.baidu.entity.pb.CkResponse;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufListResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.google.protobuf.micro.MessageMicro;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class TypeUtil {
    /**
     * 获取泛型的Class
     *
     * @param clazz 泛型的子类型，如果获取父类泛型，必须在父类添加参数化类型
     * @param index 第 index 个泛型
     * @return 泛型的Class
     */
    public static Class<?> getSuperClassGenericType(Class clazz, int index) {
        Type type = clazz.getGenericSuperclass();
        // A raw or non-generic superclass has no type arguments to read, so Object.class is
        // returned.
        if (!(type instanceof ParameterizedType)) {
            return Object.class;
        }
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type[] typeArguments = parameterizedType.getActualTypeArguments();
        if (index >= typeArguments.length || index < 0) {
            return Object.class;
        }
        // Arguments that are themselves parameterized or type variables, such as List<String> or
        // T, also fall back to Object.class.
        if (!(typeArguments[index] instanceof Class)) {
            return Object.class;
        }
        return (Class<?>) typeArguments[index];
    }

    public static CkResponse onProtobufListHandle(ProtobufListResult searchResult) {
        //需要去第二个结果
        List<?> resultArray = searchResult.getResult();
        // Index 1 is read, so a list of zero or one elements yields null, while a two-element list
        // yields its second element.
        if(resultArray.size() > 1) {
            //第二个结果为准
            ProtobufResult protobufResult =  new ProtobufResult(searchResult.getRequestId(),
                    searchResult.resultCcType,(MessageMicro)resultArray.get(1));
            return onProtobufHandle(protobufResult);
        }
        return null;
    }

    public static CkResponse onProtobufHandle(ProtobufResult protoBufResult) {
        String ccType = protoBufResult.resultCcType;
        protoBufResult.getRequestId();
        MessageMicro message = protoBufResult.getResult();

        switch(ccType) {
            case "nlp":
                // Any other cc type, or a message of another class, falls through to null.
                if (message != null && message instanceof CkResponse) {
                    CkResponse response = (CkResponse) message;
                    return response;
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * 检查这次返回的结果是否符合正常展示条件
     *
     * @param abstractSearchResult 搜索结果
     * @return 结果中含有广告数据时为 true
     */
    public static boolean invalidateResult(AbstractSearchResult abstractSearchResult) {
        CkResponse ckResponse = null;
        if (abstractSearchResult instanceof ProtobufListResult) {
            ckResponse = onProtobufListHandle((ProtobufListResult) abstractSearchResult);
        } else if (abstractSearchResult instanceof ProtobufResult) {
            ckResponse = onProtobufHandle((ProtobufResult) abstractSearchResult);
        }
        //解析结果
        if (ckResponse == null) {
            return false;
        }
        //后端错误码
        CkResponse.CKResult result = ckResponse.getDataResult();

        // A missing result block or any nonzero error code counts as not displayable.
        if (result == null || result.getError() != 0) {
            return false;
        }
        //具体返回结果
        CkResponse.CKContent content = ckResponse.getDataContent();

        if (content == null) {
            return false;
        }

        CkResponse.CKContentData data = content.getData();
        if (data == null) {
            return false;
        }
        // True only when the nested data holds at least one ad.
        return data.getAdsList() != null && data.getAdsList().size() > 0;
    }
}
