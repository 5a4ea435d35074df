package com.baidu.navisdk.comapi.trajectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BNTrajectoryManagerTest {
    @Test
    public void theCarStartRecordingStartsOnlyOnceAndOnlyFromTheRoutePlanPage() {
        BNTrajectoryManager trips = BNTrajectoryManager.getInstance();
        BNTrajectoryModel model = BNTrajectoryModel.getInstance();

        model.isFromRoutePlan = false;
        assertEquals(-3, trips.startRecordCarNaviInner(false));
        assertFalse(model.isRecordStart);

        model.isFromRoutePlan = true;
        trips.startRecordCarNaviInner(false);
        assertTrue(model.isRecordStart);

        model.isFromRoutePlan = true;
        assertEquals(-2, trips.startRecordCarNaviInner(false));
        assertFalse(model.isFromRoutePlan); // the flag is used up even when refused
        model.isRecordStart = false;
    }
}
