package com.baidu.navisdk.module.routeresult.view.support.module.routetab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Route result page: the route tabs show the planned routes; a tap chooses another one. */
@RunWith(RobolectricTestRunner.class)
public class BNRRMultiTabsBarTest {
    private static RouteTabModel.RouteTabInfo tab(String prefer, int seconds, int metres, int toll) {
        RouteTabModel.RouteTabInfo info = new RouteTabModel.RouteTabInfo();
        info.setPrefer(prefer);
        info.setTime(seconds);
        info.setDistance(metres);
        info.setCost(toll);
        return info;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePlannedRoutesAndReportsTheChosenOne() {
        Context c = RuntimeEnvironment.getApplication();
        BNContextManager.getInstance().setApplicationContext(c);
        // the three tab rows of the page's tab panel (its layout waits with RouteResultTabView)
        BNRRMultiTabsBar bar = new BNRRMultiTabsBar(c);
        for (int row : new int[]{R.id.route_0, R.id.route_1, R.id.route_2}) {
            LinearLayout l = new LinearLayout(c);
            l.setId(row);
            for (int cell : new int[]{R.id.prefer, R.id.time, R.id.distance, R.id.traffic_light, R.id.protection_money}) {
                TextView t = new TextView(c);
                t.setId(cell);
                l.addView(t);
            }
            bar.addView(l);
        }
        bar.initView();
        RouteTabModel model = new RouteTabModel();
        ArrayList<RouteTabModel.RouteTabInfo> tabs = new ArrayList<>();
        tabs.add(tab("推荐", 3700, 51400, 0));
        tabs.add(tab("高速优先", 3000, 60000, 35));
        model.setTabInfos(tabs);
        bar.update(model);
        final int[] chosen = {-1};
        bar.setTabClickListener((v, position) -> chosen[0] = position);
        View second = bar.findViewById(R.id.route_1);
        second.performClick();

        View first = bar.findViewById(R.id.route_0);
        assertEquals("推荐|1小时2分钟|51.4公里", text(first, R.id.prefer) + "|" + text(first, R.id.time) + "|" + text(first, R.id.distance));
        assertEquals(View.GONE, first.findViewById(R.id.protection_money).getVisibility()); // no toll
        assertEquals("35", text(second, R.id.protection_money));
        assertEquals(View.GONE, bar.findViewById(R.id.route_2).getVisibility()); // only two routes
        assertEquals(1, chosen[0]);
        assertTrue(second.findViewById(R.id.prefer).isSelected());
    }
}
