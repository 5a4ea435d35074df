/*
 * Produces the render data for a route POI overlay created with type 38, preferring protobuf
 * results over raw JSON. Bytes given to setPbData take priority and are parsed into a PoiResult.
 * Otherwise strJsonData is looked up in ResultCache, and a cached PoiResult is used if one is
 * found. Any PoiResult becomes a render string through RoutePoiListProvider.
 */
package com.baidu.platform.comapi.map;

import android.os.Bundle;

import com.baidu.entity.pb.PoiResult;
import com.baidu.platform.comapi.map.provider.RoutePoiListProvider;
import com.baidu.platform.comapi.search.convert.ResultCache;
import com.baidu.platform.comjni.map.basemap.AppBaseMap;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

public class RoutePoiOverlay extends InnerOverlay {
    byte[] pbData = null;

    public RoutePoiOverlay() {
        super(38);
    }

    public RoutePoiOverlay(AppBaseMap map) {
        super(38, map);
    }

    public void setPbData(byte[] pbData) {
        this.pbData = pbData;
    }

    public String getData() {
        if(this.pbData != null) {
            PoiResult result = null;

            try {
                // A parse failure leaves result null, so getData returns null rather than falling
                // back to strJsonData.
                result = PoiResult.parseFrom(this.pbData);
            } catch (InvalidProtocolBufferMicroException e) {
            }

            if(result != null) {
                this.setType(-1);
                return this.handlePBResult(result);
            } else {
                return null;
            }
        } else {
            // strJsonData is the cache key here, not parsed content.
            ResultCache.Item item = ResultCache.getInstance().get(this.strJsonData);
            if(item != null && item.messageLite instanceof PoiResult) {
                this.setType(-1);
                return this.handlePBResult((PoiResult)item.messageLite);
            } else {
                // The type is restored to 38 because an earlier call may have left it at -1.
                this.setType(38);
                return this.strJsonData;
            }
        }
    }

    private String handlePBResult(PoiResult result) {
        RoutePoiListProvider provider = new RoutePoiListProvider(result);
        return provider.getRenderData();
    }

    public Bundle getParam() {
        return null;
    }
}
