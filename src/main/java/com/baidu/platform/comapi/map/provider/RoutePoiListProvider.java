package com.baidu.platform.comapi.map.provider;

import com.baidu.entity.pb.PoiResult;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.search.convert.PBConvertUtil;
import com.baidu.platform.comapi.util.JsonBuilder;

/**
 * Render data of the places found along a route (RoutePoiOverlay): one point node per result, with its name.
 */
public class RoutePoiListProvider implements RenderProvider {
    /** Point node of a place along the route (the style of the route page's place marks). */
    public static final int POI_NODE_STYLE = 1 << 8 | 102;

    private final PoiResult mPoiResult;

    public RoutePoiListProvider(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    @Override
    public String getRenderData() {
        JsonBuilder builder = new JsonBuilder();
        builder.object().key("dataset").arrayValue();
        int index = 0;
        for (int i = 0; mPoiResult != null && i < mPoiResult.getContentsCount(); i++) {
            PoiResult.Contents poi = mPoiResult.getContents(i);
            Point pt = poi.hasX() && poi.hasY() ? new Point(poi.getX(), poi.getY()) : PBConvertUtil.decryptPoint(poi.getGeo());
            if (pt == null) {
                continue;
            }
            builder.object();
            builder.key("ud").value(poi.getUid());
            builder.key("ty").value(1);
            builder.key("nst").value(POI_NODE_STYLE);
            builder.key("fst").value(POI_NODE_STYLE);
            builder.key("tx").value(poi.getName());
            builder.key("in").value(index++);
            builder.key("align").value(2);
            builder.key("path").objectValue(ProviderUtils.pathToJson(PBConvertUtil.encodePoint(pt)));
            builder.endObject();
        }
        builder.endArrayValue().endObject();
        return builder.getJson();
    }
}
