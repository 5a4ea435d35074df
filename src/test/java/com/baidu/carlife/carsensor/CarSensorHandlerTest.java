package com.baidu.carlife.carsensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Message;

import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.location.GpsStatusManager;
import com.baidu.galdera.protobuf.GalderaCarGpsNewProto;
import com.baidu.navisdk.comapi.trajectory.BNTrajectoryManager;
import com.baidu.navisdk.comapi.trajectory.NaviTrajectoryGPSData;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.framework.message.bean.TrajectoryMessageBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CarSensorHandlerTest {
    private final CarSensorHandler handler = new CarSensorHandler(Looper.getMainLooper());

    private void carMessage(int what, int lat, int lon) {
        ConnectMessage m = new ConnectMessage(false);
        m.setData(GalderaCarGpsNewProto.GalderaCarGps.newBuilder().setLatitude(lat).setLongitude(lon)
                .setSpeed(1000).build().toByteArray());
        handler.handleMessage(Message.obtain(null, what, m));
    }

    private static int recorded() {
        BNTrajectoryManager trips = BNTrajectoryManager.getInstance();
        return trips.getTrajectoryGPSList(trips.getCurrentUUID()).size();
    }

    @Before
    public void recordATripOnThePhoneSource() throws Exception {
        GpsStatusManager.getInstance().setCarGpsUsed(false);
        GpsStatusManager.getInstance().updateGpsStatus(false);
        final CountDownLatch started = new CountDownLatch(1);
        BNEventCenter.getInstance().register(new BNEventCenter.BNOnEvent() {
            public String getName() {
                return "test";
            }

            public void onEvent(Object tag) {
                started.countDown();
            }
        }, TrajectoryMessageBean.class);
        BNTrajectoryManager.getInstance().startRecord("", "起点", 1, true, false);
        assertTrue(started.await(5, TimeUnit.SECONDS));
    }

    @After
    public void endTrip() {
        BNTrajectoryManager.getInstance().endRecord("", false, BNTrajectoryManager.TYPE_CRUISE);
    }

    @Test
    public void carFixesReachTheTripUntilTheHeadUnitLeaves() {
        carMessage(98320, 39915000, 116404000); // first car fix: switches the sources to the car
        carMessage(98320, 39916000, 116405000);
        BNTrajectoryManager trips = BNTrajectoryManager.getInstance();
        List<NaviTrajectoryGPSData> fixes = trips.getTrajectoryGPSList(trips.getCurrentUUID());
        assertEquals(1, fixes.size());
        assertEquals(39.916, fixes.get(0).latitude, 1e-9);
        assertEquals(116.405, fixes.get(0).longitude, 1e-9);

        handler.handleMessage(Message.obtain(null, 1002));
        GpsStatusManager.GpsServiceHelper late = new GpsStatusManager.GpsServiceHelper();
        late.latitude = 39917000;
        late.longitude = 116406000;
        GpsStatusManager.setLocation(late);
        assertEquals(1, recorded());
    }
}
