package com.baidu.navisdk.module.lightnav.asr;

import static org.junit.Assert.assertEquals;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** What light navigation tells the voice request: its page, the nodes ahead and the planned routes. */
@RunWith(RobolectricTestRunner.class)
public class LightNaviAsrModelTest {
    @Test
    public void theNormalDescriptionCarriesThePageNodesAndRoutes() throws Exception {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        model.setRouteInput(new ArrayList<>(Arrays.asList(
                new RoutePlanNode(new GeoPoint(116400000, 39900000), 3, "我的位置", ""),
                new RoutePlanNode(new GeoPoint(116500000, 39950000), 1, "望京", ""),
                new RoutePlanNode(new GeoPoint(116600000, 40000000), 1, "首都机场", ""))));
        model.setCars(new Cars().setContent(new Cars.Content().addRoutes(new Cars.Content.Routes()
                .setMrsl("m1").setRouteLabelName("推荐").setLightNum(12)
                .addLegs(new Cars.Content.Routes.Legs().setDistance(51400).setDuration(3700)))));

        JSONObject desc = new JSONObject(LightNaviAsrModel.getNormalDesc());
        assertEquals("light_navi", desc.getString("pgname"));
        assertEquals("[\"望京\",\"首都机场\"]", desc.getJSONArray("node_list").toString());
        JSONObject route = desc.getJSONArray("navi_route_list").getJSONObject(0);
        assertEquals("m1|3700|12|51400|推荐", route.getString("mrsl") + "|" + route.getInt("duration") + "|"
                + route.getInt("traffic_light") + "|" + route.getInt("distance") + "|" + route.getString("route_label_name"));
        assertEquals("eta_query", new JSONObject(LightNaviAsrModel.getIntentionDesc("eta_query")).getString("intention"));
    }
}
