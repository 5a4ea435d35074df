package com.baidu.iov.v2x.flashtrans.server;

import com.baidu.iov.v2x.flashtrans.server.model.CrossTurn;
import com.baidu.iov.v2x.flashtrans.server.util.ObjectPool;

import java.util.List;

/**
 * What the V2X service reports to the app: which operation, how it ended, and for the trigger
 * upload the scenes the cloud triggered at a crossing. Pooled: the service recycles it after the
 * callback.
 */
public class V2xResult extends ObjectPool {

    public enum Operation {
        INIT, GET_CITY, QUERY_GEOFENCES, UPDATE_ENABLED_SCENES, UPDATE_SERVICE_CONFIG, QUERY_TRIGGERS
    }

    public enum Code {
        SUCCESS,
        FAILURE,
        FAILURE_ARG_ERROR,
        FAILURE_INITIALIZED,
        FAILURE_INITIALIZING,
        FAILURE_NO_PERMISSION,
        FAILURE_NO_LOCATION_PROVIDER,
        FAILURE_NO_NETWORK,
        FAILURE_NOT_SUPPORT,
        FAILURE_NETWORK_CALL_EMPTY,
        FAILURE_NETWORK_CALL_ERROR,
        FAILURE_NETWORK_RESPONSE_FAIL,
        FAILURE_NETWORK_BODY_EMPTY,
        FAILURE_NETWORK_CONTENT_EMPTY,
        FAILURE_NETWORK_CONTENT_ERROR,
        FAILURE_NETWORK_SERVER_FAIL,
        SERVER_ERROR
    }

    public Operation operation;
    public Code code;
    public String message;
    public String cityName;
    public List<CrossTurn> triggeredScenes;
    public long crossId;
    public String logid;
    /** The car has passed the stop line of the crossing. */
    public boolean outStopline;

    public static V2xResult obtain() {
        return (V2xResult) ObjectPool.obtain(V2xResult.class);
    }

    public static V2xResult obtain(Operation operation, Code code, String message) {
        V2xResult result = obtain();
        result.operation = operation;
        result.code = code;
        result.message = message;
        return result;
    }

    @Override
    public void clear() {
        operation = null;
        code = null;
        message = null;
        cityName = null;
        triggeredScenes = null;
        crossId = 0;
        logid = null;
        outStopline = false;
    }

    @Override
    public String toString() {
        return "V2xResult{operation=" + operation + ", code=" + code + ", message=" + message
                + ", cityName=" + cityName + ", crossId=" + crossId + ", logid=" + logid
                + ", triggeredScenes=" + (triggeredScenes == null ? 0 : triggeredScenes.size()) + '}';
    }
}
