/*
 * Holds a failed search response: the request id and result type it answers, an error code, and an
 * optional partial search result attached later through setSearchResult. The type and request-id
 * getters of the base response are overridden to return this class's own fields.
 */
package com.baidu.platform.comapi.newsearch.result;

import com.baidu.platform.comapi.newsearch.SearchResponseResult;

public class SearchError extends SearchResponseResult {
    private int errorCode;
    private int requestId;
    private int resultType;
    /**
     * Null until setSearchResult is called, because the constructor does not set it.
     */
    private AbstractSearchResult searchResult;

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public SearchError(int requestId, int resultType, String resultDataType, int errorCode) {
        this.requestId = requestId;
        this.resultType = resultType;
        // resultDataType is inherited from SearchResponseResult, not declared here.
        this.resultDataType = resultDataType;
        this.errorCode = errorCode;
    }

    public AbstractSearchResult getSearchResult() {
        return this.searchResult;
    }

    public void setSearchResult(AbstractSearchResult searchResult) {
        this.searchResult = searchResult;
    }

    @Override
    public int getResultType() {
        return this.resultType;
    }

    @Override
    public int getRequestId() {
        return this.requestId;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
