package com.baidu.navi.cruise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BCruiserTest {
    @Test
    public void cruiseForwardsValidFixesUntilQuit() {
        BCruiser.getInstance().quitCruise(); // a cruise an earlier test's pages started (the singleton outlives them)
        final List<String> events = new ArrayList<>();
        BCruiser.getInstance().setListener(new IBCruiserListener() {
            @Override
            public void notifyLoacteData(LocData locData) {
                events.add("loc " + locData.longitude);
            }

            @Override
            public void notifyStartCruiser() {
                events.add("start");
            }

            @Override
            public void notifyQuitCruiser() {
                events.add("quit");
            }

            @Override
            public void onPageJump(int jumpWhichPage, Object arg1) {
            }
        });
        BCruiser.getInstance().startCruise();
        ShadowLooper.idleMainLooper();
        assertTrue(BaiduNaviSDKManager.getInstance().isCruiseBegin());

        LocData fix = new LocData();
        fix.longitude = 116.4;
        fix.latitude = 39.9;
        BNLocationManagerProxy.getInstance().updateLocation(fix);
        BNLocationManagerProxy.getInstance().updateLocation(new LocData()); // no position: not forwarded
        BaiduNaviSDKManager.getInstance().quitCruise();
        BNLocationManagerProxy.getInstance().updateLocation(fix);

        assertFalse(BCruiser.getInstance().isCruiseBegin());
        assertEquals("[start, loc 116.4, quit]", events.toString());
    }
}
