/*
 * Holds a crossing id, a pair id and the stop-line point for one crossing entry.
 */
package com.baidu.iov.v2x.flashtrans.server.model;

public class CrossItem {
    public long crossId;
    public long pairId;
    public GeoPoint2 stopLine;
}
