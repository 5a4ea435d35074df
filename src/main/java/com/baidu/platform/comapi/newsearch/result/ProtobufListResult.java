/*
 * Wraps a list of protobuf micro messages with a request id. The type comes either as an int or as
 * the string resultCcType, depending on which constructor is called. The request id can be
 * replaced later through setRequestId.
 */
package com.baidu.platform.comapi.newsearch.result;

import com.google.protobuf.micro.MessageMicro;

import java.util.ArrayList;
import java.util.List;

public class ProtobufListResult implements SearchResult<List<MessageMicro>> {

    private int requestId;

    private int resultType;

    private List<MessageMicro> results = new ArrayList<MessageMicro>();
    public String resultCcType;

    public ProtobufListResult(int requestId, int resultType, List<MessageMicro> results) {
        this.requestId = requestId;
        this.resultType = resultType;
        this.results = results;
    }

    public ProtobufListResult(int requestId, String resultCcType, List<MessageMicro> results) {
        this.requestId = requestId;
        this.resultCcType = resultCcType;
        this.results = results;
    }

    @Override
    public int getResultType() {
        return resultType;
    }

    @Override
    public List<MessageMicro> getResult() {
        // Returns a new ArrayList, so a caller that adds or removes items does not change the
        // stored list. The messages inside are the same objects.
        return new ArrayList<MessageMicro>(results);
    }

    @Override
    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

}
