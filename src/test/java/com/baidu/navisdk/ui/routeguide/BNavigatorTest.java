package com.baidu.navisdk.ui.routeguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapViewFactory;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.framework.interfaces.pronavi.IBNavigatorListener;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMCheckboxNotificationView;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMOperableNotificationView;
import com.baidu.navisdk.ui.routeguide.model.RGCheckboxNotificationModel;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.NaviUtils;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BNavigatorTest {
    private Activity activity;
    private MapGLSurfaceView map;
    private ViewGroup root;
    private final List<String> heard = new ArrayList<>();
    private String started;

    @Before
    public void openGuidance() {
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(new RoutePlanNode(new GeoPoint(11630000, 3990000), 1, "Start", ""));
        nodes.add(new RoutePlanNode(new GeoPoint(11640000, 4000000), 1, "End", ""));
        assertTrue(BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNContextManager.getInstance().setApplicationContext(activity.getApplicationContext());
        map = BNMapViewFactory.getInstance().getMainMapView();
        Bundle args = new Bundle();
        args.putInt("locate_mode", 2);
        root = (ViewGroup) BNavigator.getInstance().init(activity, args, map);
        BNavigator.getInstance().setListener((IBNavigatorListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IBNavigatorListener.class}, (proxy, method, a) -> heard.add(method.getName())));
        BNavigator.getInstance().start();
        BNavigator.getInstance().resume();
        started = heard.toString();
        heard.clear();
    }

    @After
    public void quit() {
        BNavigator.destory();
    }

    private ViewGroup notifications() {
        return root.findViewById(R.id.bnav_rg_notification_container);
    }

    private RGMMOperableNotificationView operable(int priority) {
        return RGViewController.getInstance().newOperableNotification(118).setPriority(priority)
                .setMainTitleText("Team gone, go on?")
                .setOnClick(new RGMMOperableNotificationView.NotificationClickListener() {
                    public void onConfirmBtnClick() { heard.add("confirm"); }
                    public void onCancelBtnClick() { heard.add("cancel"); }
                    public void onAutoHideWithoutClick() { heard.add("timeout"); }
                });
    }

    @Test
    public void guidanceRunsOnThePlannedRouteAndShowsOneNotificationAtATime() {
        assertSame(root, map.getParent());
        assertTrue(BNavigator.isNaviBegin());
        assertEquals("[notifyStartNav]", started);
        assertTrue("locate mode 2 = simulated driving", NaviUtils.isMockGuide());
        assertTrue(BNRouteGuider.getInstance().isRouteGuiding());
        assertTrue(map.isResumed());

        LocData fix = new LocData();
        fix.longitude = 116.35;
        fix.latitude = 39.95;
        BNLocationManagerProxy.getInstance().updateLocation(fix);
        BNMapController.getInstance().setNaviCarPos();
        assertEquals(CoordinateTransformUtil.LLE62MC(11635000, 3995000).getInt("MCx"),
                BNMapController.getInstance().getMapStatus()._CenterPtX);

        assertTrue(RGNotificationController.getInstance().showCommonResultMsg("Route saved", true));
        assertFalse("a lower priority waits", operable(50).show());
        RGMMOperableNotificationView ask = operable(100);
        assertTrue(ask.show());
        assertEquals("the result message gave way", 1, notifications().getChildCount());
        ask.getConfirmButton().performClick();
        assertEquals(Arrays.asList("confirm"), heard);
        assertEquals(0, notifications().getChildCount());

        assertTrue(operable(100).show());
        ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("confirm", "timeout"), heard);

        BNavigator.getInstance().quitNav(false);
        assertFalse(BNavigator.isNaviBegin());
        assertFalse(BNRouteGuider.getInstance().isRouteGuiding());
        assertNull(map.getParent());
        assertFalse("no screen, no notification",
                RGNotificationController.getInstance().showCommonResultMsg("late", false));
    }

    @Test
    public void aChoiceNotificationShowsAloneOverTheMaskingUntilPickedOrTimedOut() {
        RGCheckboxNotificationModel model = new RGCheckboxNotificationModel().setmMainTitleText("Which voice?")
                .setmAutoHideTime(5000).setmIsShowMasking(true)
                .setButtonList(Arrays.asList(new RGMMCheckboxNotificationView.ButtonItem(null, null, "A"),
                        new RGMMCheckboxNotificationView.ButtonItem(null, null, "B")))
                .setmOnItemClickListener(new RGMMCheckboxNotificationView.OnItemClickListener() {
                    public void itemClickListener(int index) { heard.add("pick " + index); }
                    public void onBottomBtnClick() { heard.add("close"); }
                    public void onAutoHideWithoutClick() { heard.add("timeout"); }
                });
        RGMMCheckboxNotificationView view = new RGMMCheckboxNotificationView(activity, root, model);
        assertTrue(view.show());
        assertTrue(RGViewController.getInstance().isInterveneMaskingShowing());
        assertFalse(RGNotificationController.getInstance().allowOperableNotificationShow(118));
        assertFalse(RGNotificationController.getInstance().showCommonResultMsg("blocked", true));

        LinearLayout options = root.findViewById(R.id.ll_radio_group);
        options.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("pick 1", "timeout"), heard);
        assertFalse(RGViewController.getInstance().isInterveneMaskingShowing());
        assertTrue(RGNotificationController.getInstance().showCommonResultMsg("free again", true));
    }
}
