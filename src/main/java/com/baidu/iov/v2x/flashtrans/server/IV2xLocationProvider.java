package com.baidu.iov.v2x.flashtrans.server;

import com.baidu.iov.v2x.flashtrans.server.model.LocationPoint;

/**
 * The app's source of the car's position (WGS-84) for the V2X service; null when it has none.
 */
public interface IV2xLocationProvider {
    LocationPoint onProvide();
}
