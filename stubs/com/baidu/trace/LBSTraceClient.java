// Stands in for the maker's track SDK client (com.baidu.trace LBSTraceClient), which uploads positions to the maker's
// track server; neither the SDK nor a server is here. Settings are kept locally; entity and trace requests are refused
// through their callbacks (no server), gathering is refused, stops are done locally.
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
