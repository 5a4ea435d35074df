package com.baidu.trace;

import android.content.Context;

import com.baidu.trace.api.entity.AddEntityRequest;
import com.baidu.trace.api.entity.AddEntityResponse;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.entity.UpdateEntityRequest;
import com.baidu.trace.api.entity.UpdateEntityResponse;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnCustomAttributeListener;
import com.baidu.trace.model.OnTraceListener;

/**
 * Stand-in for the track SDK's client (LBSTraceClient; the outside track SDK and its track server are not here): it
 * keeps the car's entity, interval and location settings; every request that needs the track server is answered
 * through its callback with NO_SERVER ("no track server here"), and stops are done locally.
 */
public class LBSTraceClient {
    /** Status code and message of every request that needs the track server. */
    public static final int NO_SERVER = 1;
    public static final String NO_SERVER_MESSAGE = "no track server here";

    private final Context context;
    private int gatherInterval;
    private int packInterval;
    private LocationMode locationMode;
    private OnCustomAttributeListener attributeListener;

    public LBSTraceClient(Context context) {
        this.context = context;
    }

    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setOnCustomAttributeListener(OnCustomAttributeListener listener) {
        this.attributeListener = listener;
    }

    public void addEntity(AddEntityRequest request, OnEntityListener listener) {
        if (listener != null) {
            listener.onAddEntityCallback(new AddEntityResponse(request.getTag(), NO_SERVER, NO_SERVER_MESSAGE));
        }
    }

    public void updateEntity(UpdateEntityRequest request, OnEntityListener listener) {
        if (listener != null) {
            listener.onUpdateEntityCallback(new UpdateEntityResponse(request.getTag(), NO_SERVER, NO_SERVER_MESSAGE));
        }
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        if (listener != null) {
            listener.onStartTraceCallback(NO_SERVER, NO_SERVER_MESSAGE);
        }
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        if (listener != null) {
            listener.onStopTraceCallback(0, "trace stopped");
        }
    }

    public void startGather(OnTraceListener listener) {
        if (listener != null) {
            listener.onStartGatherCallback(NO_SERVER, NO_SERVER_MESSAGE);
        }
    }

    public void stopGather(OnTraceListener listener) {
        if (listener != null) {
            listener.onStopGatherCallback(0, "gather stopped");
        }
    }
}
