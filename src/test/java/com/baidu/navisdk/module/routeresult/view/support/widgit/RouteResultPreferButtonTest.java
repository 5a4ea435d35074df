package com.baidu.navisdk.module.routeresult.view.support.widgit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteResultPreferButtonTest {

    private static RoutePlanModel model() {
        return (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
    }

    /** A route result from start to end, planned in the given net mode. */
    private static Cars result(int netMode) {
        Cars cars = new Cars();
        cars.setOption(new Cars.Option().setRoutePlanNetMode(netMode)
                .setStart(new Cars.Option.Start().addSpt(12958000).addSpt(4825000))
                .addEnd(new Cars.Option.End().addSpt(12960000).addSpt(4826000)));
        cars.setContent(new Cars.Content().addRoutes(new Cars.Content.Routes()
                .addLegs(new Cars.Content.Routes.Legs().setDistance(2300).setDuration(400))));
        return cars;
    }

    @After
    public void tearDown() {
        model().setCars(null);
    }

    /** Offline routes (failed online plan) disable and dim the preference entry and show the default name. */
    @Test
    public void offlineResultDisablesPreferEntry() {
        BNSettingManager.setIsClickRoutePreferGuid(true);
        BNPreferenceControllerV2.getInstance().setSinglePreferValue(8);
        model().setCars(result(2));
        RouteResultPreferButton button = new RouteResultPreferButton(RuntimeEnvironment.application);
        button.updateRouteSortView();
        TextView text = button.findViewById(R.id.route_prefer_tv);
        assertEquals("智能推荐", text.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals(0.3f, text.getAlpha(), 0.001f);

        // The same preference on an online result: its name, in blue, entry enabled.
        model().setCars(result(0));
        button.updateRouteSortView();
        assertEquals("少收费", text.getText().toString());
        assertTrue(button.isEnabled());
        assertEquals(Color.parseColor("#3385ff"), text.getCurrentTextColor());
    }
}
