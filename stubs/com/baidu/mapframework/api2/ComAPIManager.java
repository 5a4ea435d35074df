// Stand-in for the map app's component API (another program): its location API answers with this
// app's own last fix (LocationManager, in degrees as the share server takes them); its long link is a
// TCP connection to the push server named by the setting "longlink.server" (system property host:port,
// default localhost:8095, this machine), opened on the first receiver. Each packet is a 4-byte length
// and the packet's bytes; every receiver hears it as a push (status OK).
package com.baidu.mapframework.api2;

import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.CopyOnWriteArrayList;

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
        private final CopyOnWriteArrayList<ComLongLinkDataCallback> callbacks = new CopyOnWriteArrayList<>();
        private Thread link;

        public synchronized void register(ComLongLinkDataCallback callback) {
            callbacks.addIfAbsent(callback);
            if (link == null) {
                link = new Thread(this::receive, "ComLongLink");
                link.setDaemon(true);
                link.start();
            }
        }

        public void unRegister(ComLongLinkDataCallback callback) {
            callbacks.remove(callback);
        }

        private void receive() {
            String[] server = System.getProperty("longlink.server", "localhost:8095").split(":");
            try (Socket socket = new Socket(server[0], Integer.parseInt(server[1]))) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] packet = new byte[in.readInt()];
                    in.readFully(packet);
                    for (ComLongLinkDataCallback callback : callbacks) {
                        callback.onReceiveData(EComLongLinkStatus.OK, 0, packet, true);
                    }
                }
            } catch (IOException | RuntimeException e) {
                synchronized (this) {
                    link = null;
                }
            }
        }
    }
}
