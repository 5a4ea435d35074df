package com.baidu.baidumaps.route.car.widget.banner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.baidumaps.route.banner.base.RouteCarYBannerInfo2;

import org.junit.Test;

public class YellowBannerModelFactoryTest {
    @Test
    public void flagsFollowTheTipType() {
        RouteCarYBannerInfo2 offline = new RouteCarYBannerInfo2();
        offline.setTipType(YellowBannerContract.YellowTipType.Online_To_Offline);
        YellowBannerModel m = YellowBannerModelFactory.create(offline);
        assertSame(offline, m.getBannerInfo());
        assertTrue(m.isClickable() && m.isCalComplete() && m.isHasCloseView() && !m.isTriggerHalfway());

        RouteCarYBannerInfo2 light = new RouteCarYBannerInfo2();
        light.setTipType(YellowBannerContract.YellowTipType.Nav_Light);
        m = YellowBannerModelFactory.create(light);
        assertTrue(m.isTriggerHalfway());
        assertFalse(m.isHasCloseView() || m.isHasAnimation() || m.isClickable());
    }
}
