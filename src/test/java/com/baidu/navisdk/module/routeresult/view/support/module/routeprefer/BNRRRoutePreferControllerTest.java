package com.baidu.navisdk.module.routeresult.view.support.module.routeprefer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routeresult.logic.calcroute.interfaces.ICalcRouteApi;
import com.baidu.navisdk.module.routeresult.logic.interfaces.IRouteResultLogicApi;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.routeresult.logic.searchparam.ISearchParamApi;
import com.baidu.navisdk.module.routeresult.logic.support.context.RouteResultContextWrapper;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.ScreenModuleParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BNRRRoutePreferControllerTest {

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            Object r = answer.apply(m.getName(), a);
            return r == null && m.getReturnType() == boolean.class ? false : r;
        });
    }

    @Test
    public void pickingAPreferenceReplansWithIt() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplication());
        BNPreferenceControllerV2.getInstance().setSinglePreferValue(1 | 32);
        BNRRRouteSearchParam param = new BNRRRouteSearchParam();
        BlockingQueue<BNRRRouteSearchParam> searched = new ArrayBlockingQueue<>(1);
        ICalcRouteApi calc = proxy(ICalcRouteApi.class,
                (name, a) -> name.equals("searchRoute") && a[0] instanceof BNRRRouteSearchParam
                        ? searched.add((BNRRRouteSearchParam) a[0]) : null);
        ISearchParamApi params = proxy(ISearchParamApi.class, (name, a) -> name.equals("getSearchParam") ? param : null);
        ViewContext viewContext = new ViewContext(new RouteResultContextWrapper(null) {
            @Override
            public Activity getActivity() {
                return activity;
            }
        });
        viewContext.setLogicApi(proxy(IRouteResultLogicApi.class, (name, a) -> name.equals("getCalcRouteApi") ? calc
                : name.equals("getSearchParamApi") ? params : null));
        FrameLayout container = new FrameLayout(activity);
        ScreenModuleParams screen = new ScreenModuleParams();
        screen.containerView = container;
        screen.shadowView = new View(activity);
        BNRRRoutePreferController controller = new BNRRRoutePreferController(viewContext, BNRRModule.ROUTE_PREFER);
        controller.setParams(SubModule.SUB_ROUTE_PREFER_PANEL, screen);

        controller.showRouteSortSelectionMenusView();
        assertEquals(View.VISIBLE, container.getVisibility());
        findText(container, "躲避拥堵").performClick();

        BNRRRouteSearchParam sent = searched.poll(5, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertEquals(16 | 32, sent.getPrefer());
        assertEquals(View.GONE, container.getVisibility());
    }

    private static TextView findText(android.view.ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
            if (child instanceof android.view.ViewGroup) {
                TextView found = findText((android.view.ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
