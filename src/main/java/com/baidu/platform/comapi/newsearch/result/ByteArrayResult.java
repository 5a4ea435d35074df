/*
 * Wraps raw response bytes with the id of the request that produced them and a result type code.
 * All three are read through the SearchResult getters.
 */
package com.baidu.platform.comapi.newsearch.result;

public class ByteArrayResult implements SearchResult<byte[]> {

    /**
     * -1000 stays the type when the two-argument constructor is used.
     */
    private int resultType = -1000;

    private int requestId;

    private byte[] result;

    public ByteArrayResult(int requestId, byte[] result) {
        this.requestId = requestId;
        this.result = result;
    }

    public ByteArrayResult(int requestId, byte[] result, int resultType) {
        this.requestId = requestId;
        this.result = result;
        this.resultType = resultType;
    }

    @Override
    public byte[] getResult() {
        return result;
    }

    @Override
    public int getResultType() {
        return resultType;
    }

    @Override
    public int getRequestId() {
        return requestId;
    }
}
