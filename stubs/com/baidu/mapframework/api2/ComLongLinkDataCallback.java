// Stand-in for the map app's component API (another program): a receiver of the long link's packets.
package com.baidu.mapframework.api2;

public interface ComLongLinkDataCallback {
    boolean onReceiveData(EComLongLinkStatus status, int reqId, byte[] data, boolean isPush);
}
