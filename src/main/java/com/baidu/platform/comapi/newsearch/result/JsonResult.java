/*
 * Carries a string response together with its request id and result type code. All three are fixed
 * at construction and read through the SearchResult getters.
 */
package com.baidu.platform.comapi.newsearch.result;

public class JsonResult implements SearchResult<String> {

    private int requestId;

    private int resultType;

    private String result;

    public JsonResult(int requestId, int resultType, String result) {
        this.requestId = requestId;
        this.resultType = resultType;
        this.result = result;
    }

    @Override
    public int getResultType() {
        return resultType;
    }

    @Override
    public String getResult() {
        return result;
    }

    @Override
    public int getRequestId() {
        return requestId;
    }
}
