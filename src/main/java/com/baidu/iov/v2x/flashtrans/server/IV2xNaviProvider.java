package com.baidu.iov.v2x.flashtrans.server;

/**
 * The app fills a request with the car's driving state (speed, direction, navigation, turn) when
 * the V2X service reports its position.
 */
public interface IV2xNaviProvider {
    void onProvide(V2xRequest request);
}
