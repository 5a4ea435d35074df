package com.baidu.iov.v2x.flashtrans.server.core;

import com.baidu.iov.v2x.flashtrans.server.V2xResult.Code;
import com.baidu.iov.v2x.flashtrans.server.V2xResult.Operation;
import com.baidu.iov.v2x.flashtrans.server.V2xService;
import com.baidu.iov.v2x.flashtrans.server.model.CloudResult;
import com.baidu.iov.v2x.flashtrans.server.model.CrossTurn;
import com.baidu.iov.v2x.flashtrans.server.model.GeoFence;
import com.baidu.iov.v2x.flashtrans.server.model.LocationPoint;
import com.baidu.iov.v2x.flashtrans.server.model.SceneBundle;
import com.baidu.iov.v2x.flashtrans.server.model.Trigger;
import com.baidu.iov.v2x.flashtrans.server.network.NetworkManager;
import com.baidu.iov.v2x.flashtrans.server.network.VehicleApi;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.RequestBody;

/**
 * Runs until stopped: once a second it takes the car's position from the app, refreshes the
 * geofences when the car is far from where they were fetched, and when the position makes the
 * nearest geofence trigger, uploads the position, the fence's crossing, its triggered scenes and
 * the car's driving state (from the app's navigation provider). The cloud's answer - the scenes
 * of the crossing - is reported as QUERY_TRIGGERS.
 */
public class UploadTriggersTask extends CloudTask {
    private static final String TAG = "UploadTriggersTask";
    private static final long INTERVAL = 1000;
    private static final Type SCENES_TYPE = new TypeToken<CloudResult<SceneBundle<List<CrossTurn>>>>() {}.getType();

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            check();
            if (service != null) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public UploadTriggersTask(V2xService service) {
        super(service);
        mTag = TAG;
        result.operation = Operation.QUERY_TRIGGERS;
    }

    @Override
    public void run() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void check() {
        LocationPoint location = service == null ? null : service.onProvideLocation();
        if (location == null) {
            return;
        }
        if (GeofenceManager.getInstance().isFarFromLocation(location)) {
            service.onUpdateGeofences(LocationPoint.copyOf(location));
        }
        List<GeoFence> matched = GeofenceManager.getInstance().matchGeofences(location);
        if (!matched.isEmpty()) {
            upload(location, matched.get(0));
        }
    }

    private void upload(LocationPoint location, GeoFence fence) {
        service.onProvideNaviData(request);
        List<String> scenes = new ArrayList<>();
        for (Trigger trigger : fence.triggers) {
            if (trigger.state != Trigger.STATE_IDLE && !scenes.contains(trigger.scene)) {
                scenes.add(trigger.scene);
            }
        }
        Map<String, Object> params = new TreeMap<>();
        params.put("loc", location);
        params.put("crossId", fence.id);
        params.put("scenes", scenes);
        params.put("direction", request.carDirection());
        params.put("speed", request.speed());
        params.put("speedLimit", request.speedLimit());
        params.put("isCruise", request.isCruise());
        params.put("isNavi", request.isNavigation());
        params.put("turnType", request.turnType());
        params.put("logid", request.logid());
        RequestBody body = body(params);
        if (body != null) {
            enqueueCall(NetworkManager.getInstance().getService(VehicleApi.class).uploadVehicle(body), SCENES_TYPE);
        }
    }

    @Override
    protected void onResponseResult(CloudResult answer) {
        SceneBundle<List<CrossTurn>> bundle = (SceneBundle<List<CrossTurn>>) answer.data;
        result.code = Code.SUCCESS;
        result.message = "success";
        result.triggeredScenes = bundle == null ? null : bundle.scenes;
        result.crossId = bundle == null || bundle.crossInfo == null ? 0 : bundle.crossInfo.crossId;
        result.logid = request.logid();
        callback();
    }

    @Override
    protected void onNetworkConnected() {
        run();
    }

    @Override
    public void finish() {
        handler.removeCallbacks(tick);
        super.finish();
    }
}
