package com.baidu.platform.comapi.newsearch;

import com.baidu.platform.comapi.exception.ComapiCheckedException;
import com.baidu.platform.comapi.exception.InvalidComException;
import com.baidu.platform.comapi.newsearch.exception.JsonResultException;
import com.baidu.platform.comapi.newsearch.exception.ProtobufResultException;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufListResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.google.protobuf.micro.MessageMicro;

/**
 * The searcher the search control uses: besides sending, it reads a finished request's data back
 * from the engine by request id.
 */
public class ControlSearcherImpl extends SearcherImpl {

    ControlSearcherImpl() {
        super();
    }

    /** The first message of the request's protobuf result. */
    public MessageMicro getPBResult(int requestId) throws ProtobufResultException {
        AbstractSearchResult result = getPBResultInternal(requestId, 0, 0);
        if (result instanceof ProtobufResult) {
            return ((ProtobufResult) result).getResult();
        }
        if (result instanceof ProtobufListResult && !((ProtobufListResult) result).getResult().isEmpty()) {
            return ((ProtobufListResult) result).getResult().get(0);
        }
        throw new ProtobufResultException("no PB results from engine!");
    }

    public String getJSONResult(int requestId) throws JsonResultException, ComapiCheckedException {
        createNAInstance();
        String json = searchEngine.getJsonResult(requestId);
        if (json == null || json.isEmpty()) {
            throw new JsonResultException("no JSON results from engine!");
        }
        return json;
    }

    public byte[] getByteArrayResult(int requestId) throws ComapiCheckedException {
        createNAInstance();
        byte[] data = searchEngine.getByteArrayResult(requestId);
        if (data == null) {
            throw new InvalidComException("no data for request " + requestId);
        }
        return data;
    }
}
