package com.baidu.navi.cruise.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.navi.cruise.BCruiser;
import com.baidu.navi.cruise.IBCruiserListener;
import com.baidu.navisdk.model.datastruct.LocData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnterQuitLogicManagerTest {
    @Test
    public void cruiseRunsWhileAModeWantsItAndQuittingFollowModeLeavesThePage() {
        List<Integer> jumps = new ArrayList<>();
        EnterQuitLogicManager m = EnterQuitLogicManager.getmInstance();
        m.setListener(new IBCruiserListener() {
            @Override public void notifyLoacteData(LocData locData) { }
            @Override public void notifyStartCruiser() { }
            @Override public void notifyQuitCruiser() { }
            @Override public void onPageJump(int page, Object arg) { jumps.add(page); }
        });
        m.enterCruiseFollowModeDetect();
        m.enterLauncherCruiseMode();
        assertTrue(m.isEnterCriseFollowMode() && BCruiser.getInstance().isCruiseBegin());

        m.quitCruiseFollowMode();
        assertEquals(List.of(IBCruiserListener.PAGE_JUMP_TO_WHEN_QUIT), jumps);
        assertTrue(BCruiser.getInstance().isCruiseBegin()); // the launcher map still cruises

        m.setCruiseEnabled(false);
        assertFalse(BCruiser.getInstance().isCruiseBegin());
        m.enterCruiseFollowModeDetect();
        assertFalse(m.isEnterCriseFollowMode() || BCruiser.getInstance().isCruiseBegin());
        m.setCruiseEnabled(true);
    }
}
