// Stand-in for the map app's component API (another program): its location API answers with this
// app's own last fix (LocationManager, in degrees as the share server takes them); its long link is the map SDK's
// long-link channel stand-in (LongLinkClient: TCP to the "longlink.server" setting, this machine), each receiver
// hearing its pushes.
package com.baidu.mapframework.api2;

import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;

import com.baidu.platform.comapi.exception.ComInitException;
import com.baidu.platform.comapi.exception.InvalidComException;
import com.baidu.platform.comapi.longlink.LongLinkClient;
import com.baidu.platform.comapi.longlink.LongLinkDataCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ComAPIManager {
    private static final ComAPIManager INSTANCE = new ComAPIManager();
    private final LocationApi locationApi = new LocationApi();
    private final LongLinkApi longLinkApi = new LongLinkApi();

    public static ComAPIManager getComAPIManager() {
        return INSTANCE;
    }

    public LocationApi getLocationApi() {
        return locationApi;
    }

    public LongLinkApi getLongLinkApi() {
        return longLinkApi;
    }

    public static final class LocationApi {
        public LocationManager.LocData getCurrentLocation() {
            return LocationManager.getInstance().getCurLocation(LocationChangeListener.CoordType.CoordType_BD09LL);
        }
    }

    public static final class LongLinkApi {
        private final Map<ComLongLinkDataCallback, LongLinkDataCallback> receivers = new ConcurrentHashMap<>();
        private LongLinkClient client;

        public synchronized void register(ComLongLinkDataCallback callback) {
            LongLinkDataCallback receiver = (status, requestId, content, isPush) ->
                    callback.onReceiveData(EComLongLinkStatus.OK, requestId, content, isPush);
            try {
                if (client == null) {
                    client = LongLinkClient.create(0);
                }
                if (receivers.putIfAbsent(callback, receiver) == null) {
                    client.register(receiver);
                }
            } catch (ComInitException | InvalidComException e) {
                receivers.remove(callback);
            }
        }

        public synchronized void unRegister(ComLongLinkDataCallback callback) {
            LongLinkDataCallback receiver = receivers.remove(callback);
            try {
                if (receiver != null && client != null) {
                    client.unRegister(receiver);
                }
            } catch (InvalidComException e) {
                // the receiver is gone from the map either way
            }
        }
    }
}
