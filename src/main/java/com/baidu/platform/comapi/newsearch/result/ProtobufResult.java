/*
 * Pairs one protobuf micro message with its request id and a type. The type is given either as an
 * int or as the public string resultCcType, whichever constructor is called, and the other keeps
 * its default of 0 or null.
 */
package com.baidu.platform.comapi.newsearch.result;

import com.google.protobuf.micro.MessageMicro;

/**
 * 搜索服务Protobuf结果对象封装
 *
 */
public class ProtobufResult implements SearchResult<MessageMicro> {

    private int requestId;

    private int resultType;

    private MessageMicro result;
    public String resultCcType;

    public ProtobufResult(int requestId, int resultType, MessageMicro result) {
        this.requestId = requestId;
        this.resultType = resultType;
        this.result = result;
    }

    public ProtobufResult(int requestId, String resultCcType, MessageMicro result) {
        this.requestId = requestId;
        this.resultCcType = resultCcType;
        this.result = result;
    }

    @Override
    public int getResultType() {
        return resultType;
    }

    @Override
    public MessageMicro getResult() {
        // Returns the stored message itself; unlike the list result, nothing is copied.
        return result;
    }

    @Override
    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

}
